package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * One piece of shared data in the meeting (whiteboard, screen share, media share), kept in order by
 * ShareBeanManager.
 */
public class BaseShareBean {

    public long id;

    private RoomWndState.DataType type = RoomWndState.DataType.DATA_TYPE_NONE;

    private String title;

    private boolean show;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RoomWndState.DataType getType() {
        return type;
    }

    public void setType(RoomWndState.DataType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return show;
    }

    void setShow(boolean show) {
        this.show = show;
    }
}
