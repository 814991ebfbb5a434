/*
 * Reply holder whose payload is a list of small rows, unlike the single-object payloads of the
 * other reply classes here. Each row carries id, strokeBaseInfoId, isStroke, relation, persons and
 * isChd, all as Strings, and the outer accessors again rename result, message and data to type,
 * msg and info.
 */
package com.pelravex.stroke.module_stroke.res;

import java.util.List;

public class Stroke3Res {

    /**
     * Null until setInfo runs, and it may also be empty, so callers handle both cases before
     * iterating.
     */
    private List<InfoBean> data;
    private String message;
    private String result;

    public String getType() {
        return result;
    }

    public void setType(String result) {
        this.result = result;
    }

    public String getMsg() {
        return message;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<InfoBean> getInfo() {
        return data;
    }

    public void setInfo(List<InfoBean> data) {
        this.data = data;
    }

    public static class InfoBean {

        private String id;
        private String strokeBaseInfoId;
        private String isStroke;
        private String relation;
        /**
         * persons is a String, so any count must be parsed by the caller.
         */
        private String persons;
        private String isChd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStrokeBaseInfoId() {
            return strokeBaseInfoId;
        }

        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        public String getIsStroke() {
            return isStroke;
        }

        public void setIsStroke(String isStroke) {
            this.isStroke = isStroke;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getPersons() {
            return persons;
        }

        public void setPersons(String persons) {
            this.persons = persons;
        }

        public String getIsChd() {
            return isChd;
        }

        public void setIsChd(String isChd) {
            this.isChd = isChd;
        }
    }
}
