/*
 * An address and port pair. Equality ignores the address's letter case but compares the port
 * exactly, which is what lets ServerHelper replace an entry saved under different casing.
 */
package com.drabefen.manager.server;

import java.util.Locale;

public class ServerParam {

    public final String mServerAddress;
    public final String mServerPort;

    public ServerParam(String serverAddress, String serverPort) {
        mServerAddress = serverAddress;
        mServerPort = serverPort;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof ServerParam) {
            ServerParam temp = (ServerParam) o;
            return mServerAddress.equalsIgnoreCase(temp.mServerAddress) && mServerPort.equals(temp.mServerPort);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the address's case so that pairs equal under equals hash alike. Both fields must
        // be non-null here and in equals.
        return mServerAddress.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() + mServerPort.hashCode();
    }

    @Override
    public String toString() {
        return "ServerParam{" +
                "mServerAddress='" + mServerAddress + '\'' +
                ", mServerPort='" + mServerPort + '\'' +
                '}';
    }
}
