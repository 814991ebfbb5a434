/*
 * Points login at a server by writing its address and port into the cached login and network
 * parameters of ConfDataContainer and saving them, or clears them to fall back to the default
 * server. Custom servers can also be recorded in ServerHelper's recent list. The reset methods
 * pick either the default or the newest recorded entry.
 */
package com.drabefen.manager.server;

import android.text.TextUtils;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.List;
import java.util.Set;

public class ServerManager {

    private static ServerManager instance = new ServerManager();

    private boolean privateLinkAccountServer = false;

    public static final String DEFAULT_PORT = "1089";

    private ServerManager() {

    }

    public static ServerManager getInstance() {
        return instance;
    }

    public void saveServerToGlobalAndLocal(String host, String port) {
      setServer(host, port, true);
    }

    public void setCurServer(String host, String port) {
        setServer(host, port, false);
    }

    /**
     * Does nothing when host or port is empty. A port that does not parse, such as "abc", becomes
     * 1089, and that parsed value is what gets recorded locally. A parsed port outside 0 to 65535
     * leaves the login cache untouched, but it is still recorded when saveToLocal is true.
     */
    private void setServer(String host, String port, boolean saveToLocal) {
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(port)) {
            int tempPort = 1089;
            try {
                tempPort = Integer.parseInt(port);
            } catch (NumberFormatException e) {
            }
            saveServerToGlobalLoginParam(host, tempPort);
            if(saveToLocal) {
                ServerHelper.saveAddressAndPortToLocal(host, String.valueOf(tempPort));
            }
        }
    }

    /**
     * The newest recorded server is used only when the user-setting flag is on and the list is
     * non-empty; otherwise the default server is set.
     */
    public void resetServerByLastConfig(){
        if(!isUserServerSetting() || ServerHelper.getSavedServers().size() == 0) {
            setCurDefaultFmServer();
        } else {
            // Index 0 is the most recently saved entry, because ServerHelper inserts at the front.
            ServerParam param = ServerHelper.getSavedServers().get(0);
            setCurServer(param.mServerAddress, param.mServerPort);
        }
    }

    void setPrivateLinkAccountServer(boolean isPrivateLinkAccountServer) {
        privateLinkAccountServer = isPrivateLinkAccountServer;
    }


    /**
     * Unlike resetServerByLastConfig, this ignores the user-setting flag. It falls back to the
     * default whenever the current address already counts as default.
     */
    void setServerToLatest() {
        // With no saved server left, the default server is used.
        if (isCurFMServer() || ServerHelper.getSavedServers().isEmpty()) {
            setCurDefaultFmServer();
        } else {
            ServerParam param = ServerHelper.getSavedServers().get(0);
            setCurServer(param.mServerAddress, param.mServerPort);
        }
    }

    /**
     * Raises the setServerAddr and setServerPort flags that setCurDefaultFmServer lowers, and
     * clears loginAddrLink. Both caches are written back before the single saveLoginParamFromCache
     * call at the end.
     */
    private void saveServerToGlobalLoginParam(String host, int port) {
        if (TextUtils.isEmpty(host) || port < 0 || port > 65535) {
            return;
        }
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.setServerAddr = true;
        loginParam.loginAddrLink = "";
        loginParam.lastServerAddr = host;
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();
        networkParam.setServerPort = true;
        networkParam.serverPort = port;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * Lowers the same flags and empties the address, but leaves the stored serverPort value in
     * place.
     */
    public void setCurDefaultFmServer() {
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

    public boolean isCurFMServer() {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        // No custom address set means the default server is in use
        boolean isFMServer = true;

        // Example: with setServerAddr true and an address missing from ServerConfig's public cloud
        // set, the result is false; an address found in that set still counts as default.
        if (loginParam.setServerAddr) {
            Set<String> publicServersSet = ServerConfig.getPublicCloudSet(BaseApplication.getContext());
            if (!publicServersSet.contains(loginParam.lastServerAddr)) {
                isFMServer = false;
            }
        }

        return isFMServer;
    }

    public boolean isUserServerSetting(){
        return ServerHelper.getUserServerSetting();
    }

    public void setIsUserSetServer(boolean isUserSetting){
        ServerHelper.setUserServerSetting(isUserSetting);
    }

    public List<ServerParam> getSavedServers() {
        return ServerHelper.getSavedServers();
    }

    public void deleteSavedServer(ServerParam item) {
        ServerHelper.deleteServer(item);
    }
}
