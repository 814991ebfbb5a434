/*
 * Holds one parsed electrocardiogram record: getType returns the result field and getInfo the data
 * object, whose fields are Strings kept as received, with no date or number handling here.
 */
package com.pelravex.stroke.module_stroke.res;

/**
 * Electrocardiogram: the answer of /api/stk/cmt/heart/get.
 */
public class Stroke7Res {

    private InfoBean data;
    private String message;
    private String result;

    /**
     * getType is a plain read of result, so callers compare the result String themselves.
     */
    public String getType() {
        return result;
    }

    public InfoBean getInfo() {
        return data;
    }

    /**
     * A field absent from the answer reads as null, and each setter changes only its own field, so
     * filling checkResult leaves checkTime and the others as they were.
     */
    public static class InfoBean {
        private String id;
        private String strokeBaseInfoId;
        private String checkResult;
        private String checkUser;
        private String abnormalType;
        private String checkTime;

        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public String getCheckUser() {
            return checkUser;
        }

        public void setCheckUser(String checkUser) {
            this.checkUser = checkUser;
        }

        public String getAbnormalType() {
            return abnormalType;
        }

        public void setAbnormalType(String abnormalType) {
            this.abnormalType = abnormalType;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }
    }
}
