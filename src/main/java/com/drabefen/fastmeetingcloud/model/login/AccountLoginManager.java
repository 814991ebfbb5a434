/*
 * Routes account logins through one shared manager that builds a fresh PrivateLogin for each login
 * call, hands it the current server list and the caller's callback, and keeps it as currentLogin
 * so that cancelLogin and isLogin act on the latest attempt. Saving and reading the cached name
 * and password each use a separate PrivateLogin, not currentLogin.
 */
package com.drabefen.fastmeetingcloud.model.login;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry point of account login to a private server: each login uses a new PrivateLogin.
 */
public class AccountLoginManager {

    public interface OnLoginCallback {
        void onLoginSuccess();

        void onLoginFailed(int code);
    }

    public interface OnLoginCanceledCallback {
        void onLoginCanceled();
    }

    private static final AccountLoginManager instance = new AccountLoginManager();

    private BaseLogin currentLogin;
    private final List<ServerParam> servers = new ArrayList<>();

    private AccountLoginManager() {
    }

    public static AccountLoginManager getInstance() {
        return instance;
    }

    /**
     * Synchronized with setServers and isLogin, so currentLogin and its server list are set
     * together; the login call itself then runs outside the lock.
     */
    private synchronized BaseLogin newLogin(OnLoginCallback callback) {
        currentLogin = new PrivateLogin();
        currentLogin.setServers(servers);
        currentLogin.setLoginCallback(callback);
        return currentLogin;
    }

    public void login(String name, String password, OnLoginCallback callback) {
        newLogin(callback).login(name, password);
    }

    /** Logs in with the account and password cached last time. */
    public void loginByLastCache(OnLoginCallback callback) {
        newLogin(callback).loginByLastCache();
    }

    public void cancelLogin(OnLoginCanceledCallback callback) {
        BaseLogin login;
        // Only the read of currentLogin is locked; cancelLogin runs outside the lock, so the
        // login's own callbacks do not run while the manager is held.
        synchronized (this) {
            login = currentLogin;
        }
        if (login != null) {
            login.cancelLogin(callback);
        } else if (callback != null) {
            callback.onLoginCanceled();
        }
    }

    public synchronized boolean isLogin() {
        return currentLogin != null && currentLogin.isLogin();
    }

    /** The servers tried in turn when a login fails. */
    public synchronized void setServers(List<ServerParam> serverList) {
        // Cleared first so the new list replaces the old one; a null list leaves no servers at
        // all.
        servers.clear();
        if (serverList != null) {
            servers.addAll(serverList);
        }
    }

    public void saveUserNameAndPassword(String name, String password) {
        new PrivateLogin().saveUserNameAndPassword(name, password);
    }

    public String[] getLastUserNameAndPassword() {
        return new PrivateLogin().getLastUserNameAndPassword();
    }
}
