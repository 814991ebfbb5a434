/*
 * Holds one records-list answer: top-level result and message, and data carrying the list of
 * records. Every record value, including age and date, is kept as a string, and all members are
 * read through getters only.
 */
package com.pelravex.stroke.module_stroke;

import java.util.List;

/**
 * The answer of /api/stk-cmt/record/list: one page of stroke screening records.
 */
public class StrokeRecordsBean {
    private String result;
    private String message;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returned as stored, so it is null when the answer carries no records list.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One screening record; strokeBaseInfoId is the id the per-record survey pages use to load
         * and save their data.
         */
        public static class RecordsBean {
            private String strokeBaseInfoId;
            private String patientId;
            private String userName;
            private String userAge;
            private String userSex;
            private String createDate;
            /** "0" not submitted, "1" submitted. */
            private String status;
            /** "0" low risk, "1" medium risk, "2" stroke. */
            private String riskLevel;

            public String getStrokeBaseInfoId() {
                return strokeBaseInfoId;
            }

            public String getPatientId() {
                return patientId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserAge() {
                return userAge;
            }

            public String getUserSex() {
                return userSex;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getStatus() {
                return status;
            }

            public String getRiskLevel() {
                return riskLevel;
            }
        }
    }
}
