package com.drabefen.nativeapi.adaptor;

/**
 * 客户端配置(config.xml)。
 */
public class ClientConfig {
    public RoomConfig config = new RoomConfig();
    /** 2 为数据布局 */
    public int initWndMode;
    public String productID = "";
    public String productName = "";
    public String clientVersion = "";
    /** 默认公有云服务器列表 */
    public String[] lsDefServer = new String[0];
}
