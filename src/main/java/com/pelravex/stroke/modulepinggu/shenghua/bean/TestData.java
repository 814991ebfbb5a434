package com.pelravex.stroke.modulepinggu.shenghua.bean;

/**
 * 选择列表的一项：显示的文字和它的代码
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
