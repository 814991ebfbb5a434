package com.drabefen.nativeapi.adaptor;

/**
 * The client configuration (config.xml).
 */
public class ClientConfig {
    public RoomConfig config = new RoomConfig();
    /** 2 is the data layout. */
    public int initWndMode;
    public String productID = "";
    public String productName = "";
    public String clientVersion = "";
    /** The default list of public cloud servers. */
    public String[] lsDefServer = new String[0];
}
