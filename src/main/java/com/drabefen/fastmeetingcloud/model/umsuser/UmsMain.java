package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * 主讲人的统计事件
 */
public class UmsMain extends UmsBaseUser {

    public UmsMain() {
        super("main");
    }
}
