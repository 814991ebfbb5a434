/*
 * Reply holder whose payload is one InfoBean of string entries: ids, pastStroke, ptc, riskLevel,
 * several is-prefixed entries, body measures and family history. The outer accessors do not share
 * the field names: getType and setType work on result, getMsg and setMsg on message, and getInfo
 * and setInfo on data. Every field is private and there is no constructor, so each starts as null
 * until its setter runs.
 */
package com.pelravex.stroke.module_stroke.res;

public class Stroke10Res {

    /**
     * Payload of the reply, reached only through getInfo and setInfo.
     */
    private InfoBean data;
    private String message;
    private String result;

    /**
     * Under JavaBeans naming this pair exposes a property called type, though the value lives in
     * result.
     */
    public String getType() {
        return result;
    }

    public void setType(String result) {
        this.result = result;
    }

    /**
     * Exposes message under the name msg.
     */
    public String getMsg() {
        return message;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    /**
     * Exposes data under the name info and returns null until setInfo has been called.
     */
    public InfoBean getInfo() {
        return data;
    }

    public void setInfo(InfoBean data) {
        this.data = data;
    }

    /**
     * Each value is kept as a String, including height, weight and bmi, so any arithmetic needs
     * parsing by the caller, and an empty or non-numeric entry is stored as given.
     */
    public static class InfoBean {

        /**
         * id, patientId and strokeBaseInfoId are separate strings; strokeBaseInfoId also appears
         * in IsSubmit.InfoBean and in the other InfoBean types here.
         */
        private String id;
        private String patientId;
        private String strokeBaseInfoId;
        private String pastStroke;
        private String ptc;
        private String riskLevel;
        private String isHyper;
        private String isSugar;
        private String isHeart;
        private String isSmoke;
        private String isBloodFat;
        /**
         * bmi is held on its own beside height and weight; nothing in this class derives it from
         * them, so the three values can disagree when set separately.
         */
        private String height;
        private String weight;
        private String bmi;
        private String isBmi;
        private String isSport;
        private String isFamilyHistory;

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

        public String getStrokeBaseInfoId() {
            return strokeBaseInfoId;
        }

        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        public String getPastStroke() {
            return pastStroke;
        }

        public void setPastStroke(String pastStroke) {
            this.pastStroke = pastStroke;
        }

        public String getPtc() {
            return ptc;
        }

        public void setPtc(String ptc) {
            this.ptc = ptc;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getIsHyper() {
            return isHyper;
        }

        public void setIsHyper(String isHyper) {
            this.isHyper = isHyper;
        }

        public String getIsSugar() {
            return isSugar;
        }

        public void setIsSugar(String isSugar) {
            this.isSugar = isSugar;
        }

        public String getIsHeart() {
            return isHeart;
        }

        public void setIsHeart(String isHeart) {
            this.isHeart = isHeart;
        }

        public String getIsSmoke() {
            return isSmoke;
        }

        public void setIsSmoke(String isSmoke) {
            this.isSmoke = isSmoke;
        }

        public String getIsBloodFat() {
            return isBloodFat;
        }

        public void setIsBloodFat(String isBloodFat) {
            this.isBloodFat = isBloodFat;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getIsBmi() {
            return isBmi;
        }

        public void setIsBmi(String isBmi) {
            this.isBmi = isBmi;
        }

        public String getIsSport() {
            return isSport;
        }

        public void setIsSport(String isSport) {
            this.isSport = isSport;
        }

        public String getIsFamilyHistory() {
            return isFamilyHistory;
        }

        /**
         * Last of the plain accessor pairs; like every setter here it stores the argument as is,
         * with no null or format check.
         */
        public void setIsFamilyHistory(String isFamilyHistory) {
            this.isFamilyHistory = isFamilyHistory;
        }
    }
}
