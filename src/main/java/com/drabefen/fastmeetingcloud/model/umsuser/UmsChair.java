package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * The statistics events of the chair.
 */
public class UmsChair extends UmsBaseUser {

    public UmsChair() {
        super("chair");
    }
}
