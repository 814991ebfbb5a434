/*
 * Keeps the list of recently used servers in memory and mirrors it to shared preferences. The list
 * is read once when the class loads. Saving a server moves it to the front, drops the oldest entry
 * beyond three, then rewrites the whole stored string as "address,port;" entries. A separate
 * boolean preference records whether the user chose a server; it is read and written on its own
 * and is not tied to the list.
 */
package com.drabefen.fastmeetingcloud.model.login;

import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.ShareUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 本地服务器列表操作类
 */
class ServerHelper {

    private static final String TAG = "ServerHelper";

    /**
     * 最多存三个之前的服务器
     */
    private static final int MAX_SAVE_SERVER = 3;

    private static String XML_SERVER_ADDRESS_AND_PORT = "server_address_and_port";
    private static String XML_USER_SERVER_SETTING = "server_auto_server_setting";

    /**
     * Ordered most recently saved first and loaded from storage at class initialization, so every
     * later change must go through this list and then saveServerToLocal to keep the two in step.
     */
    private static LinkedList<ServerParam> serverParams = getLocalServer();

    private ServerHelper() {
        throw new RuntimeException("do not allow to create ServerHelper instance");
    }

    /**
     * 保存服务器到本地
     */
    static void saveAddressAndPortToLocal(String serverAddress, String serverPort) {
        saveServerToList(serverAddress, serverPort);
        saveServerToLocal();
    }

    static void setUserServerSetting(boolean setting) {
        ShareUtil.setShare(HstApplication.getContext(), XML_USER_SERVER_SETTING, setting);
    }

    static boolean getUserServerSetting() {
        return ShareUtil.getBoolean(HstApplication.getContext(), XML_USER_SERVER_SETTING, false);
    }

    /**
     * 保存到本地磁盘
     */
    private static void saveServerToLocal() {
        // Each entry becomes "address,port;", so two servers give "host1,1089;host2,2000;"; an
        // empty list stores an empty string.
        StringBuilder sb = new StringBuilder(256);
        for (ServerParam param : serverParams) {
            sb.append(param.serverAddress).append(",").append(param.serverPort).append(";");
        }

        ShareUtil.setShare(HstApplication.getContext(), XML_SERVER_ADDRESS_AND_PORT, sb.toString());
    }

    /**
     * 获取本地save服务器
     */
    private static LinkedList<ServerParam> getLocalServer() {
        String serverString = ShareUtil.getString(HstApplication.getContext(), XML_SERVER_ADDRESS_AND_PORT, "");
        Logger.info(TAG, serverString);
        // An empty stored string splits into a single empty piece, which fails the length check
        // below, so the result is an empty list.
        String[] spiltServers = serverString.split(";");
        LinkedList<ServerParam> servers = new LinkedList<>();

        for (String s : spiltServers) {
            String[] addressAndPort = s.split(",");
            // Pieces without a comma are skipped, and any parts after the second are ignored.
            if (addressAndPort.length >= 2) {
                servers.add(new ServerParam(addressAndPort[0], addressAndPort[1]));
            }
        }

        return servers;
    }

    /**
     * 在list中保存服务器
     */
    private static void saveServerToList(String serverAddress, String serverPort) {
        ServerParam serverParam = new ServerParam(serverAddress, serverPort);

        // Removal uses ServerParam.equals, so re-saving a server with the same port and a
        // differently cased address moves it to the front instead of adding a duplicate.
        serverParams.remove(serverParam);
        serverParams.offerFirst(serverParam);

        // Each call adds exactly one entry, so dropping one element from the tail keeps the list
        // at three or fewer.
        if (serverParams.size() > MAX_SAVE_SERVER) {
            serverParams.pollLast();
        }
    }

    static List<ServerParam> getSavedServers() {
        // Returns a copy, so callers cannot change the cached list.
        return new ArrayList<>(serverParams);
    }

    static void deleteServer(ServerParam item) {
        serverParams.remove(item);
        saveServerToLocal();
    }
}
