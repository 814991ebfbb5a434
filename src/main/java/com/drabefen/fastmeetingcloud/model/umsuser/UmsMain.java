package com.drabefen.fastmeetingcloud.model.umsuser;

/**
 * The statistics events of the presenter.
 */
public class UmsMain extends UmsBaseUser {

    public UmsMain() {
        super("main");
    }
}
