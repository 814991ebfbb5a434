/*
 * Models a response made of a message, a result string and a list of DataBean records, each a flat
 * set of measurement fields. The outer class keeps its fields private behind accessors. DataBean
 * exposes its fields publicly and also through getters and setters, so both paths read and write
 * the same value.
 */
package com.pelravex.stroke.modulepinggu.xuetang.bean;

import java.util.List;

public class res_xuetang {

    private String message;

    /**
     * Read and written only through getSuccess and setSuccess, so the accessor names differ from
     * the field name.
     */
    private String result;
    private List<DataBean> data;

    /**
     * Returns the stored result string unchanged; it is null until setSuccess or whatever fills
     * this object assigns it.
     */
    public String getSuccess() {
        return result;
    }

    public void setSuccess(String success) {
        result = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the list reference itself, so changes made by the caller are visible here; null if
     * never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one stored reading; deviceType is an int here, while XuetangSave holds it as a String.
     */
    public static class DataBean {

        public String id;
        public String patientId;
        public String sugar;
        public int xuetangtime;
        public int deviceType;
        public int terminal;
        public int result;
        public String meaTime;
        /**
         * Has no getter or setter, so it is reached only through the public field.
         */
        public String meaMillTime;
        public String uploaded;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getSugar() {
            return sugar;
        }

        public void setSugar(String sugar) {
            this.sugar = sugar;
        }

        public int getXuetangtime() {
            return xuetangtime;
        }

        public void setXuetangtime(int xuetangtime) {
            this.xuetangtime = xuetangtime;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public int getTerminal() {
            return terminal;
        }

        public void setTerminal(int terminal) {
            this.terminal = terminal;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getMeaTime() {
            return meaTime;
        }

        public void setMeaTime(String meaTime) {
            this.meaTime = meaTime;
        }

        public String getUploaded() {
            return uploaded;
        }

        public void setUploaded(String uploaded) {
            this.uploaded = uploaded;
        }
    }
}
