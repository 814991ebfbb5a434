/*
 * Builds the update request sent to the update server and remembers the partner id between calls.
 * getInstance creates the single instance on first use. Each call fills a new UpdateRequestDto
 * with the partner id, app key, current version, language, channel, app id and product id.
 */
package com.drabefen.fastmeetingcloud.model.updatecenter;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.nativeapi.interfaces.ConfConfig;

public class UpdateCenterModel {
    private static UpdateCenterModel instance = null;

    public static UpdateCenterModel getInstance() {
        if (instance == null) {
            instance = new UpdateCenterModel();
        }
        return instance;
    }

    /**
     * ums服务器的合作编号
     */
    Integer partnerId = null;

    private UpdateCenterModel() {

    }

    /**
     * @param id 合作编号，传 null 时使用已保存的合作编号
     * @return 获取updateRequestDto数据对象
     */
    public UpdateRequestDto getUpdateRequestDto(Integer id) {
        UpdateRequestDto updateRequestDto = new UpdateRequestDto();
        //设置合作编号id
        if (id != null) {
            updateRequestDto.setBpartnerId(id);
            this.partnerId = id;
        } else if (partnerId != null) {
            updateRequestDto.setBpartnerId(partnerId);
        } else {
            updateRequestDto.setBpartnerId(0);
        }

        //设置appkey
        if (ServerManager.getInstance().isCurFMServer()) {
            updateRequestDto.setAppkey(UmsUtils.getAppKey());
        } else {
            updateRequestDto.setAppkey("YOUR_APP_KEY");
        }
        //设置当前版本
        updateRequestDto.setCurversion(UmsUtils.getVersionName());
        //设置当前语言
        updateRequestDto.setLang(AppUtils.getAcceptLanguageForUpdate());
        //设置当前渠道
        updateRequestDto.setChannel(UmsUtils.getChannel());
        //设置当前应用编号
        updateRequestDto.setAppid(UmsUtils.getAppID());
        //设置当前产品id
        updateRequestDto.setProductid(ConfConfig.getInstance().readClientConfig().productID);

        return updateRequestDto;

    }

    public Integer getPartnerId() {
        return partnerId;
    }
}
