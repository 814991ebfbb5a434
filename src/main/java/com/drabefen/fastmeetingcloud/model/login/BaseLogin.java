package com.drabefen.fastmeetingcloud.model.login;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseLogin {

    /**
     * 回调接口
     */
    protected volatile AccountLoginManager.OnLoginCallback loginCallback;
    protected volatile AccountLoginManager.OnLoginCanceledCallback loginCanceledCallback;

    /**
     * 多服务器尝试列表
     */
    protected List<ServerParam> serverParams = new CopyOnWriteArrayList<>();

    /**
     * 设置登录回调
     *
     * @param loginCallback 登录回调
     */
    protected void setLoginCallback(AccountLoginManager.OnLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * 保存用户名和密码
     *
     * @param name USERNAME
     * @param password PASSWORD
     */
    protected void saveUserNameAndPassword(String name, String password){

    }

    /**
     * 获取上次用户登录的用户名和密码
     *
     * @return String[]{用户账号, 用户密码}
     */
    protected String[] getLastUserNameAndPassword() {
        return new String[]{};
    }

    /**
     * 使用登录凭证登录
     */
    protected abstract void loginByLastCache();

    /**
     * 使用用户名和密码登录
     *
     * @param name     登录用户名
     * @param password 登录密码
     */
    protected abstract void login(String name, String password);

    /**
     * 取消登录
     */
    protected abstract void cancelLogin(AccountLoginManager.OnLoginCanceledCallback loginCanceledCallback);

    /**
     * 获取登陆状态
     *
     * @return T 已登录，F 未登陆
     */
    public abstract boolean isLogin();

    /**
     * 是否结束
     *
     * @return 登录是否结束
     */
    abstract boolean isFinalize();

    /**
     * 设置备选服务器列表
     *
     * @param serverList 服务器列表
     */
    protected void setServers(List<ServerParam> serverList) {
        if (serverList != null) {
            serverParams.clear();
            serverParams.addAll(serverList);
        }
    }
}
