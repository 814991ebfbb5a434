/*
 * serverPort defaults to 1089 when nothing is saved; copy duplicates both primitive fields, so
 * copies are independent.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * Network parameters: the server port.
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
