package com.pelravex.stroke.utils;

/**
 * 字节与十六进制字符串的转换（蓝牙数据日志用）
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
     * 例如 {0x41, 0x0A} 变成 "41 0A"；null 变成 ""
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
