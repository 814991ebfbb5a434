package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * The result of a check by the update centre.
 */
public class UpdateResultDto {

    private boolean hasNewVersion;

    private boolean optionalUpdate;

    private String newVersion;

    private String title;

    private String desc;

    /**
     * The installer package download addresses, separated by ";".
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
