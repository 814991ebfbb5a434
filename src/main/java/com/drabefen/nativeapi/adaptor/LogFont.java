package com.drabefen.nativeapi.adaptor;

/**
 * The font of whiteboard text.
 */
public class LogFont {
    public int height;
    public int weight;
    public byte italic;
    public String faceName = "";
}
