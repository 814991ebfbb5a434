/*
 * Points the login configuration at a chosen server or back to the default one, and manages the
 * remembered servers through ServerHelper. An address and port are written into the cached login
 * and network parameters of ConfDataContainer, which are then saved. The default server is
 * selected by clearing the set flags rather than by writing an address. The restore methods pick
 * the first saved server, which is the most recent one, when their conditions hold, and fall back
 * to the default otherwise.
 */
package com.drabefen.fastmeetingcloud.model.login;

import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.List;
import java.util.Set;

/**
 * 服务器控制类
 */

public class ServerManager {

    private static ServerManager instance = new ServerManager();
    /**
     * Same value as the fallback that setServer uses when the port text is not a number.
     */
    public static final String DEFAULT_PORT = "1089";

    /**
     * 是否使用私有认证账户服务器
     */
    private boolean privateLinkAccountServer = false;

    private ServerManager() {
    }

    public static ServerManager getInstance() {
        return instance;
    }

    /**
     * 保存服务器到本地
     * @param serverAddress 服务器ip地址或者域名
     * @param serverPort 服务器端口
     */
    public void saveServerToGlobalAndLocal(String serverAddress, String serverPort) {
        setServer(serverAddress, serverPort, true);
    }

    /**
     * 保存当前服务器
     */
    public void setCurServer(String serverAddress, String serverPort) {
        setServer(serverAddress, serverPort, false);
    }

    /**
     * Does nothing if either string is empty. A port that does not parse falls back to 1089, so
     * "abc" becomes 1089, and that normalized number, not the original text, is what goes into the
     * saved list.
     */
    private void setServer(String serverAddress, String serverPort, boolean saveToLocal) {
        if (!TextUtils.isEmpty(serverAddress) && !TextUtils.isEmpty(serverPort)) {
            int tempPort = 1089;
            try {
                tempPort = Integer.parseInt(serverPort);
            } catch (NumberFormatException e) {
                // ignore
            }
            // A port such as 70000 parses here but is refused inside saveServerToGlobalLoginParam;
            // the local list is updated when saveToLocal is true whatever that method does.
            saveServerToGlobalLoginParam(serverAddress, tempPort);
            if (saveToLocal) {
                ServerHelper.saveAddressAndPortToLocal(serverAddress, String.valueOf(tempPort));
            }
        }
    }

    /**
     * 设置服务器为用户上次设置的
     */
    public void resetServerByLastConfig() {
        // Uses the most recent saved server only when the user-setting flag is on and the list is
        // not empty; otherwise selects the default server. Each getSavedServers call returns a
        // fresh copy.
        if (ServerHelper.getUserServerSetting() &&
                ServerHelper.getSavedServers().size() != 0) {
            ServerParam param = ServerHelper.getSavedServers().get(0);
            setCurServer(param.serverAddress, param.serverPort);
        } else {
            setCurDefaultFmServer();
        }
    }

    /**
     * 设置是否为私有认证账户服务器
     *
     * @param isPrivateLinkAccountServer 是否使用私有认证账户服务器
     */
    void setPrivateLinkAccountServer(boolean isPrivateLinkAccountServer) {
        privateLinkAccountServer = isPrivateLinkAccountServer;
    }

    /**
     * 恢复服务器为最新的
     */
    void setServerToLatest() {
        // When the current server is not the default or a public cloud one, the most recent saved
        // server is used. If no server is saved, the default server is used.
        if (isCurFMServer() || ServerHelper.getSavedServers().isEmpty()) {
            setCurDefaultFmServer();
        } else {
            ServerParam param = ServerHelper.getSavedServers().get(0);
            setCurServer(param.serverAddress, param.serverPort);
        }
    }

    /**
     * 保存认证服务器到登录和网络参数中
     */
    private void saveServerToGlobalLoginParam(String serverAddress, int port) {
        //参数不能为空，且端口号合法
        if (TextUtils.isEmpty(serverAddress) || port < 0 || port > 65535) {
            Logger.warn("ServerManager", "The parameter is invalid");
            return;
        }

        // Reads the cached parameters, changes them and writes them back before the final save.
        // setServerAddr marks the address as explicitly set, which isCurFMServer checks, and the
        // link field is cleared.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.setServerAddr = true;
        loginParam.loginAddrLink = "";
        loginParam.lastServerAddr = serverAddress;
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();
        networkParam.setServerPort = true;
        networkParam.serverPort = port;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        // Persists both cached parameter sets only after both have been updated.
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 设置为默认的服务器
     */
    public void setCurDefaultFmServer() {
        // Clears the set flags and the last address instead of writing a default address. The
        // stored port number is left as it was, and only its set flag is cleared.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.setServerAddr = false;
        loginParam.loginAddrLink = "";
        loginParam.lastServerAddr = "";
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();
        networkParam.setServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 当前服务器是否为默认服务器或公有云服务器
     */
    public boolean isCurFMServer() {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        // When no address was explicitly set, the default server is in use and the answer is true.
        // Otherwise the address must be found by the public cloud set's contains.
        if (loginParam.setServerAddr) {
            Set<String> publicServersSet = ServerConfig.getPublicCloudSet(HstApplication.getContext());
            return publicServersSet.contains(loginParam.lastServerAddr);
        }

        return true;
    }

    /**
     * 用户是否修改过认证服务器
     */
    public boolean isUserServerSetting() {
        return ServerHelper.getUserServerSetting();
    }

    /**
     * 设置用户服务器设置状态
     */
    public void setIsUserSetServer(boolean isUserSetServer) {
        ServerHelper.setUserServerSetting(isUserSetServer);
    }

    /**
     * Returns the copy made by ServerHelper, so changes to it do not affect the stored list.
     */
    public List<ServerParam> getSavedServers() {
        return ServerHelper.getSavedServers();
    }

    /**
     * 从本地服务器列表删除服务器
     */
    public void deleteSavedServer(ServerParam item) {
        // Removes the entry using ServerParam.equals and rewrites the stored list at once.
        ServerHelper.deleteServer(item);
    }
}
