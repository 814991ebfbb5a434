/*
 * Carries either a device status or a measurement result as one event object, and which fields
 * mean anything depends on the constructor used. The state constructor forces ok to true and
 * leaves type and values at zero. The result constructor keeps the default success message when
 * msg is empty, while the two-argument form stores msg as given.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

import android.text.TextUtils;

public class BeneEvent {
    public static final int STATE_DIS_CONNECTTED = -1;//未链接状态

    public static final int STATE_SEARCHING = 0;//搜索设备中

    public static final int STATE_CONNECTTED = 2;//连接成功
    public static final int STATE_FINNED = 1;//采集完毕
    public static final int STATE_VALUE = 3;//获取到了值
    /**
     * Defaults to STATE_VALUE, so both result constructors report the value state.
     */
    public int state = STATE_VALUE;
    public String msg = "测量成功";

    public boolean ok;


    public int type;
    public int value;


    public static final int TYPE_GLU = 1;
    public static final int TYPE_UA = 2;
    public static final int TYPE_CHOL = 3;
    public static final int TYPE_HB = 4;
    public float mmolvalue;



    public BeneEvent(boolean ok, String msg) {
        this.ok = ok;
        this.msg = msg;
    }

    public BeneEvent(boolean ok, String msg, int type, int value, float mmolvalue) {
        this.ok = ok;
        if (!TextUtils.isEmpty(msg)) {
            this.msg = msg;
        }
        this.type = type;
        this.value = value;
        this.mmolvalue = mmolvalue;
    }


    public BeneEvent(int state) {
        ok = true;
        this.state = state;
    }
}
