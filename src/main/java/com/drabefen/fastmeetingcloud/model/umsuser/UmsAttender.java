package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * The statistics events of an attendee.
 */
public class UmsAttender extends UmsBaseUser {

    public UmsAttender() {
        super("attender");
    }
}
