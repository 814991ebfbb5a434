/*
 * Public data fields only; bmih and bmiw start at zero, and the other fields take Java defaults.
 */
package com.pelravex.stroke.modulepinggu.bean;

public class PingguFormInNet {
    public String result;
    public long mills;
    public String value;
    public int bmih=0;
    public int bmiw=0;

    public int type;
}
