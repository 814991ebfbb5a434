/*
 * Keeps the app's shared-whiteboard state in step with the WBCore layer and reports each change to
 * observers through java.util.Observable. Two kinds of call arrive here: local user actions (open,
 * close, page turns, drawing, rotation) and reports of received files, initial data and remote
 * drawing. Each looks up the WhiteBoard by ID in WhiteBoardManager and updates it through
 * WhiteBoardOperation. Most changes reach WBCore only when the local user holds the speaker right,
 * and local drawing edits need the speaker or mark right. Observers receive a map with keys
 * "event" and "wbid". Call initWhiteBoardModel after getInstance and before any other use;
 * releaseObj tears everything down.
 */
package com.drabefen.manager.share;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.R;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.ColorUtils;
import com.drabefen.manager.util.FileShareUtils;
import com.drabefen.manager.util.FileUtils;
import com.drabefen.manager.util.MeetingConstants;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.interfaces.WBCore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Singleton observable; every notification is preceded by setChanged, because
 * Observable.notifyObservers does nothing unless the changed flag is set.
 */
public class WhiteBoardModel extends Observable {

    // 一次最多绘制2048个点
    private static final int COORDINATE_POINT_POOL = 2048;

    /**
     * Sent in place of a real whiteboard ID with event 5 when a received page file has a format
     * that FileShareUtils does not accept, so observers can tell that case apart from a normal
     * completion.
     */
    public static final long NOT_SUPPORT_FORMAT = -1;

    /**
     * 单例唯一实例
     */
    private static WhiteBoardModel instance = null;

    /**
     * wbCore java侧API对象
     */
    private WBCore wbCore = null;

    /**
     * Counts blank boards opened by openWb() so each gets a numbered default name; it only grows
     * and is not reset when boards close.
     */
    private int emptyWhiteBoardCount = 0;


    /**
     * Current rotation in degrees, shared by all boards: activeWb loads it from the board being
     * activated, and the two rotate methods write it.
     */
    static int angleRotate = 0;

    /**
     * Gate for both rotate methods; while false they return false without changing anything.
     */
    private boolean enableRotate = false;

    /**
     * One-shot flag: closeWb or closeAllWb saves boards locally when it is set, then clears it.
     */
    private boolean isSaveWB = false;

    private boolean isNeedPromptSaveWB = true;

    /**
     * Private so that getInstance is the only way to build an instance; each instance owns its own
     * WBCore.
     */
    private WhiteBoardModel() {
        this.wbCore = new WBCore();
    }

    /**
     * 获取本类唯一实例对象
     *
     * @return 本类实例
     */
    public static WhiteBoardModel getInstance() {
        // Lazy creation on first call. After releaseObj sets instance to null, the next call
        // builds a new object with a new WBCore, which then needs initWhiteBoardModel again.
        if (instance == null) {
            instance = new WhiteBoardModel();
        }

        return instance;
    }

    /**
     * Must run before the native side can call back: it registers the notify sink, the picture
     * folder and the root document GUID with WBCore, then hands this model to WhiteBoardOperation.
     */
    public void initWhiteBoardModel(WhiteBoardNotify whiteBoardNotify) {
        wbCore.setNotify(whiteBoardNotify);
        wbCore.setWBFolder(MeetingConstants.WHITE_BOARD_PICTURE_FOLDER_PATH);
        wbCore.setParentGuid(DocManager.getRootDirGuid());

        WhiteBoardOperation.setWhiteBoardModel(this);
    }


    /**
     * 封装消息为map
     *
     * @param event  事件常量
     * @param wbId   白板ID
     * @return map 键值对
     */
    private Map<String, Long> packMessage(long event, long wbId) {
        // The payload every observer receives; autoboxing turns both values into Long, so a caller
        // such as closeAllWb that passes 0 gets wbid 0L.
        Map<String, Long> map = new HashMap<>();
        map.put("event", event);
        map.put("wbid", wbId);
        return map;
    }


    /**
     * 获取当前激活的白板
     *
     * @return WhiteBoard类
     */
    public WhiteBoard getActiveWhiteBoard() {
        // Keeps scanning after a match, so if more than one board reports isShow the last one in
        // list order wins; returns null for an empty list or when none is shown.
        WhiteBoard activeWhiteBoard = null;
        for (WhiteBoard whiteBoard : WhiteBoardManager.getWhiteBoardList()) {
            if (whiteBoard.isShow()) {
                activeWhiteBoard = whiteBoard;
            }
        }
        return activeWhiteBoard;
    }


    /**
     * 白板不存在时，新建白板对象并加入白板管理，通知前台
     *
     * @param wbId      白板ID
     * @param wbName    白板名字
     * @param shareType 共享类型
     */
    public void addWb(long wbId, String wbName, int shareType) {
        // Does nothing for an ID that already exists, so repeated calls (openWb followed by
        // initWBData, for example) create one board and post event 8 only once.
        WhiteBoard currentWhiteBoard = WhiteBoardManager.getById(wbId);
        if (null == currentWhiteBoard) {
            WhiteBoard whiteBoard = new WhiteBoard();
            whiteBoard.setType(RoomWndState.DataType.DATA_TYPE_WB);
            whiteBoard.setTitle(wbName);
            whiteBoard.setId(wbId);

            // New boards start with the scale mode WhiteBoardOperation currently holds, so every
            // new board uses the same fit mode.
            whiteBoard.setScaleMode(WhiteBoardOperation.getScaleMode());
            WhiteBoardManager.add(whiteBoard);
            setChanged();
            notifyObservers(packMessage(8L, wbId));
        }
    }

    /**
     * 初始化白板数据，白板不存在时先新建并激活
     *
     * @param wbId   白板ID
     * @param wbData 用于白板绘图的基础数据
     */
    public void initWBData(long wbId, WbData.PWBData wbData) {
        // For an ID not seen before, the board is created from the document's name and type and
        // activated before the drawing data is attached.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (whiteBoard == null) {
            addWb(wbId, wbData.document.fileName, wbData.document.docType);
            activeWb(wbId);
            whiteBoard = WhiteBoardManager.getById(wbId);
        }
        if (null != whiteBoard) {
            whiteBoard.setPwbData(wbData);
        }

        // Always resets to page 1 after data arrives, which also fits, redraws and posts event 4;
        // if no board exists setCurPage does nothing.
        setCurPage(wbId, 1);
    }

    /**
     * 设置白板背景色
     *
     * @param wbId    白板ID
     * @param numColor 背景颜色数
     * @param dwColor  颜色
     */
    public void setWBColor(long wbId, int numColor, long dwColor) {

        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (null != whiteBoard) {
            // The incoming colour is narrowed to int before conversion, so only its low 32 bits
            // are used.
            whiteBoard.setBackgroundColor(ColorUtils.cppColorToJavaColor((int) dwColor));
            WhiteBoardOperation.redrawBitmap(whiteBoard);
        }
    }

    /**
     * Null-safe speaker check; a false result keeps local state changes from being pushed to
     * WBCore.
     */
    private boolean isMainSpeaker() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        return localUser != null && localUser.isMainSpeakerDone();
    }

    /**
     * Permission check for local drawing edits: true when the local user is speaker or holds the
     * mark right.
     */
    public boolean isMainSpeakerOrMark() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        return localUser.isMainSpeakerDone() || localUser.isWBMarkDone();
    }

    /**
     * 设置当前激活白板对象
     *
     * @param activeWbId 白板ID
     */
    public void activeWb(long activeWbId) {
        // Only the speaker tells WBCore which board is active; other users change just their local
        // view.
        if (isMainSpeaker()) {
            wbCore.setActive(activeWbId, true);
        }

        WhiteBoard whiteBoard = WhiteBoardManager.getById(activeWbId);

        if (null != whiteBoard) {
            // Loads the board's own rotation into the shared angle so later rotateWb steps
            // continue from it.
            angleRotate = whiteBoard.getDegrees();
            // Observers are notified on the main thread: a direct call when already there,
            // otherwise a post to the main Looper, so from a worker thread the notification runs
            // after this method returns.
            if (UiHelper.isUiThread()) {
                setChanged();
                notifyObservers(packMessage(2L, activeWbId));
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    setChanged();
                    notifyObservers(packMessage(2L, activeWbId));
                });
            }

        }
    }

    /**
     * Marks the board as shown in ShareBeanManager, the flag getActiveWhiteBoard and closeWb read.
     */
    public void setWhiteboardIsShowing(long wbId) {
        ShareBeanManager.setShowById(wbId);
    }

    /**
     * 设置总页数
     *
     * @param wbId  白板ID
     * @param total 总页数
     */
    public void setTotalPage(long wbId, int total) {
        // Stores the page count used by nextPage as its upper bound; an unknown ID is ignored.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (null != whiteBoard) {

            whiteBoard.setTotalPage(total);
        }
    }

    /**
     * 设置当前页，并刷新页面
     *
     * @param wbId 白板ID
     * @param page 页面值
     */
    public void setCurPage(long wbId, int page) {
        // Order matters: the page is set first so fit and redraw use the new page, then the
        // speaker syncs WBCore, then event 4 is posted.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (null != whiteBoard) {
            whiteBoard.setCurrentPage(page);
            WhiteBoardOperation.fitBitmapForRect(whiteBoard);
            WhiteBoardOperation.redrawBitmap(whiteBoard);
            if (isMainSpeaker()) {
                wbCore.setCurPage(wbId, page);
            }
            setChanged();
            notifyObservers(packMessage(4L, wbId));
        }
    }

    /**
     * 关闭指定白板，关闭白板后，焦点切换到前一个白板，并通知前台
     *
     * @param wbId 白板ID
     */
    public void closeWb(long wbId) {
        // Unknown IDs are ignored, so a second close of the same board posts no event.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (null != whiteBoard) {
            // The board is saved before it is removed from the manager, while its data is still
            // reachable.
            if(isSaveWB){
                WhiteBoardOperation.saveWBToLocal(whiteBoard);
                isSaveWB = false;
            }
            // Stays -1 when the closed board was not the shown one, and is passed to activeWb as
            // -1 in that case.
            long activeBoardId = -1;
            // Focus moves to the previous board in list order, or to the second board when the
            // first is closed. For boards [A, B, C]: closing A activates B, closing C activates B,
            // closing A when it is alone leaves -1.
            if (whiteBoard.isShow()) {
                List<WhiteBoard> tlist = WhiteBoardManager.getWhiteBoardList();
                int index = tlist.indexOf(whiteBoard);
                if (index == 0) {
                    if (tlist.size() > 1) {
                        activeBoardId = tlist.get(1).getId();
                    }
                } else activeBoardId = tlist.get(index - 1).getId();
            }

            // The index is taken before removal because afterwards the board is no longer in the
            // list.
            WhiteBoardManager.remove(wbId);

            if (isMainSpeaker()) {
                wbCore.close(wbId);
            }
            activeWb(activeBoardId);

            setChanged();
            // Event 7 is posted after activeWb, so observers see the new active board's event 2
            // (when sent directly) before the close.
            notifyObservers(packMessage(7L, wbId));
        }
    }


    /**
     * 关闭所有白板
     */
    public void closeAllWb() {
        // All whiteboard beans are saved before removeByType drops them; the cast assumes every
        // bean of the whiteboard type is a WhiteBoard.
        if(isSaveWB){
            List<BaseShareBean> wbList = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_WB);
            if(wbList!= null && wbList.size() > 0){
                for (int i = 0; i < wbList.size(); i++) {
                    WhiteBoard whiteBoard = (WhiteBoard)wbList.get(i);
                    WhiteBoardOperation.saveWBToLocal(whiteBoard);
                }
            }
            isSaveWB = false;
        }

        ShareBeanManager.removeByType(RoomWndState.DataType.DATA_TYPE_WB);
        if (isMainSpeaker()) {
            wbCore.closeAll();
        }
        setChanged();
        // Event 10 carries wbid 0 because it applies to all boards.
        notifyObservers(packMessage(10L, 0));
    }



    /**
     * Arms the one-shot save done by the next closeWb or closeAllWb.
     */
    public void setSaveWB(boolean saveWB) {
        isSaveWB = saveWB;
    }

    public boolean isNeedPromptSaveWB() {
        return isNeedPromptSaveWB;
    }

    public void setNeedPromptSaveWB(boolean needPromptSaveWB) {
        isNeedPromptSaveWB = needPromptSaveWB;
    }

    /**
     * Only posts event 6; the file GUID is not used.
     */
    public void willRecvFile(long wbId, String guidFile) {
        setChanged();
        notifyObservers(packMessage(6L, wbId));
    }

    /**
     * 接收文件失败后，调用该函数,通知前台处理
     *
     * @param wbId     白板ID
     * @param guidFile 文件guid
     */
    public void recvFileFailed(long wbId, String guidFile) {
        // Only posts event 11 so the UI can react; the board itself is left as it is.
        setChanged();
        notifyObservers(packMessage(11L, wbId));
    }

    /**
     * 所有的文件下载完成，调用该函数
     *
     * @param wbId     白板ID
     * @param guidFile 文件guid
     */
    public void recvFileComplete(long wbId, String guidFile) {
        // Events from unknown boards are dropped, with no notification.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (whiteBoard != null) {

            // The redraw runs only when no board is registered under this file GUID; event 5 is
            // posted either way.
            if (WhiteBoardManager.getWhiteBoardByGuid(guidFile) == null) {
                WhiteBoardOperation.redrawBitmap(whiteBoard);
            }

            setChanged();
            notifyObservers(packMessage(5L, wbId));
        }
    }

    /**
     * 子文件接收完成后，设置对应页面的背景并刷新
     *
     * @param wbId                 白板id
     * @param guidFile             白板文件guid
     * @param page                 白板页面
     * @param picGraphicsFromC     图形类
     */
    public void recvSubFileComplete(long wbId, String guidFile, long page,
                                    WBGraphics.WBPictureGraphics picGraphicsFromC) {
        // A null graphics object is ignored, just like an unknown board.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (null != whiteBoard && null  != picGraphicsFromC) {

            // The background and point positions are reset for the received page whatever page is
            // shown; the bitmap is only redrawn and refitted when that page is current.
            WhiteBoardOperation.setPageBackground(whiteBoard, (int)page, picGraphicsFromC);
            WhiteBoardOperation.resetPointInPage(whiteBoard, page, picGraphicsFromC);

            if(whiteBoard.getCurrentPage() == page) {
                WhiteBoardOperation.redrawBitmap(whiteBoard);
                WhiteBoardOperation.fitBitmapForRect(whiteBoard);
            }

            // 文件格式不支持时，通知的白板ID为NOT_SUPPORT_FORMAT
            if (!FileShareUtils.isSupportFormatByFileName(picGraphicsFromC.fileName)){
                setChanged();
                notifyObservers(packMessage(5L, NOT_SUPPORT_FORMAT));
            } else {
                setChanged();
                notifyObservers(packMessage(5L, wbId));
            }
        }
    }

    /**
     * 将白板图形对象添加到本地数据中，并发送到服务器，同时刷新本地白板，重绘白板
     * @param wbId              白板ID
     * @param curPage           白板当前页
     * @param graphicsObject    单一图形对象
     * @param isLocalDraw       是否是本地绘制的
     */
    public void addWbObject(long wbId, int curPage,
                            WBGraphics.WBGraphicsObj graphicsObject, boolean isLocalDraw) {

        // Nothing is drawn or sent for an unknown board or a null object.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (null == whiteBoard || null  == graphicsObject) {
            return ;
        }

        // Local strokes need the speaker or mark right and go to WBCore as well; remote ones
        // (isLocalDraw false) only update and draw locally, since they already come from WBCore.
        if (isLocalDraw) {
            // 是否有权限绘制
            if (isMainSpeakerOrMark()) {


                // 如果小于2048，则正常添加到库中、绘制即可。否则分批用钢笔图形添加
                if (whiteBoard.pointList.size() < COORDINATE_POINT_POOL) {
                    // WBCore assigns the ID, which is stored on the object before it is added
                    // locally so later modify and delete calls use the same ID.
                    graphicsObject.id = wbCore.addObject(wbId, curPage, graphicsObject);
                    WhiteBoardOperation.addGraphics(whiteBoard, curPage, graphicsObject);

                    if (whiteBoard.getCurrentPage() == curPage) {
                        WhiteBoardOperation.drawGrapics(whiteBoard, graphicsObject);
                    }
                } else {
                    // The threshold checks the board's collected pointList, not the passed object.
                    // A list of exactly 2048 points also goes this way and yields one batch; the
                    // passed graphicsObject is not added in this branch.
                    cyclicAddWbObject(whiteBoard, whiteBoard.pointList);
                }
            } else {
                return;
            }

        } else {
            // Remote objects keep their incoming ID and are only stored and drawn locally.
            WhiteBoardOperation.addGraphics(whiteBoard, curPage, graphicsObject);

            if (whiteBoard.getCurrentPage() == curPage) {
                WhiteBoardOperation.drawGrapics(whiteBoard, graphicsObject);
            }
        }
    }


    /**
     * 循环调用2048个点，继续用钢笔进行绘制
     * @param whiteBoard 白板对象
     * @param pointList  待添加的点
     */
    public void cyclicAddWbObject(WhiteBoard whiteBoard, List<Point> pointList) {

        // Batch size is the smaller of the remaining point count and 2048.
        int subListIntervel;

        if (pointList.size() > COORDINATE_POINT_POOL) {
            subListIntervel = COORDINATE_POINT_POOL;
        } else {
            subListIntervel = pointList.size();
        }

        // Each batch is a fresh pencil clone of the board's current stroke, so all batches share
        // its style but hold their own points.
        WBGraphics.WBPencilGraphics batchGraphics = whiteBoard.wbGraphicsObj.cloneToWBPencil();

        // Each batch holds at most 2048 points, taken from the front of the list. For 5000 points
        // the batches are 2048, 2048 and 904. If the size is a multiple of 2048, the last batch
        // holds exactly 2048 points.
        batchGraphics.point = pointList.subList(0, subListIntervel).toArray(new android.graphics.Point[subListIntervel]);
        // Each batch becomes its own WBCore object with its own ID, on the board's current page.
        batchGraphics.id = wbCore.addObject(whiteBoard.id, whiteBoard.currentPage, batchGraphics);

        WhiteBoardOperation.addGraphics(whiteBoard, whiteBoard.currentPage, batchGraphics);

        if (whiteBoard.getCurrentPage() == whiteBoard.currentPage) {
            WhiteBoardOperation.drawGrapics(whiteBoard, batchGraphics);
        }

        if (pointList.size() > COORDINATE_POINT_POOL) {
            // The recursion passes subList views of the same list, so pointList must not change
            // structurally until the last batch returns. Depth is size / 2048, rounded up.
            cyclicAddWbObject(whiteBoard, pointList.subList(COORDINATE_POINT_POOL, pointList.size()));
        } else {
            // Only the final batch's ID is written back to the board's stroke object; IDs of
            // earlier batches are kept only in the added graphics.
            whiteBoard.wbGraphicsObj.id = batchGraphics.id;
        }
    }

    /**
     * 修改白板图形对象
     *
     * @param wbId           白板ID
     * @param curPage        当前页面
     * @param graphicsObject 图形信息
     * @param isLocalModify  是否是本地修改的
     */
    public void modifyWBObject(long wbId, int curPage, WBGraphics.WBGraphicsObj graphicsObject, boolean isLocalModify) {

        // Unknown boards are ignored; graphicsObject is read without a null check.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if (null != whiteBoard) {
            if (isLocalModify) {
                if (isMainSpeakerOrMark()) {
                    // A modify is a replace: the old object with the same ID is removed and the
                    // new one added, so the ID must match an existing object to avoid a duplicate.
                    WhiteBoardOperation.removeGraphics(whiteBoard, curPage, graphicsObject.id);
                    WhiteBoardOperation.addGraphics(whiteBoard, curPage, graphicsObject);

                    if (whiteBoard.getCurrentPage() == curPage) {
                        WhiteBoardOperation.redrawBitmap(whiteBoard);
                    }

                    // WBCore is updated only after the local copy and redraw, and only for local
                    // edits with permission; without permission the method returns with nothing
                    // changed.
                    wbCore.modifyObject(wbId, curPage, graphicsObject);
                } else {
                    return;
                }
            } else {
                WhiteBoardOperation.removeGraphics(whiteBoard, curPage, graphicsObject.id);
                WhiteBoardOperation.addGraphics(whiteBoard, curPage, graphicsObject);

                if (whiteBoard.getCurrentPage() == curPage) {
                    WhiteBoardOperation.redrawBitmap(whiteBoard);
                }
            }
        }

    }

    /**
     * 移除白板图形对象
     *
     * @param wbId         白板ID
     * @param curPage      当前页面
     * @param grapicsObjID 图形对象ID
     * @param isLocal      是否是本地操作
     */
    public void removeWBObject(long wbId, int curPage, long grapicsObjID, boolean isLocal) {
        // The local removal and redraw run for every caller; only the WBCore delete needs both the
        // local flag and the speaker or mark right.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);

        if (null != whiteBoard) {
            WhiteBoardOperation.removeGraphics(whiteBoard, curPage, grapicsObjID);
            if (whiteBoard.getCurrentPage() == curPage) {
                WhiteBoardOperation.redrawBitmap(whiteBoard);
            }

            if (isLocal) {
                if (isMainSpeakerOrMark()) {
                    wbCore.delObject(wbId, curPage, grapicsObjID);
                }
            }
        }
    }

    /**
     * 移除多个白板图形对象
     *
     * @param wbId         白板ID
     * @param curPage      当前页面
     * @param grapicsObjID 图形对象ID列表
     * @param isLocal      是否是本地操作
     */
    public void removeWBObjects(long wbId, int curPage, List<Long> grapicsObjID, boolean isLocal) {
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);

        if (null != whiteBoard) {
            // Batch removal is dropped entirely when the page is not the one shown, so nothing is
            // removed locally or in WBCore.
            if (whiteBoard.getCurrentPage() != curPage){
                return ;
            }

            WhiteBoardOperation.removeGraphicsList(whiteBoard, curPage, grapicsObjID);
            // WBCore is told once per ID; an empty list removes nothing and sends nothing.
            for (Long objID : grapicsObjID) {
                if (isLocal) {
                    if (isMainSpeakerOrMark()) {
                        wbCore.delObject(wbId, curPage, objID);
                    }
                }
            }

            if (whiteBoard.getCurrentPage() == curPage) {
                WhiteBoardOperation.redrawBitmap(whiteBoard);
            }
        }
    }

    /**
     * 设置是否将白板文档上传到服务器
     *
     * @param wbId       白板ID
     * @param isSendFile 是否需要上传
     */
    public void isSendFileToServer(long wbId, boolean isSendFile) {
        // Passes the flag straight to WBCore; no local state changes.
        wbCore.uploadDocument(wbId, isSendFile);
    }

    /**
     * 切换到上一页
     *
     * @param wbId 白板ID
     * @return 是否翻页成功
     */
    public boolean previousPage(long wbId) {
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);

        // Page 1 is the floor: at page 1 or below, or for an unknown board, returns false without
        // notifying.
        if ((null == whiteBoard) || (whiteBoard.getCurrentPage() <= 1)) {
            return false;
        }

        int page = whiteBoard.getCurrentPage() - 1;
        setCurPage(wbId, page);
        return true;
    }

    /**
     * 切换到下一页
     *
     * @param wbId 白板ID
     * @return 是否翻页成功
     */
    public boolean nextPage(long wbId) {
        WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
        if ((null != whiteBoard)) {
            // Bounded by setTotalPage's count: with 5 pages, page 4 moves to 5 and page 5 returns
            // false.
            if (whiteBoard.getCurrentPage() < whiteBoard.getTotalPage()) {
                int page = whiteBoard.getCurrentPage() + 1;
                setCurPage(wbId, page);
                return true;
            }
        }

        return false;
    }

    /**
     * 用文件服务器的文件信息进行打开白板操作
     * @param fileItem 打开白板的文件信息
     * @return 白板ID，失败返回-1
     */
    public long openWb(FileListItem fileItem) {
        // -1 is the failure result, returned early for a null item or when the manager is full.
        long wbId = -1;
        if(fileItem == null || WhiteBoardManager.isFull()) {
            return wbId;
        }
        wbId = wbCore.open1(fileItem);
        // A non-positive ID from open1 is treated as failure; if a board for the same file GUID is
        // already open it is brought to the front, but -1 is still returned.
        if (wbId <= 0) {
            WhiteBoard whiteBoard = WhiteBoardManager.getWhiteBoardByGuid(fileItem.guidFile);
            if (whiteBoard != null) {
                activeWb(whiteBoard.getId());
            }
            wbId = -1;
        } else {
            // The title is null at this point; initWBData later reads the document name, but addWb
            // skips a board that already exists.
            addWb(wbId, null, 1);
            activeWb(wbId);
            setChanged();
            notifyObservers(packMessage(9L, wbId));

            // 通知前台开始接收文件
            setChanged();
            // Event 6 follows event 9 because a file-server document still has to be downloaded.
            notifyObservers(packMessage(6L, wbId));
        }
        return wbId;
    }

    /**
     * 用给定的图片文件路径进行打开白板操作
     * @param path 打开白板的文件路径
     * @return 白板ID，失败返回-1
     */
    public long openWb(String path, int width, int height) {
        long wbId = -1;
        if(path == null || WhiteBoardManager.isFull()) {
            return wbId;
        }
        WbData.Size pageSize = new WbData.Size();
        pageSize.cx = width;
        pageSize.cy = height;
        // 这里按图片的尺寸传
        long minSize = (long) width * height * 4L;
        wbId = wbCore.open2(path, pageSize, minSize);
        if (wbId <= 0) {
            wbId = -1;
        } else {
            // The board's title is the file name without its extension, and the path is stored on
            // the board after it is created.
            addWb(wbId, FileUtils.getFileNameNoFormat(new File(path).getName()), 1);
            activeWb(wbId);

            // 本地存放路径
            WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
            if (whiteBoard != null) {
                whiteBoard.setLocalPath(path);
            }
            setChanged();
            notifyObservers(packMessage(9L, wbId));
        }
        return wbId;
    }

    /**
     * 打开空白白板
     * @return 白板ID，失败返回-1
     */
    public long openWb() {
        // Returns -1 when the manager is full or open2 returns a non-positive ID.
        long wbId = -1;
        if (WhiteBoardManager.isFull()) {
            return wbId;
        }

        // 打开普通白板，设置默认白板名字
        ++emptyWhiteBoardCount;
        String defaultWBName = BaseApplication.getContext().getString(R.string.white_board);
        // The name sent to WBCore has no space before the number, while the local title has one:
        // for the third board, "<name>3" versus "<name> 3".
        wbId = wbCore.open2(defaultWBName + emptyWhiteBoardCount, null, 0);
        if (wbId <= 0) {
            return -1;
        }
        addWb(wbId, defaultWBName + " " + emptyWhiteBoardCount, 1);
        activeWb(wbId);
        setChanged();
        notifyObservers(packMessage(9L, wbId));
        return wbId;
    }

    /**
     * Only posts event 3; no board state is changed here.
     */
    protected void updateRect(long wbId) {
        setChanged();
        notifyObservers(packMessage(3L, wbId));
    }

    public void setEnableRotate(boolean enable) {
        enableRotate = enable;
    }

    /**
     * 刷新旋转，每次旋转90度
     *
     * @param whiteBoard 白板对象
     * @return 是否旋转成功
     */
    public boolean rotateWb(WhiteBoard whiteBoard) {

        // Returns false without changes for a null board or while rotation is disabled.
        if ((null == whiteBoard)||!enableRotate) {
            return false;
        }

        // Each call turns 90 degrees the other way, and Java's % keeps the sign. Starting at 0:
        // -90, -180, -270, then -360 % 360 = 0.
        angleRotate -= 90;

        angleRotate %= 360;

        WhiteBoardOperation.rotateByAngle(whiteBoard, angleRotate);
        if (isMainSpeaker()) {
            // The speaker sends a step to WBCore rather than the angle; other users rotate only
            // locally.
            wbCore.setRotateAngle(whiteBoard.getId(), 1);
        }
        return true;
    }

    /**
     * 刷新旋转，按指定角度进行图片旋转，只进行白板对象的旋转变化，不发送给服务器
     *
     * @param whiteBoard 白板对象
     * @param angleRotate 要旋转的角度
     * @return 是否旋转成功
     */
    public boolean rotateWbByAngle(WhiteBoard whiteBoard, int angleRotate) {

        if ((null == whiteBoard)||!enableRotate) {
            return false;
        }

        // The static field is set through the class name because the parameter has the same name
        // and hides it.
        WhiteBoardModel.angleRotate = angleRotate;
        WhiteBoardOperation.rotateByAngle(whiteBoard, angleRotate);

        return true;
    }


    /**
     * Null-safe wrapper; the switch between fit modes is left to WhiteBoardOperation.
     */
    public boolean changeFitWidthAndFitPageMode(WhiteBoard whiteBoard) {
        if(null == whiteBoard){
            return false;
        }
        WhiteBoardOperation.changeFitWidthAndFitPageMode(whiteBoard);
        return true;
    }

    /**
     * 刷新页面显示模式
     *
     * @param whiteBoard 白板对象
     * @return 是否刷新成功
     */
    public boolean refreshPageMode(WhiteBoard whiteBoard) {
        if (null == whiteBoard) {
            return false;
        }

        // Applies the board's current scale mode again, for example after the view size changes.
        WhiteBoardOperation.refreshScaleMode(whiteBoard);

        return true;
    }

    /**
     * 向下移动一屏，到达末屏时由主讲翻到下一页
     *
     * @param whiteBoard 白板对象
     * @return 是否移动成功
     */
    public boolean scrollDownOneScreen(WhiteBoard whiteBoard) {

        if (null == whiteBoard) {
            return false;
        }

        // Only the speaker moves to the next page from the last screen; others just scroll, even
        // at the end. getLocalUser is not null-checked here.
        if (whiteBoard.isAtLastScreen() && UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            if (!nextPage(whiteBoard.getId())) {
                return false;
            }

            // When the page turn succeeds, the scroll position is set on the new page before the
            // scroll step runs; a failed turn returns false with no scroll.
            whiteBoard.setScrollScreenBottom();
        }

        WhiteBoardOperation.scrollDownOneScreen(whiteBoard);


        return true;
    }

    /**
     * 向上移动一屏，到达首屏时由主讲翻到上一页
     *
     * @param whiteBoard 白板对象
     * @return 是否移动成功
     */
    public boolean scrollUpOneScreen(WhiteBoard whiteBoard) {
        if (null == whiteBoard) {
            return false;
        }

        // Mirror of scrollDownOneScreen: at the first screen the speaker moves to the previous
        // page and the scroll position is set before the scroll step.
        if (whiteBoard.isAtFirstScreen() && UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            if (!previousPage(whiteBoard.getId())) {
                return false;
            }

            whiteBoard.setScrollScreenTop();
        }

        WhiteBoardOperation.scrollUpOneScreen(whiteBoard);

        return true;
    }

    /**
     * Teardown order: operations released, observers detached so no notifications follow, WBCore
     * destroyed, then the singleton cleared so getInstance builds a new one.
     */
    public static void releaseObj() {
        if(instance != null) {
            WhiteBoardOperation.releaseObj();
            instance.deleteObservers();
            instance.wbCore.destroy();
            instance.wbCore = null;
            instance = null;
        }
    }
}
