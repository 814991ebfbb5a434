package com.pelravex.stroke.modulepinggu.bean;

/**
 * A Bluetooth device found by a scan: its address and name.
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
