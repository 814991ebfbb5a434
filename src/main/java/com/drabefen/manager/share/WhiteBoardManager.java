/*
 * Gives a whiteboard-only view of ShareBeanManager. The list is rebuilt on each call from the
 * items of whiteboard type, cast to WhiteBoard, so adds and removes go to the shared list and
 * every query scans it again.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.ArrayList;
import java.util.List;

/**
 * The whiteboard list: the share items of whiteboard type in ShareBeanManager.
 */
public class WhiteBoardManager {

    /** The most whiteboards that may be open at once. */
    private static final int MAX_WHITE_BOARD = 10;

    private WhiteBoardManager() {
    }

    public static List<WhiteBoard> getWhiteBoardList() {
        List<WhiteBoard> list = new ArrayList<>();
        for (BaseShareBean bean : ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_WB)) {
            list.add((WhiteBoard) bean);
        }
        return list;
    }

    public static WhiteBoard getById(long id) {
        for (WhiteBoard whiteBoard : getWhiteBoardList()) {
            if (whiteBoard.getId() == id) {
                return whiteBoard;
            }
        }
        return null;
    }

    public static WhiteBoard getWhiteBoardByGuid(String guid) {
        if (guid == null) {
            return null;
        }
        for (WhiteBoard whiteBoard : getWhiteBoardList()) {
            if (guid.equals(whiteBoard.getGuid())) {
                return whiteBoard;
            }
        }
        return null;
    }

    public static void add(WhiteBoard whiteBoard) {
        ShareBeanManager.add(whiteBoard);
    }

    public static void remove(long id) {
        // Removes only when the id belongs to a whiteboard, so a non-whiteboard item with that id
        // stays.
        if (getById(id) != null) {
            ShareBeanManager.remove(id);
        }
    }

    public static boolean isEmpty() {
        return getWhiteBoardList().isEmpty();
    }

    public static boolean isFull() {
        // True at 10 or more; add does not check this itself.
        return getWhiteBoardList().size() >= MAX_WHITE_BOARD;
    }
}
