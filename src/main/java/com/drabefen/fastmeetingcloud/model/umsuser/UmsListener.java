package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * The statistics events of a listener.
 */
public class UmsListener extends UmsBaseUser {

    public UmsListener() {
        super("listener");
    }
}
