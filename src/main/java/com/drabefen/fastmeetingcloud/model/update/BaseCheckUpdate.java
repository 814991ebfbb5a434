package com.drabefen.fastmeetingcloud.model.update;

/**
 * 版本检测的基类
 */
abstract class BaseCheckUpdate {

    CheckUpdateManager.CheckUpdateCallBack mCallBack;

    /**
     * 检测是否已结束（成功、失败、超时或取消）
     */
    boolean isCheckFinished = false;

    abstract void checkUpdate(CheckUpdateManager.CheckUpdateCallBack callBack);

    abstract void cancelCheckUpdate();
}
