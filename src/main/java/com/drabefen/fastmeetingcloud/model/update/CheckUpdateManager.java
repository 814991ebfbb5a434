package com.drabefen.fastmeetingcloud.model.update;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;

/**
 * 版本检测入口：公有云走云升级，私有服务器走私有云升级
 */
public class CheckUpdateManager {

    private static BaseCheckUpdate checkUpdate;

    public static void checkUpdate(CheckUpdateCallBack callBack) {
        cancelCheckUpdate();
        if (ServerManager.getInstance().isCurFMServer()) {
            checkUpdate = new CloudCheckUpdate();
        } else {
            checkUpdate = new PrivateCheckUpdate();
        }
        checkUpdate.checkUpdate(callBack);
    }

    public static void cancelCheckUpdate() {
        if (checkUpdate != null) {
            checkUpdate.cancelCheckUpdate();
            checkUpdate = null;
        }
    }

    public static boolean isUpdatable() {
        return CheckUpdateHelper.isUpdatable();
    }

    public enum CheckUpdateState {
        /**
         * 当前已是最新版本
         */
        LOCAL_VERSION_LATEST,
        /**
         * 检测失败
         */
        CHECK_UPDATE_FAIL
    }

    public interface CheckUpdateCallBack {
        void checkSuccess(UpdateResponse updateResponse);

        void checkFail(CheckUpdateState errorCode);

        void checkCanceled();
    }
}
