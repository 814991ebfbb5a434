package com.pelravex.stroke.module_stroke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of a dictionary (/api/sys/dict/list-by-code), such as the nations sys_nation or the
 * test types det_type.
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
