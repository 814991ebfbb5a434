package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * 主席的统计事件
 */
public class UmsChair extends UmsBaseUser {

    public UmsChair() {
        super("chair");
    }
}
