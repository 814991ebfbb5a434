package com.pelravex.stroke.module_stroke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 字典（/api/sys/dict/list-by-code）的返回，如民族 sys_nation、检测类型 det_type。
 */
public class NationBean implements Serializable {
    public int result;
    public String message;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String itemName;
        public String itemValue;

        public String getItemName() {
            return itemName;
        }

        public String getItemValue() {
            return itemValue;
        }
    }
}
