/*
 * Holds one setting as a code plus a list of candidate values, each guarded by an array of
 * property/value conditions; there are plain getters and setters only, with no matching or
 * selection logic.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.ArrayList;

/**
 * One local feature setting sent by the config centre: a code plus some values with conditions.
 */
public class LocalConfig {
    private String code;
    /**
     * Starts empty, and is null only after setValues(null); getValues hands out this live list, so
     * a caller's additions change the setting itself.
     */
    private ArrayList<Value> values = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<Value> getValues() {
        return values;
    }

    public void setValues(ArrayList<Value> values) {
        this.values = values;
    }

    public static class Value {
        private String value;
        /**
         * An empty array by default; setConditions stores the given array as is, without copying
         * it.
         */
        private Condition[] conditions = new Condition[0];

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Condition[] getConditions() {
            return conditions;
        }

        public void setConditions(Condition[] conditions) {
            this.conditions = conditions;
        }
    }

    public static class Condition {
        private String property;
        private String value;

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
