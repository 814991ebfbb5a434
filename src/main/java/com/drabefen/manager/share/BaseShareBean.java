package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * 会议中的一项共享数据(白板、屏幕共享、媒体共享), 由 ShareBeanManager 按顺序管理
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
