package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * 出席者的统计事件
 */
public class UmsAttender extends UmsBaseUser {

    public UmsAttender() {
        super("attender");
    }
}
