/*
 * Reply holder with public result, message and data fields, where data is an InfoBean carrying two
 * ids, an int state and a list of integer tab states. InfoBean fields are public and also have
 * getters and setters, so both ways of access reach the same value.
 */
package com.pelravex.stroke.module_stroke.res;

import java.util.List;

public class IsSubmit {

    public String result;
    public String message;
    public InfoBean data;

    public static class InfoBean {

        public String patientId;
        public String strokeBaseInfoId;
        /**
         * As a primitive int, state reads 0 when never set, while the String fields stay null.
         */
        public int state;
        public List<Integer> tabState;

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getStrokeBaseInfoId() {
            return strokeBaseInfoId;
        }

        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Returns the stored list itself, so a change made through it shows in this bean.
         */
        public List<Integer> getTabState() {
            return tabState;
        }

        public void setTabState(List<Integer> tabState) {
            this.tabState = tabState;
        }
    }
}
