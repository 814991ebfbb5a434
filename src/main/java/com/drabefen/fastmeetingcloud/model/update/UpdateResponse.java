package com.drabefen.fastmeetingcloud.model.update;

/**
 * 检测到的新版本
 */
public class UpdateResponse {
    public String title;
    public String desc;
    /**
     * 下载地址，多个地址用 ";" 分隔
     */
    public String downloadUrl;
    public String newVersion;
    /**
     * true：可以稍后更新；false：必须更新
     */
    public boolean optionalUpdate;
}
