/*
 * Holds the parsed child-area answer: getType returns the result field rather than any type value,
 * and getInfo returns the data list, whose entries each carry only an id and a name.
 */
package com.pelravex.stroke.module_stroke.bean;

import java.util.List;

/**
 * The answer of /api/t-areas/get-by-pid: the child areas under one parent area.
 */
public class res_user_address {
    private String result;
    private String message;
    private List<InfoBean> data;

    public String getType() {
        return result;
    }

    public List<InfoBean> getInfo() {
        return data;
    }

    public static class InfoBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
