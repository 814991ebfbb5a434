package com.drabefen.nativeapi.adaptor;

/**
 * 白板数据：文档信息与页面尺寸。
 */
public class WbData {

    public static class Document {
        public String fileName = "";
        public int docType;
    }

    public static class PWBData {
        public Document document = new Document();
    }

    public static class Size {
        public int cx;
        public int cy;
    }
}
