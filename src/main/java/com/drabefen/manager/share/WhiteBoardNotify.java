/*
 * Receives whiteboard engine callbacks and forwards each one to the matching WhiteBoardModel
 * method. A callback that arrives on the main thread runs at once, and one from any other thread
 * is posted there. Object add, modify and delete pass false as the last argument. onWillRecvFile
 * also records the incoming file's guid on a known whiteboard that has none yet.
 */
package com.drabefen.manager.share;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.interfaces.WBCoreNotify;

/**
 * Notifications of the whiteboard engine: remote whiteboard operations are handed to
 * WhiteBoardModel on the main thread (graphics from the remote side are not sent back).
 */
public class WhiteBoardNotify implements WBCoreNotify {

    private final WhiteBoardModel model;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public WhiteBoardNotify(WhiteBoardModel model) {
        this.model = model;
    }

    /**
     * From a worker thread, the calls queue on the main looper in the order they arrive, because
     * they share one handler.
     */
    private void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void onAddWb(final long wbId, final String wbName, final int shareType) {
        run(() -> model.addWb(wbId, wbName, shareType));
    }

    @Override
    public void onInitWBData(final long wbId, final WbData.PWBData wbData) {
        run(() -> model.initWBData(wbId, wbData));
    }

    @Override
    public void onActiveWb(final long wbId) {
        run(() -> model.activeWb(wbId));
    }

    @Override
    public void onSetTotalPage(final long wbId, final int total) {
        run(() -> model.setTotalPage(wbId, total));
    }

    @Override
    public void onSetCurPage(final long wbId, final int page) {
        run(() -> model.setCurPage(wbId, page));
    }

    @Override
    public void onCloseWb(final long wbId) {
        run(() -> model.closeWb(wbId));
    }

    @Override
    public void onCloseAllWb() {
        run(model::closeAllWb);
    }

    @Override
    public void onWillRecvFile(final long wbId, final String guidFile) {
        run(() -> {
            WhiteBoard whiteBoard = WhiteBoardManager.getById(wbId);
            // The first guid set wins and is never overwritten here;
            // WhiteBoardOperation.setPageBackground also sets it only when it is empty.
            if (whiteBoard != null && whiteBoard.getGuid() == null) {
                whiteBoard.setGuid(guidFile);
            }
            model.willRecvFile(wbId, guidFile);
        });
    }

    @Override
    public void onRecvFileFailed(final long wbId, final String guidFile) {
        run(() -> model.recvFileFailed(wbId, guidFile));
    }

    @Override
    public void onRecvFileComplete(final long wbId, final String guidFile) {
        run(() -> model.recvFileComplete(wbId, guidFile));
    }

    @Override
    public void onRecvSubFileComplete(final long wbId, final String guidFile, final long page,
                                      final WBGraphics.WBPictureGraphics picture) {
        run(() -> model.recvSubFileComplete(wbId, guidFile, page, picture));
    }

    @Override
    public void onAddObject(final long wbId, final int page, final WBGraphics.WBGraphicsObj graphicsObj) {
        // This false differs from the true that WhiteBoardOperation.drawed passes for strokes
        // drawn on this device.
        run(() -> model.addWbObject(wbId, page, graphicsObj, false));
    }

    @Override
    public void onModifyObject(final long wbId, final int page, final WBGraphics.WBGraphicsObj graphicsObj) {
        run(() -> model.modifyWBObject(wbId, page, graphicsObj, false));
    }

    @Override
    public void onDelObject(final long wbId, final int page, final long objId) {
        run(() -> model.removeWBObject(wbId, page, objId, false));
    }
}
