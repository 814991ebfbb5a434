/*
 * Carries connection-state changes and measurement outcomes from the Bluetooth layer to
 * CardioChekActivity over EventBus; the state field tells which kind an event is. Only the int
 * constructor changes state. The other two leave it at STATE_VALUE, so both readings and failure
 * messages reach the activity's value branch.
 */
package com.pelravex.stroke.modulepinggu.CardioChek;

public class CardioEvent {

    public static final int STATE_DIS_CONNECTTED = -1;
    public static final int STATE_SEARCHING = 0;
    public static final int STATE_FINNED = 1;
    public static final int STATE_CONNECTTED = 2;
    public static final int STATE_VALUE=3;

    /**
     * 胆固醇单位
     */
    public enum UnitType {
        type_mmol, type_mg, type_g
    }

    float CHOL;
    float HDLCHOL;
    float TRIG;
    float CALCLDL;
    UnitType unittype;
    float TCHDL;

    public int state=STATE_VALUE;



    public String msg="测量成功";

    public boolean ok = true;

    /**
     * Parses each reading; for example "5.2" becomes 5.2f. A non-numeric string throws
     * NumberFormatException, and no event is built.
     */
    public CardioEvent(String CHOL, String HDLCHOL, String TRIG, String CALCLDL,UnitType unittype) {
        this.CHOL = Float.parseFloat(CHOL);
        this.HDLCHOL = Float.parseFloat(HDLCHOL);
        this.TRIG = Float.parseFloat(TRIG);
        this.CALCLDL = Float.parseFloat(CALCLDL);
        this.unittype = unittype;
    }

    public CardioEvent(int state){
        this.state=state;
    }


    public CardioEvent(boolean ok, String msg) {
        this.ok = ok;
        this.msg = msg;
    }


}
