/*
 * Carries either a va value with testtime and kf codes and an optional id, or a delete request for
 * one id.
 */
package com.pelravex.stroke.event;

public class XuetangEvent {
    public String id = null;
    public String va;
    public int testtime;//0-7
    public int kf;//0,1
    public boolean delete=false;//删除血糖

    public XuetangEvent(String va, int testtime, int kf, String id) {
        this.va = va;
        this.testtime = testtime;
        this.kf = kf;
        this.id = id;
    }

    /**
     * In this delete form, va stays null and testtime and kf stay 0.
     */
    public XuetangEvent(String id, boolean delete) {
        this.id = id;
        this.delete = delete;
    }
}
