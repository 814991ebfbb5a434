package com.drabefen.nativeapi.adaptor;

/**
 * 网络参数：服务器端口。
 */
public class NetworkParam implements Cloneable {
    public boolean setServerPort;
    public int serverPort = 1089;

    public NetworkParam copy() {
        try {
            return (NetworkParam) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
