/*
 * Builds the signed parameters for a config-center request. The constructor fills in the partner
 * id, app key, client version and product id. It then stamps the current time in milliseconds and
 * signs with the upper-cased MD5 string of the app key twice, the version and the timestamp. The
 * app key comes from UmsUtils when the current server is an FM server and is a fixed literal
 * otherwise.
 */
package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.util.MD5Utils;
import com.drabefen.nativeapi.interfaces.ConfConfig;

public class ConfigNetRequestDto {

    private int bpartnerId;
    private long timestamp;
    private String appkey;
    private String version;
    private String sign;
    private String productid;

    public ConfigNetRequestDto(int bpartnerId) {
        setBpartnerId(bpartnerId);
        if (ServerManager.getInstance().isCurFMServer()) {
            setAppkey(UmsUtils.getAppKey());
        } else {
            setAppkey("APP_KEY_PLACEHOLDER");
        }
        setVersion(UmsUtils.getVersionName());
        setProductid(ConfConfig.getInstance().readClientConfig().productID);

        timestamp = System.currentTimeMillis();
        // For example, app key "k", version "1.0" and timestamp 1000 give the input "kk1.01000".
        // The setters do not recompute sign, so changing a field later keeps the old signature.
        sign = MD5Utils.caclMd5(appkey + appkey + version + timestamp);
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
