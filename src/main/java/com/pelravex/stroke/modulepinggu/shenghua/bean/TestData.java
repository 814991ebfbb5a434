package com.pelravex.stroke.modulepinggu.shenghua.bean;

/**
 * One item of a choice list: the text shown and its code.
 */
public class TestData {
    private String data;
    public int type;

    public TestData(String data, int type) {
        this.data = data;
        this.type = type;
    }

    public String getData() {
        return data;
    }
}
