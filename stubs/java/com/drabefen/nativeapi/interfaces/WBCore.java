// Stand-in for the native synchronised whiteboard engine: keeps the open boards, their pages,
// active board, rotation and drawn objects; server documents are "received" as one blank page and
// uploaded boards become files of the room (MeetingServer).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps open whiteboards in insertion order under ids from a static counter, so ids stay unique
 * across instances and never come back after close. open1 returns 0 for a null item, a file not
 * among MeetingServer's room files, or one already open; open2 always makes a board. When a notify
 * is set, callbacks go to MeetingServer.post with the notify held at open time. Drawn objects sit
 * in per-page maps made on first use, and addObject replaces the object's id with its own counter;
 * uploadDocument gives the board a fresh braced GUID and announces it.
 */
public class WBCore {

    // In the share list 1 and 2 are screen shares and 3 the media share; whiteboards start at 100.
    private static long nextWbId = 100;

    private static class Board {
        String name;
        String guidFile;
        int curPage;
        int rotate;
        final Map<Integer, Map<Long, WBGraphics.WBGraphicsObj>> pages = new HashMap<>();
    }

    private WBCoreNotify notify;
    private String folder;
    private String parentGuid;
    private long activeId;
    private long nextObjId = 1;
    private final Map<Long, Board> boards = new LinkedHashMap<>();

    public void setNotify(WBCoreNotify notify) {
        this.notify = notify;
    }

    public void setWBFolder(String folder) {
        this.folder = folder;
    }

    public void setParentGuid(String guid) {
        this.parentGuid = guid;
    }

    public synchronized void destroy() {
        boards.clear();
        notify = null;
    }

    /** Opens a document of the room's file library; 0 when it is not there or already open. */
    public synchronized long open1(FileListItem item) {
        if (item == null) {
            return 0;
        }
        boolean inRoom = false;
        for (FileListItem f : MeetingServer.get().roomFiles()) {
            inRoom |= f.guidFile.equals(item.guidFile);
        }
        for (Board b : boards.values()) {
            if (item.guidFile.equals(b.guidFile)) {
                return 0;
            }
        }
        if (!inRoom) {
            return 0;
        }
        final long id = newBoard(item.fileDisplayName, item.guidFile);
        final String guid = item.guidFile;
        final String name = item.fileDisplayName;
        final WBCoreNotify n = notify;
        if (n != null) {
            MeetingServer.get().post(new Runnable() {
                @Override
                public void run() {
                    WbData.PWBData data = new WbData.PWBData();
                    data.document.fileName = name;
                    n.onInitWBData(id, data);
                    n.onWillRecvFile(id, guid);
                    n.onSetTotalPage(id, 1);
                    n.onRecvFileComplete(id, guid);
                }
            });
        }
        return id;
    }

    /** Opens a local picture (path, as the background of page 1) or a blank whiteboard (a name). */
    public synchronized long open2(final String pathOrName, WbData.Size pageSize, long minSize) {
        final long id = newBoard(pathOrName, null);
        final WBCoreNotify n = notify;
        if (n != null && pageSize != null && new java.io.File(pathOrName).isFile()) {
            final WBGraphics.WBPictureGraphics picture = new WBGraphics.WBPictureGraphics();
            picture.objType = WBGraphics.WBObjectType.WB_OBJECT_TYPE_PIC.getValue();
            picture.fileName = pathOrName;
            picture.fileStreamLength = new java.io.File(pathOrName).length();
            picture.point = new android.graphics.Point[]{new android.graphics.Point(0, 0),
                    new android.graphics.Point(pageSize.cx, pageSize.cy)};
            MeetingServer.get().post(new Runnable() {
                @Override
                public void run() {
                    n.onSetTotalPage(id, 1);
                    n.onRecvSubFileComplete(id, null, 1, picture);
                }
            });
        }
        return id;
    }

    private long newBoard(String name, String guidFile) {
        Board b = new Board();
        b.name = name;
        b.guidFile = guidFile;
        long id = nextWbId++;
        boards.put(id, b);
        return id;
    }

    public synchronized void setActive(long wbId, boolean active) {
        if (boards.containsKey(wbId) && active) {
            activeId = wbId;
        }
    }

    public synchronized void setCurPage(long wbId, int page) {
        Board b = boards.get(wbId);
        if (b != null) {
            b.curPage = page;
        }
    }

    public synchronized void close(long wbId) {
        boards.remove(wbId);
        if (activeId == wbId) {
            activeId = 0;
        }
    }

    public synchronized void closeAll() {
        boards.clear();
        activeId = 0;
    }

    /** Saves the whiteboard as a file in the room's file library. */
    public synchronized void uploadDocument(long wbId, boolean sendFile) {
        Board b = boards.get(wbId);
        if (b == null || !sendFile) {
            return;
        }
        final FileListItem item = new FileListItem();
        item.guidFile = "{" + UUID.randomUUID().toString().toUpperCase() + "}";
        item.guidParent = parentGuid == null ? "" : parentGuid;
        item.fileType = 2;
        item.fileDisplayName = b.name;
        b.guidFile = item.guidFile;
        MeetingServer.get().addFile(item);
        MeetingServer.get().notifyRoom(new MeetingServer.RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify n) {
                n.onAddFile(item);
            }
        });
    }

    /** steps counts quarter turns of 90 degrees. */
    public synchronized void setRotateAngle(long wbId, int steps) {
        Board b = boards.get(wbId);
        if (b != null) {
            b.rotate = (b.rotate + steps) % 4;
        }
    }

    public synchronized long addObject(long wbId, int page, WBGraphics.WBGraphicsObj obj) {
        Board b = boards.get(wbId);
        if (b == null || obj == null) {
            return 0;
        }
        long id = nextObjId++;
        obj.id = id;
        pageObjects(b, page).put(id, obj);
        return id;
    }

    public synchronized void modifyObject(long wbId, int page, WBGraphics.WBGraphicsObj obj) {
        Board b = boards.get(wbId);
        if (b != null && obj != null && pageObjects(b, page).containsKey(obj.id)) {
            pageObjects(b, page).put(obj.id, obj);
        }
    }

    public synchronized void delObject(long wbId, int page, long objId) {
        Board b = boards.get(wbId);
        if (b != null) {
            pageObjects(b, page).remove(objId);
        }
    }

    private static Map<Long, WBGraphics.WBGraphicsObj> pageObjects(Board b, int page) {
        Map<Long, WBGraphics.WBGraphicsObj> objs = b.pages.get(page);
        if (objs == null) {
            objs = new HashMap<>();
            b.pages.put(page, objs);
        }
        return objs;
    }
}
