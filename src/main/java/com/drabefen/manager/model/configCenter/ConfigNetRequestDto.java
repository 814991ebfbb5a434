/*
 * Builds the signed request body for a network-config query. It fills the partner id, app key, app
 * version and product id, then signs them with a millisecond timestamp. The app key depends on
 * whether the current server is the FM server. The signature is an upper-case MD5 over the app key
 * twice, then the version, then the timestamp.
 */
package com.drabefen.manager.model.configCenter;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.MD5Utils;
import com.drabefen.manager.util.ManifestUtils;
import com.drabefen.nativeapi.interfaces.ConfConfig;

public class ConfigNetRequestDto {
    private int bpartnerId;
    private String appkey;
    private String productid;
    private String version;
    private long timestamp;
    private String sign;

    public ConfigNetRequestDto(int bpartnerId){
        setBpartnerId(bpartnerId);
        if (ServerManager.getInstance().isCurFMServer()) {
            setAppkey(ManifestUtils.getUmsAppKey());
        } else {
            // Off the FM server, a fixed key string is used instead of the manifest key, and the
            // signature is computed over that same string.
            setAppkey("APP_KEY_PLACEHOLDER");
        }
        setVersion(AppUtils.getAppVersionName());
        setProductid(ConfConfig.getInstance().readClientConfig().productID);
        // The timestamp is taken once and used in the signature, so timestamp and sign always
        // match within one object.
        timestamp = System.currentTimeMillis();
        // For example, key "k", version "1.0" and timestamp 1000 sign the text "kk1.01000".
        // Setters called after construction do not recompute sign.
        sign = MD5Utils.caclMd5(appkey+appkey+version + timestamp);
        sign = sign.toUpperCase();
    }

    public int getBpartnerId() {
        return bpartnerId;
    }

    public void setBpartnerId(int bpartnerId) {
        this.bpartnerId = bpartnerId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
