/*
 * Holds every share item in one static copy-on-write list whose order is the tab order. add keeps
 * ids unique, and every lookup scans the list linearly. setShowById marks one item as shown and
 * clears the rest, and getActiveIndex and getActiveType read that mark back. getDataBlock turns
 * the list into blocks of type, id and position, and the Vnc helpers address the received screen
 * share by the fixed id 1.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list of all shared data in the meeting, with at most one shown at a time; the list and the
 * shown item are the layout's tabArea.
 */
public class ShareBeanManager {

    /**
     * Copy-on-write, so callers iterating getBeans() are unaffected by concurrent adds or removes.
     */
    private static final List<BaseShareBean> beans = new CopyOnWriteArrayList<>();

    private ShareBeanManager() {
    }

    public static List<BaseShareBean> getBeans() {
        // Returns the live list, so any change a caller makes to it alters the shared state.
        return beans;
    }

    public static boolean isEmpty() {
        return beans.isEmpty();
    }

    public static void clear() {
        beans.clear();
    }

    public static void add(BaseShareBean bean) {
        // A null bean or an id already present is ignored.
        if (bean != null && getById(bean.getId()) == null) {
            beans.add(bean);
        }
    }

    public static BaseShareBean getById(long id) {
        for (BaseShareBean bean : beans) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    public static void remove(long id) {
        BaseShareBean bean = getById(id);
        if (bean != null) {
            beans.remove(bean);
        }
    }

    public static void setShowById(long id) {
        // An unknown id leaves the currently shown item as it is instead of hiding everything.
        if (getById(id) == null) {
            return;
        }
        for (BaseShareBean bean : beans) {
            bean.setShow(bean.getId() == id);
        }
    }

    /** The position of the shown item in the list, or 0 when nothing is shown. */
    public static int getActiveIndex() {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isShow()) {
                return i;
            }
        }
        // This value alone cannot tell "nothing shown" from "first item shown"; getActiveType
        // returns DATA_TYPE_NONE in the first case.
        return 0;
    }

    public static RoomWndState.DataType getActiveType() {
        for (BaseShareBean bean : beans) {
            if (bean.isShow()) {
                return bean.getType();
            }
        }
        return RoomWndState.DataType.DATA_TYPE_NONE;
    }

    public static RoomWndState.DataBlock[] getDataBlock() {
        RoomWndState.DataBlock[] blocks = new RoomWndState.DataBlock[beans.size()];
        for (int i = 0; i < blocks.length; i++) {
            BaseShareBean bean = beans.get(i);
            blocks[i] = new RoomWndState.DataBlock();
            blocks[i].dataType = bean.getType().getValue();
            blocks[i].dataID = bean.getId();
            // The position is the list index narrowed to a byte.
            blocks[i].pos = (byte) i;
        }
        return blocks;
    }

    public static List<BaseShareBean> getByType(RoomWndState.DataType type) {
        List<BaseShareBean> list = new ArrayList<>();
        for (BaseShareBean bean : beans) {
            if (bean.getType() == type) {
                list.add(bean);
            }
        }
        return list;
    }

    public static void removeByType(RoomWndState.DataType type) {
        // Collects the matching items first, then removes them in one call.
        beans.removeAll(getByType(type));
    }

    public static VncShareBean getVncRecvBean() {
        // Returns null when no item has id 1; otherwise the item is cast, so it has to be a
        // VncShareBean.
        return (VncShareBean) getById(1L);
    }

    public static void removeVncRecvBean() {
        remove(1L);
    }

    public static void setVncRecvShow() {
        setShowById(1L);
    }
}
