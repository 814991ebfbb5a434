/*
 * Relays the outcome of a native entrance-config lookup to an Android Handler. Each callback locks
 * this object and fills a Bundle. A success fills in the server type, the address and a true flag;
 * a failure fills in a false flag and the numeric result code. The Bundle is sent as a Message
 * whose what is the value given at construction. With the default release setting the handler is
 * dropped after the first delivery, so later callbacks do nothing.
 */
package com.drabefen.fastmeetingcloud.model.configCenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

public class ConfigCenterCallBack implements EntranceConfigNotify {

    public static final String SERVER_TYPE = "server";
    public static final String CONFIG_CENTER_ADDRESS = "address";
    public static final String CONFIG_CENTER_RESULT = "isSuccess";
    public static final String RESULT_NUMBER = "result";


    /**
     * Set to null after a delivery when releaseAfterCallback is true; a null handler makes both
     * callbacks skip sending entirely.
     */
    Handler handler = null;
    int handlerWhat = 0;
    boolean releaseAfterCallback = true;

    /**
     * The caller's Bundle, or one created lazily by the first callback. It is kept and reused, so
     * caller extras travel with the result and repeated callbacks write into the same Bundle.
     */
    private Bundle bundle = null;

    public ConfigCenterCallBack(Handler h, int what, boolean releaseAfterCallback, Bundle dataBundle) {
        this.handler = h;
        this.handlerWhat = what;
        this.releaseAfterCallback = releaseAfterCallback;
        this.bundle = dataBundle;
    }

    /**
     * Delivers at most once and starts with no caller extras.
     */
    public ConfigCenterCallBack(Handler h, int what) {
        this(h, what, true, null);
    }

    public ConfigCenterCallBack(Handler handler, int what, Bundle dataBundle) {
        this(handler, what, true, dataBundle);
    }

    @Override
    public void onEntranceConfigFailed(int result) {
        // Both callbacks lock the same object, so a send and the handler release cannot interleave
        // between them.
        synchronized (ConfigCenterCallBack.this) {
            if (handler != null) {
                Logger.info("ConfigCenter", "onEntranceConfigFailed result: " + result);
                Message msg = new Message();
                msg.what = handlerWhat;
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putBoolean(CONFIG_CENTER_RESULT, false);
                bundle.putInt(RESULT_NUMBER, result);
                msg.setData(bundle);
                handler.sendMessage(msg);
                if (releaseAfterCallback) {
                    handler = null;
                }
            }
        }
    }

    @Override
    public void onEntranceConfigRep(String platformType, String address) {
        synchronized (ConfigCenterCallBack.this) {
            if (handler != null) {
                Logger.info("ConfigCenter", "onEntranceConfigRep platformType: " + platformType + ". address: " + address);
                Message msg = new Message();
                msg.what = handlerWhat;
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString(CONFIG_CENTER_ADDRESS, address);
                bundle.putString(SERVER_TYPE, platformType);
                bundle.putBoolean(CONFIG_CENTER_RESULT, true);
                msg.setData(bundle);
                handler.sendMessage(msg);
                if (releaseAfterCallback) {
                    handler = null;
                }
            }
        }
    }
}
