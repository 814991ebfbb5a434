/*
 * Singleton through a nested holder class, so the one instance is created on the first getInstance
 * call; clear delegates to clearUserCache.
 */
package com.pelravex.stroke;

public class MyUserInfoCache {

    public static MyUserInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    public void buildCache() {
    }

    private void clearUserCache() {

    }

    public void clear() {
        clearUserCache();
    }

    static class InstanceHolder {
        final static MyUserInfoCache instance = new MyUserInfoCache();
    }
}
