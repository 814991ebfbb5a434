/*
 * Holds one parsed cervical vessel ultrasound record, split into three objects that getInfo
 * reaches through InfoBean: the examination itself, its plaque findings and its stenosis findings.
 * getType returns the result field. The plaque and stenosis objects repeat one naming grid: a site
 * (Carotid, Internal, Sa, Sinus, Va), then for plaques an attribute (Echoing, Form, Ulcer), then a
 * side (Left, Right). Every value is a String kept as received, and each setter changes only its
 * own field of its own object.
 */
package com.pelravex.stroke.module_stroke.res;

/**
 * Cervical vessel ultrasound: the answer of /api/stk/cmt/cv/get, with each of its three parts as
 * one object.
 */
public class Stroke9Res {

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
     * Each part is read separately, and a part absent from the answer reads as null, so a caller
     * must check each getter's result before reading its fields; beyond sitting in one InfoBean
     * the three parts are not linked in Java.
     */
    public static class InfoBean {

        private StrokeCervicalVesselsBean strokeCervicalVessels;
        private StrokeCervicalVesselsPlaqueBean strokeCervicalVesselsPlaque;
        private StrokeCervicalVesselsNarrowBean strokeCervicalVesselsNarrow;

        /**
         * Getters return the held objects themselves, so setting a field on a returned part
         * changes the object kept in this InfoBean.
         */
        public StrokeCervicalVesselsBean getStrokeCervicalVessels() {
            return strokeCervicalVessels;
        }

        public StrokeCervicalVesselsPlaqueBean getStrokeCervicalVesselsPlaque() {
            return strokeCervicalVesselsPlaque;
        }

        /**
         * InfoBean has no setters, so code here cannot swap a part for another object, only change
         * the fields of the one returned.
         */
        public StrokeCervicalVesselsNarrowBean getStrokeCervicalVesselsNarrow() {
            return strokeCervicalVesselsNarrow;
        }
    }

    /** The cervical vessel ultrasound examination. */
    public static class StrokeCervicalVesselsBean {
        /**
         * id has no accessor in this class, so code here can neither read nor change it, and
         * strokeBaseInfoId has only a setter; the same holds in the plaque and stenosis objects.
         */
        private String id;
        private String strokeBaseInfoId;
        /**
         * checkTime, checkUser, checkDeptName and checkResult describe the examination as a whole,
         * not a single vessel.
         */
        private String checkTime;
        private String checkUser;
        private String checkDeptName;
        private String checkResult;
        /**
         * imtNeckLeft and imtNeckRight are separate Strings, so one side can be filled while the
         * other stays null.
         */
        private String imtNeckLeft;
        private String imtNeckRight;

        /**
         * Setting strokeBaseInfoId here does not set it on the plaque or stenosis part; each of
         * the three objects carries its own field.
         */
        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        /**
         * The accessors below follow field order and touch one field each; none checks or formats
         * its value.
         */
        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getCheckUser() {
            return checkUser;
        }

        public void setCheckUser(String checkUser) {
            this.checkUser = checkUser;
        }

        public String getCheckDeptName() {
            return checkDeptName;
        }

        public void setCheckDeptName(String checkDeptName) {
            this.checkDeptName = checkDeptName;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        /**
         * getImtNeckLeft and getImtNeckRight return the two sides separately; no combined value is
         * computed here.
         */
        public String getImtNeckLeft() {
            return imtNeckLeft;
        }

        public void setImtNeckLeft(String imtNeckLeft) {
            this.imtNeckLeft = imtNeckLeft;
        }

        public String getImtNeckRight() {
            return imtNeckRight;
        }

        public void setImtNeckRight(String imtNeckRight) {
            this.imtNeckRight = imtNeckRight;
        }
    }

    /** A plaque. */
    public static class StrokeCervicalVesselsPlaqueBean {
        private String id;
        private String strokeBaseInfoId;
        /**
         * plaqueNumber is text like every other value, so a count arrives as, for example, "2" and
         * must be parsed before use as a number; nothing here ties it to how many site fields are
         * filled.
         */
        private String plaqueNumber;
        /**
         * The thirty site fields form a grid of five sites, three attributes and two sides, 5 × 3
         * × 2 = 30. A name reads plaque, site, attribute, side, so plaqueSinusFormRight is the
         * Form finding at the Sinus site on the right.
         */
        private String plaqueCarotidEchoingLeft;
        private String plaqueCarotidEchoingRight;
        private String plaqueCarotidFormLeft;
        private String plaqueCarotidFormRight;
        private String plaqueCarotidUlcerLeft;
        private String plaqueCarotidUlcerRight;
        /**
         * Sites follow in alphabetical order, Carotid, Internal, Sa, Sinus, Va, and within a site
         * Echoing, Form, Ulcer, each Left before Right, so any field can be found by its place in
         * the grid.
         */
        private String plaqueInternalEchoingLeft;
        private String plaqueInternalEchoingRight;
        private String plaqueInternalFormLeft;
        private String plaqueInternalFormRight;
        private String plaqueInternalUlcerLeft;
        private String plaqueInternalUlcerRight;
        private String plaqueSaEchoingLeft;
        private String plaqueSaEchoingRight;
        private String plaqueSaFormLeft;
        private String plaqueSaFormRight;
        private String plaqueSaUlcerLeft;
        private String plaqueSaUlcerRight;
        private String plaqueSinusEchoingLeft;
        private String plaqueSinusEchoingRight;
        private String plaqueSinusFormLeft;
        private String plaqueSinusFormRight;
        private String plaqueSinusUlcerLeft;
        private String plaqueSinusUlcerRight;
        private String plaqueVaEchoingLeft;
        private String plaqueVaEchoingRight;
        private String plaqueVaFormLeft;
        private String plaqueVaFormRight;
        private String plaqueVaUlcerLeft;
        private String plaqueVaUlcerRight;

        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        /**
         * Accessors follow the field grid in the same order, each getter before its setter.
         */
        public String getPlaqueNumber() {
            return plaqueNumber;
        }

        public void setPlaqueNumber(String plaqueNumber) {
            this.plaqueNumber = plaqueNumber;
        }

        /**
         * Each Carotid accessor reads or writes one side of one attribute, so filling a left value
         * never fills the matching right one.
         */
        public String getPlaqueCarotidEchoingLeft() {
            return plaqueCarotidEchoingLeft;
        }

        public void setPlaqueCarotidEchoingLeft(String plaqueCarotidEchoingLeft) {
            this.plaqueCarotidEchoingLeft = plaqueCarotidEchoingLeft;
        }

        public String getPlaqueCarotidEchoingRight() {
            return plaqueCarotidEchoingRight;
        }

        public void setPlaqueCarotidEchoingRight(String plaqueCarotidEchoingRight) {
            this.plaqueCarotidEchoingRight = plaqueCarotidEchoingRight;
        }

        public String getPlaqueCarotidFormLeft() {
            return plaqueCarotidFormLeft;
        }

        public void setPlaqueCarotidFormLeft(String plaqueCarotidFormLeft) {
            this.plaqueCarotidFormLeft = plaqueCarotidFormLeft;
        }

        public String getPlaqueCarotidFormRight() {
            return plaqueCarotidFormRight;
        }

        public void setPlaqueCarotidFormRight(String plaqueCarotidFormRight) {
            this.plaqueCarotidFormRight = plaqueCarotidFormRight;
        }

        public String getPlaqueCarotidUlcerLeft() {
            return plaqueCarotidUlcerLeft;
        }

        public void setPlaqueCarotidUlcerLeft(String plaqueCarotidUlcerLeft) {
            this.plaqueCarotidUlcerLeft = plaqueCarotidUlcerLeft;
        }

        public String getPlaqueCarotidUlcerRight() {
            return plaqueCarotidUlcerRight;
        }

        public void setPlaqueCarotidUlcerRight(String plaqueCarotidUlcerRight) {
            this.plaqueCarotidUlcerRight = plaqueCarotidUlcerRight;
        }

        /**
         * getPlaqueInternalUlcerRight, for example, returns plaqueInternalUlcerRight, the Ulcer
         * finding at the Internal site on the right, or null when the answer had no such field.
         */
        public String getPlaqueInternalEchoingLeft() {
            return plaqueInternalEchoingLeft;
        }

        public void setPlaqueInternalEchoingLeft(String plaqueInternalEchoingLeft) {
            this.plaqueInternalEchoingLeft = plaqueInternalEchoingLeft;
        }

        public String getPlaqueInternalEchoingRight() {
            return plaqueInternalEchoingRight;
        }

        public void setPlaqueInternalEchoingRight(String plaqueInternalEchoingRight) {
            this.plaqueInternalEchoingRight = plaqueInternalEchoingRight;
        }

        public String getPlaqueInternalFormLeft() {
            return plaqueInternalFormLeft;
        }

        public void setPlaqueInternalFormLeft(String plaqueInternalFormLeft) {
            this.plaqueInternalFormLeft = plaqueInternalFormLeft;
        }

        public String getPlaqueInternalFormRight() {
            return plaqueInternalFormRight;
        }

        public void setPlaqueInternalFormRight(String plaqueInternalFormRight) {
            this.plaqueInternalFormRight = plaqueInternalFormRight;
        }

        public String getPlaqueInternalUlcerLeft() {
            return plaqueInternalUlcerLeft;
        }

        public void setPlaqueInternalUlcerLeft(String plaqueInternalUlcerLeft) {
            this.plaqueInternalUlcerLeft = plaqueInternalUlcerLeft;
        }

        public String getPlaqueInternalUlcerRight() {
            return plaqueInternalUlcerRight;
        }

        public void setPlaqueInternalUlcerRight(String plaqueInternalUlcerRight) {
            this.plaqueInternalUlcerRight = plaqueInternalUlcerRight;
        }

        /**
         * getPlaqueSaEchoingLeft and its neighbours read the Sa site; each value comes back
         * exactly as parsed or set, with no trimming or default.
         */
        public String getPlaqueSaEchoingLeft() {
            return plaqueSaEchoingLeft;
        }

        public void setPlaqueSaEchoingLeft(String plaqueSaEchoingLeft) {
            this.plaqueSaEchoingLeft = plaqueSaEchoingLeft;
        }

        public String getPlaqueSaEchoingRight() {
            return plaqueSaEchoingRight;
        }

        public void setPlaqueSaEchoingRight(String plaqueSaEchoingRight) {
            this.plaqueSaEchoingRight = plaqueSaEchoingRight;
        }

        public String getPlaqueSaFormLeft() {
            return plaqueSaFormLeft;
        }

        public void setPlaqueSaFormLeft(String plaqueSaFormLeft) {
            this.plaqueSaFormLeft = plaqueSaFormLeft;
        }

        public String getPlaqueSaFormRight() {
            return plaqueSaFormRight;
        }

        public void setPlaqueSaFormRight(String plaqueSaFormRight) {
            this.plaqueSaFormRight = plaqueSaFormRight;
        }

        public String getPlaqueSaUlcerLeft() {
            return plaqueSaUlcerLeft;
        }

        public void setPlaqueSaUlcerLeft(String plaqueSaUlcerLeft) {
            this.plaqueSaUlcerLeft = plaqueSaUlcerLeft;
        }

        public String getPlaqueSaUlcerRight() {
            return plaqueSaUlcerRight;
        }

        public void setPlaqueSaUlcerRight(String plaqueSaUlcerRight) {
            this.plaqueSaUlcerRight = plaqueSaUlcerRight;
        }

        /**
         * For the Sinus site the accessors pair as before: setPlaqueSinusUlcerLeft("x") followed
         * by getPlaqueSinusUlcerLeft() returns "x", while getPlaqueSinusUlcerRight() keeps its old
         * value.
         */
        public String getPlaqueSinusEchoingLeft() {
            return plaqueSinusEchoingLeft;
        }

        public void setPlaqueSinusEchoingLeft(String plaqueSinusEchoingLeft) {
            this.plaqueSinusEchoingLeft = plaqueSinusEchoingLeft;
        }

        public String getPlaqueSinusEchoingRight() {
            return plaqueSinusEchoingRight;
        }

        public void setPlaqueSinusEchoingRight(String plaqueSinusEchoingRight) {
            this.plaqueSinusEchoingRight = plaqueSinusEchoingRight;
        }

        public String getPlaqueSinusFormLeft() {
            return plaqueSinusFormLeft;
        }

        public void setPlaqueSinusFormLeft(String plaqueSinusFormLeft) {
            this.plaqueSinusFormLeft = plaqueSinusFormLeft;
        }

        public String getPlaqueSinusFormRight() {
            return plaqueSinusFormRight;
        }

        public void setPlaqueSinusFormRight(String plaqueSinusFormRight) {
            this.plaqueSinusFormRight = plaqueSinusFormRight;
        }

        public String getPlaqueSinusUlcerLeft() {
            return plaqueSinusUlcerLeft;
        }

        public void setPlaqueSinusUlcerLeft(String plaqueSinusUlcerLeft) {
            this.plaqueSinusUlcerLeft = plaqueSinusUlcerLeft;
        }

        public String getPlaqueSinusUlcerRight() {
            return plaqueSinusUlcerRight;
        }

        public void setPlaqueSinusUlcerRight(String plaqueSinusUlcerRight) {
            this.plaqueSinusUlcerRight = plaqueSinusUlcerRight;
        }

        /**
         * The Va accessors close the grid; with them the plaque object has 31 getter and setter
         * pairs, plaqueNumber plus the 30 site fields.
         */
        public String getPlaqueVaEchoingLeft() {
            return plaqueVaEchoingLeft;
        }

        public void setPlaqueVaEchoingLeft(String plaqueVaEchoingLeft) {
            this.plaqueVaEchoingLeft = plaqueVaEchoingLeft;
        }

        public String getPlaqueVaEchoingRight() {
            return plaqueVaEchoingRight;
        }

        public void setPlaqueVaEchoingRight(String plaqueVaEchoingRight) {
            this.plaqueVaEchoingRight = plaqueVaEchoingRight;
        }

        public String getPlaqueVaFormLeft() {
            return plaqueVaFormLeft;
        }

        public void setPlaqueVaFormLeft(String plaqueVaFormLeft) {
            this.plaqueVaFormLeft = plaqueVaFormLeft;
        }

        public String getPlaqueVaFormRight() {
            return plaqueVaFormRight;
        }

        public void setPlaqueVaFormRight(String plaqueVaFormRight) {
            this.plaqueVaFormRight = plaqueVaFormRight;
        }

        public String getPlaqueVaUlcerLeft() {
            return plaqueVaUlcerLeft;
        }

        public void setPlaqueVaUlcerLeft(String plaqueVaUlcerLeft) {
            this.plaqueVaUlcerLeft = plaqueVaUlcerLeft;
        }

        public String getPlaqueVaUlcerRight() {
            return plaqueVaUlcerRight;
        }

        public void setPlaqueVaUlcerRight(String plaqueVaUlcerRight) {
            this.plaqueVaUlcerRight = plaqueVaUlcerRight;
        }
    }

    /** A stenosis. */
    public static class StrokeCervicalVesselsNarrowBean {
        /**
         * id and strokeBaseInfoId behave as in the other two parts: no accessor for id, and only a
         * setter for strokeBaseInfoId.
         */
        private String id;
        private String strokeBaseInfoId;
        /**
         * The ten stenosis fields use the same five sites and two sides as the plaques but have no
         * attribute, 5 × 2 = 10. A name reads nb, site, Nr, side, so nbVaNrLeft is the Va site on
         * the left.
         */
        private String nbCarotidNrLeft;
        private String nbCarotidNrRight;
        private String nbInternalNrLeft;
        private String nbInternalNrRight;
        private String nbSaNrLeft;
        private String nbSaNrRight;
        private String nbSinusNrLeft;
        private String nbSinusNrRight;
        private String nbVaNrLeft;
        private String nbVaNrRight;

        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        /**
         * Accessors follow field order, each getter before its setter, and a value absent from the
         * answer reads as null.
         */
        public String getNbCarotidNrLeft() {
            return nbCarotidNrLeft;
        }

        public void setNbCarotidNrLeft(String nbCarotidNrLeft) {
            this.nbCarotidNrLeft = nbCarotidNrLeft;
        }

        public String getNbCarotidNrRight() {
            return nbCarotidNrRight;
        }

        public void setNbCarotidNrRight(String nbCarotidNrRight) {
            this.nbCarotidNrRight = nbCarotidNrRight;
        }

        public String getNbInternalNrLeft() {
            return nbInternalNrLeft;
        }

        public void setNbInternalNrLeft(String nbInternalNrLeft) {
            this.nbInternalNrLeft = nbInternalNrLeft;
        }

        public String getNbInternalNrRight() {
            return nbInternalNrRight;
        }

        public void setNbInternalNrRight(String nbInternalNrRight) {
            this.nbInternalNrRight = nbInternalNrRight;
        }

        public String getNbSaNrLeft() {
            return nbSaNrLeft;
        }

        public void setNbSaNrLeft(String nbSaNrLeft) {
            this.nbSaNrLeft = nbSaNrLeft;
        }

        public String getNbSaNrRight() {
            return nbSaNrRight;
        }

        public void setNbSaNrRight(String nbSaNrRight) {
            this.nbSaNrRight = nbSaNrRight;
        }

        /**
         * nbSinusNrLeft and nbSinusNrRight match the Sinus plaque fields by site and side only;
         * setting one here leaves the plaque object unchanged.
         */
        public String getNbSinusNrLeft() {
            return nbSinusNrLeft;
        }

        public void setNbSinusNrLeft(String nbSinusNrLeft) {
            this.nbSinusNrLeft = nbSinusNrLeft;
        }

        public String getNbSinusNrRight() {
            return nbSinusNrRight;
        }

        public void setNbSinusNrRight(String nbSinusNrRight) {
            this.nbSinusNrRight = nbSinusNrRight;
        }

        public String getNbVaNrLeft() {
            return nbVaNrLeft;
        }

        public void setNbVaNrLeft(String nbVaNrLeft) {
            this.nbVaNrLeft = nbVaNrLeft;
        }

        /**
         * With nbVaNrRight the ten stenosis pairs are complete, one per site and side.
         */
        public String getNbVaNrRight() {
            return nbVaNrRight;
        }

        public void setNbVaNrRight(String nbVaNrRight) {
            this.nbVaNrRight = nbVaNrRight;
        }
    }
}
