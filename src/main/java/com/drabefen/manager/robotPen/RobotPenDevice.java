package com.drabefen.manager.robotPen;

/**
 * 扫描到的笔：名称、蓝牙地址和连接状态（0 未连接，1 正在连接，6 已连接）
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
