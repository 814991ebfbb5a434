/*
 * Builds the request data for the update check. A lazily created singleton fills a new
 * UpdateRequestDto with the channel ID, app key, version name, language and product ID. It also
 * remembers the last non-null channel ID, so later calls may pass null.
 */
package com.drabefen.manager.model.updatecenter;

import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ManifestUtils;
import com.drabefen.nativeapi.interfaces.ConfConfig;

public class UpdateCenterModel {

    private static UpdateCenterModel instance = null;
    /**
     * Last non-null bpartnerId passed in. It stays null until the first such call, and
     * getPartnerId returns it.
     */
    Integer partnerId = null;

    public static UpdateCenterModel getInstance() {
        if (null == instance) {
            instance = new UpdateCenterModel();
        }

        return instance;
    }

    private UpdateCenterModel() {
    }

    /**
     * 获取检测更新的参数
     *
     * @see UpdateRequestDto 检测更新请求数据类
     */
    public UpdateRequestDto getUpdateRequestDto(Integer bpartnerId) {
        UpdateRequestDto updateRequestDto = new UpdateRequestDto();
        // 渠道ID，未传入时沿用上次的值，否则为0
        if (null != bpartnerId) {
            updateRequestDto.setBpartnerId(bpartnerId);
            partnerId = bpartnerId;
        } else if (null != partnerId) {
            updateRequestDto.setBpartnerId(partnerId);
        } else {
            updateRequestDto.setBpartnerId(0);
        }
        // 根据服务器使用不同的AppKey
        if (ServerManager.getInstance().isCurFMServer()) {
            // 启用AppKey
            updateRequestDto.setAppkey(ManifestUtils.getUmsAppKey());
        } else {
            updateRequestDto.setAppkey("YOUR_UPDATE_APP_KEY");
        }
        // app版本号
        updateRequestDto.setCurversion(AppUtils.getAppVersionName());
        // 语言标识
        updateRequestDto.setLang(AppUtils.getAcceptLanguageForUpdate());
        // 产品 ID 号
        updateRequestDto.setProductid(ConfConfig.getInstance().readClientConfig().productID);
        // Each call returns a freshly created object, so callers can change it without affecting
        // later requests.
        return updateRequestDto;
    }

    public Integer getPartnerId() {
        return partnerId;
    }
}
