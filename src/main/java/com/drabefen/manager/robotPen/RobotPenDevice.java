package com.drabefen.manager.robotPen;

/**
 * A pen found by a scan: its name, Bluetooth address and connection state (0 not connected, 1
 * connecting, 6 connected).
 */
public class RobotPenDevice {

    private final String name;

    private final String address;

    private int connectState;

    public RobotPenDevice(String name, String address, int connectState) {
        this.name = name;
        this.address = address;
        this.connectState = connectState;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }
}
