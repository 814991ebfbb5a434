package com.drabefen.fastmeetingcloud.model.update;

/**
 * A new version that was found.
 */
public class UpdateResponse {
    public String title;
    public String desc;
    /**
     * The download addresses, separated by ";".
     */
    public String downloadUrl;
    public String newVersion;
    /**
     * true: the update may be postponed; false: it must be installed.
     */
    public boolean optionalUpdate;
}
