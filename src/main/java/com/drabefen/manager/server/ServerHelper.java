/*
 * Keeps a most-recent-first list of at most three server address and port pairs. The list is
 * loaded from shared preferences when the class initializes and is written back as one string
 * after each change. Saving moves a pair to the front, drops any equal pair, then drops the oldest
 * beyond three; deleting removes one pair. A separate boolean preference holds the user-setting
 * flag.
 */
package com.drabefen.manager.server;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.util.ShareUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class ServerHelper {

    private static final String TAG = "ServerHelper";

    private static String XML_SERVER_ADDRESS_AND_PORT = "server_address_and_port";

    private static String XML_USER_SERVER_SETTING = "server_auto_server_setting";

    private static LinkedList<ServerParam> serverParams;

    private static final int MAX_SAVE_SERVER = 3;

    private ServerHelper() {
        throw new RuntimeException("do not allow to create ServerHelper instance");
    }

    static {
        // Runs on first use of the class, so BaseApplication.getContext() must already work then.
        // It must stay below the key fields, which are not final and are assigned in textual
        // order; moved above them, getLocalServer would read a null key.
        serverParams = getLocalServer();
    }

    static void saveAddressAndPortToLocal(String address, String port) {
        saveServerToList(address, port);
        saveServerToLocal();
    }

    static void setUserServerSetting(boolean isUserSetting){
        ShareUtil.setShare(BaseApplication.getContext(), XML_USER_SERVER_SETTING, isUserSetting);
    }

    static boolean getUserServerSetting(){
        return ShareUtil.getBoolean(BaseApplication.getContext(), XML_USER_SERVER_SETTING, false);
    }

    /**
     * Two entries serialize as "a,1089;b,80;", and an empty list stores an empty string.
     */
    private static void saveServerToLocal() {
        StringBuilder sb = new StringBuilder(256);
        for (ServerParam param : serverParams) {
            sb.append(param.mServerAddress).append(",").append(param.mServerPort).append(";");
        }
        ShareUtil.setShare(BaseApplication.getContext(), XML_SERVER_ADDRESS_AND_PORT, sb.toString());
    }

    /**
     * Segments without a comma are skipped, such as the single empty segment that splitting an
     * empty string yields; fields past the second are ignored.
     */
    private static LinkedList<ServerParam> getLocalServer() {
        String serverString = ShareUtil.getString(BaseApplication.getContext(), XML_SERVER_ADDRESS_AND_PORT, "");
        Logger.info(TAG, serverString);
        String[] spiltServers = serverString.split(";");
        LinkedList<ServerParam> servers = new LinkedList<>();
        for(String s : spiltServers) {
            String[] addressAndPort = s.split(",");
            if(addressAndPort.length >= 2) {
                servers.add(new ServerParam(addressAndPort[0], addressAndPort[1]));
            }
        }
        return servers;
    }

    /**
     * Removal uses ServerParam.equals, so an address saved again with different letter case
     * replaces its old entry. Example: [A,B,C] plus D gives [D,A,B,C], then the last entry, C, is
     * dropped; saving B instead gives [B,A,C].
     */
    private static void saveServerToList(String address, String port) {
        ServerParam serverParam = new ServerParam(address, port);

        serverParams.remove(serverParam);
        serverParams.offerFirst(serverParam);

        if (serverParams.size() > MAX_SAVE_SERVER) {
            serverParams.pollLast();
        }
    }

    static List<ServerParam> getSavedServers() {
        return new ArrayList<>(serverParams);
    }

    static void deleteServer(ServerParam item) {
        serverParams.remove(item);
        saveServerToLocal();
    }
}
