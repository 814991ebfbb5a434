/*
 * Holds one parsed laboratory record: getType returns the result field and getInfo the data
 * object. The data pairs each measurement with the time it was checked, and every value is a
 * String as received, so no unit, number or date handling happens here and callers parse what they
 * need. Each getter and setter touches only its own field.
 */
package com.pelravex.stroke.module_stroke.res;

/**
 * Laboratory tests: the answer of /api/stk/cmt/lab/get.
 */
public class Stroke8Res {

    private InfoBean data;
    private String message;
    private String result;

    public String getType() {
        return result;
    }

    public InfoBean getInfo() {
        return data;
    }

    /**
     * InfoBean is the whole record; the outer class adds only the result and message around it.
     */
    public static class InfoBean {
        private String id;
        private String strokeBaseInfoId;
        /**
         * The three sugar readings each come with their own check time: fasting first, then after
         * meals, then glycosylated hemoglobin.
         */
        private String fastingSugarCheckTime;
        private String fastingSugar;
        private String mealsSugarCheckTime;
        private String mealsSugar;
        private String glycosylatedHemoglobinCheckTime;
        private String glycosylatedHemoglobin;
        /**
         * One blood fat check time covers the four lipid values that follow, which have no times
         * of their own, so changing it moves the time of all four together.
         */
        private String bloodFatCheckTime;
        private String triglyceride;
        private String cholesterol;
        private String lowCholesterol;
        private String heightCholesterol;
        /**
         * Homocysteine is a single time and result pair, the last group of the record.
         */
        private String homocysteineCheckTime;
        private String homocysteineCheckResult;

        /**
         * strokeBaseInfoId has a setter but no getter, and id has neither, so neither key can be
         * read through this class.
         */
        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        public String getFastingSugarCheckTime() {
            return fastingSugarCheckTime;
        }

        public void setFastingSugarCheckTime(String fastingSugarCheckTime) {
            this.fastingSugarCheckTime = fastingSugarCheckTime;
        }

        public String getFastingSugar() {
            return fastingSugar;
        }

        public void setFastingSugar(String fastingSugar) {
            this.fastingSugar = fastingSugar;
        }

        public String getMealsSugarCheckTime() {
            return mealsSugarCheckTime;
        }

        public void setMealsSugarCheckTime(String mealsSugarCheckTime) {
            this.mealsSugarCheckTime = mealsSugarCheckTime;
        }

        public String getMealsSugar() {
            return mealsSugar;
        }

        public void setMealsSugar(String mealsSugar) {
            this.mealsSugar = mealsSugar;
        }

        public String getGlycosylatedHemoglobinCheckTime() {
            return glycosylatedHemoglobinCheckTime;
        }

        public void setGlycosylatedHemoglobinCheckTime(String glycosylatedHemoglobinCheckTime) {
            this.glycosylatedHemoglobinCheckTime = glycosylatedHemoglobinCheckTime;
        }

        public String getGlycosylatedHemoglobin() {
            return glycosylatedHemoglobin;
        }

        public void setGlycosylatedHemoglobin(String glycosylatedHemoglobin) {
            this.glycosylatedHemoglobin = glycosylatedHemoglobin;
        }

        public String getBloodFatCheckTime() {
            return bloodFatCheckTime;
        }

        public void setBloodFatCheckTime(String bloodFatCheckTime) {
            this.bloodFatCheckTime = bloodFatCheckTime;
        }

        /**
         * Setting a single lipid value leaves bloodFatCheckTime untouched, so the shared time
         * still applies to the new value.
         */
        public String getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(String triglyceride) {
            this.triglyceride = triglyceride;
        }

        public String getCholesterol() {
            return cholesterol;
        }

        public void setCholesterol(String cholesterol) {
            this.cholesterol = cholesterol;
        }

        public String getLowCholesterol() {
            return lowCholesterol;
        }

        public void setLowCholesterol(String lowCholesterol) {
            this.lowCholesterol = lowCholesterol;
        }

        public String getHeightCholesterol() {
            return heightCholesterol;
        }

        public void setHeightCholesterol(String heightCholesterol) {
            this.heightCholesterol = heightCholesterol;
        }

        public String getHomocysteineCheckTime() {
            return homocysteineCheckTime;
        }

        public void setHomocysteineCheckTime(String homocysteineCheckTime) {
            this.homocysteineCheckTime = homocysteineCheckTime;
        }

        public String getHomocysteineCheckResult() {
            return homocysteineCheckResult;
        }

        public void setHomocysteineCheckResult(String homocysteineCheckResult) {
            this.homocysteineCheckResult = homocysteineCheckResult;
        }
    }
}
