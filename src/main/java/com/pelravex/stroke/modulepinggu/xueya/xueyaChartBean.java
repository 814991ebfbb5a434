/*
 * Plain holder for one chart point: date and time labels, readings, point color and a count
 * starting at 1.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import java.util.Date;

public class xueyaChartBean {

    public String date;
    public String time;
    public float xuetang;
    public float xuetangscale;
    public int xuetangboa;
    public int high;
    public int low;
    public int heart;
    public int pointColor;
    public Date reldate;
    public int count = 1;

}
