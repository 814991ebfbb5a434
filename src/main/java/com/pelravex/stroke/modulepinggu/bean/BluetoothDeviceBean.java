package com.pelravex.stroke.modulepinggu.bean;

/**
 * 扫描到的蓝牙设备：地址和名称
 */
public class BluetoothDeviceBean {
    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
