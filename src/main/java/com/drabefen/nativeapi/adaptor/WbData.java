/*
 * Groups nested holders: PWBData wraps one Document (file name and type), and Size holds two
 * dimensions, cx and cy.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * Whiteboard data: document details and page size.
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
