/*
 * Holds a server address and port as text, with an equality that ignores the case of the address.
 */
package com.drabefen.fastmeetingcloud.model.login;

import java.util.Locale;

/**
 * 服务器参数类
 */
public class ServerParam {
    public final String serverAddress;
    public final String serverPort;

    public ServerParam(String serverAddress, String serverPort) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
    }

    @Override
    public boolean equals(Object obj) {
        // The address comparison ignores case while the port must match exactly, so "Host","1089"
        // equals "host","1089" but not "host","01089".
        if (obj instanceof ServerParam) {
            ServerParam temp = (ServerParam) obj;
            return this.serverAddress.equalsIgnoreCase(temp.serverAddress)
                    && this.serverPort.equals(temp.serverPort);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a case-folded address, so objects that are equal under equalsIgnoreCase get the
        // same hash.
        return serverAddress.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() + serverPort.hashCode();
    }

    @Override
    public String toString() {
        return "ServerParam{" +
                "serverAddress='" + serverAddress + '\'' +
                ", serverPort='" + serverPort + '\'' +
                '}';
    }
}
