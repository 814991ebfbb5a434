package com.pelravex.stroke.utils;

/**
 * Converts between bytes and hex strings (for logging Bluetooth data).
 */
public class ConvertUtils {
    private static ConvertUtils instance;

    public static synchronized ConvertUtils getInstance() {
        if (instance == null) {
            instance = new ConvertUtils();
        }
        return instance;
    }

    /**
     * For example {0x41, 0x0A} becomes "41 0A", and null becomes "".
     */
    public String byteToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data == null) return "";
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }
}
