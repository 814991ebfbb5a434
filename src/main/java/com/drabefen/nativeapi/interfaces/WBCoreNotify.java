package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

/**
 * Notifications of the whiteboard engine: a remote side opens, closes or switches a whiteboard,
 * turns a page or changes graphics, and server documents are received.
 */
public interface WBCoreNotify {
    void onAddWb(long wbId, String wbName, int shareType);

    void onInitWBData(long wbId, WbData.PWBData wbData);

    void onActiveWb(long wbId);

    void onSetTotalPage(long wbId, int total);

    void onSetCurPage(long wbId, int page);

    void onCloseWb(long wbId);

    void onCloseAllWb();

    void onWillRecvFile(long wbId, String guidFile);

    void onRecvFileFailed(long wbId, String guidFile);

    void onRecvFileComplete(long wbId, String guidFile);

    /** A page's background (a document page or an opened picture) has arrived locally. */
    void onRecvSubFileComplete(long wbId, String guidFile, long page, WBGraphics.WBPictureGraphics picture);

    void onAddObject(long wbId, int page, WBGraphics.WBGraphicsObj graphicsObj);

    void onModifyObject(long wbId, int page, WBGraphics.WBGraphicsObj graphicsObj);

    void onDelObject(long wbId, int page, long objId);
}
