package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * 旁听者的统计事件
 */
public class UmsListener extends UmsBaseUser {

    public UmsListener() {
        super("listener");
    }
}
