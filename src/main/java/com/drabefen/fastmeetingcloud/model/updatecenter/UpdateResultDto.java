package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * 升级中心检测结果
 */
public class UpdateResultDto {

    private boolean hasNewVersion;

    private boolean optionalUpdate;

    private String newVersion;

    private String title;

    private String desc;

    /**
     * 安装包下载地址，多个地址用 ";" 分隔
     */
    private String updateUrl;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public boolean isOptionalUpdate() {
        return optionalUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
