package com.drabefen.fastmeetingcloud.model.update;

/**
 * The base of the version checks.
 */
abstract class BaseCheckUpdate {

    CheckUpdateManager.CheckUpdateCallBack mCallBack;

    /**
     * Whether the check has ended (succeeded, failed, timed out or been cancelled).
     */
    boolean isCheckFinished = false;

    abstract void checkUpdate(CheckUpdateManager.CheckUpdateCallBack callBack);

    abstract void cancelCheckUpdate();
}
