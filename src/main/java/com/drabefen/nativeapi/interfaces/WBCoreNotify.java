package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

/**
 * 白板引擎的通知：远端打开/关闭/切换白板、翻页、图元变化，以及服务器文档的接收。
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

    /** 某一页的背景图(文档的页面或打开的图片)已到本地 */
    void onRecvSubFileComplete(long wbId, String guidFile, long page, WBGraphics.WBPictureGraphics picture);

    void onAddObject(long wbId, int page, WBGraphics.WBGraphicsObj graphicsObj);

    void onModifyObject(long wbId, int page, WBGraphics.WBGraphicsObj graphicsObj);

    void onDelObject(long wbId, int page, long objId);
}
