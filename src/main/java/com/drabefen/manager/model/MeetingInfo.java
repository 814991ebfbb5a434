/*
 * Holds one room's identity and layout settings as plain public fields and supports shallow
 * copying.
 */
package com.drabefen.manager.model;

public class MeetingInfo implements Cloneable {
    public long roomID;     // 房间ID
    public String roomName;
    public MeetingModel.ProductType productType;
    public MeetingModel.LayoutType layoutType;   // 当前房间显示布局
    public int videoNumber;
    public MeetingModel.FullType fullType;
    public MeetingModel.DataActive dataActive;   // 数据区布局模式

    @Override
    public Object clone() {
        MeetingInfo meetingInfo = null;
        try {
            meetingInfo = (MeetingInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return meetingInfo;
    }

    @Override
    public String toString() {
        return "{ [ProductType:" + productType + "]" +
                ", layoutType:" + layoutType +
                ", videoNumber:" + videoNumber +
                ", fullType:" + fullType +
                ", dataActive:" + dataActive + "}";
    }
}
