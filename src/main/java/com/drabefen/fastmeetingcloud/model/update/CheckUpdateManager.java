package com.drabefen.fastmeetingcloud.model.update;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;

/**
 * The entry point of version checks: the public cloud uses the cloud upgrade, private servers the
 * private cloud upgrade.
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
         * The current version is already the latest.
         */
        LOCAL_VERSION_LATEST,
        /**
         * The check failed.
         */
        CHECK_UPDATE_FAIL
    }

    public interface CheckUpdateCallBack {
        void checkSuccess(UpdateResponse updateResponse);

        void checkFail(CheckUpdateState errorCode);

        void checkCanceled();
    }
}
