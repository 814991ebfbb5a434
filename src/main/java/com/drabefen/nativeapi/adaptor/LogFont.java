package com.drabefen.nativeapi.adaptor;

/**
 * 白板文字的字体。
 */
public class LogFont {
    public int height;
    public int weight;
    public byte italic;
    public String faceName = "";
}
