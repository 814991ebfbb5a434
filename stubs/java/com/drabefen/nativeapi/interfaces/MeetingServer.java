// Stand-in for the native meeting engine and the meeting server it talks to (not a real class of
// the engine): one meeting on this machine. Accounts and rooms come from meeting/meeting-server.json
// on the classpath, and a room created on the public cloud from the backend stand-in (cloudRoom);
// callbacks reach the app on the main looper, as the engine's do through its
// notify interfaces. It opens no connection to the server address the app sets, which is only kept.
package com.drabefen.nativeapi.interfaces;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

final class MeetingServer {

    /** Result codes: success, wrong account or password, no such room, room full, not logged in. */
    static final int OK = 0;
    static final int LOGIN_FAILED = 4101;
    static final int ROOM_NOT_EXIST = 8450;
    static final int ROOM_FULL = 8451;
    static final int ROOM_PASSWORD_ERROR = 8452;
    static final int NOT_LOGIN = 8449;

    static class Account {
        String userName;
        String password;
        String nickName;
        long userId;
        byte userRight = 2;
    }

    static class Room {
        long roomID;
        String roomName;
        String nodeID = "";
        int maxUserCount = 16;
        String password = "";
        List<RoomUserInfo> users = new ArrayList<>();
        List<FileListItem> files = new ArrayList<>();
    }

    /** The newest client release the server holds; its download paths are under the config centre. */
    static class Release {
        String version = "";
        boolean mustUpdate;
        List<String> downloadPaths = new ArrayList<>();
    }

    private static class Data {
        List<Account> accounts = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        Release release = new Release();
    }

    private static MeetingServer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Data data;
    private Account account;
    private Room room;
    private RoomUserInfo localUser;
    private final List<RoomUserInfo> roomUsers = new ArrayList<>();
    private final List<FileListItem> roomFiles = new ArrayList<>();
    private MeetingRoomConfStateNotify roomNotify;
    private long nextGuestId = 90001;

    static synchronized MeetingServer get() {
        if (instance == null) {
            instance = new MeetingServer();
        }
        return instance;
    }

    private MeetingServer() {
        Data loaded = null;
        InputStream in = MeetingServer.class.getClassLoader().getResourceAsStream("meeting/meeting-server.json");
        if (in != null) {
            loaded = new Gson().fromJson(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8), Data.class);
        }
        data = loaded == null ? new Data() : loaded;
    }

    void post(Runnable r) {
        main.post(r);
    }

    /**
     * The config centre address (the backend service on this machine): the system property
     * meeting.configcenter, or else the scheme, host and port of stroke.apiurl.
     */
    String configCenterAddress() {
        String address = System.getProperty("meeting.configcenter");
        if (address != null && !address.isEmpty()) {
            return address;
        }
        String api = System.getProperty("stroke.apiurl");
        if (api == null || api.isEmpty()) {
            return null;
        }
        URI uri = URI.create(api);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    synchronized int login(LoginParam param) {
        for (Account a : data.accounts) {
            if (a.userName.equals(param.lastUserName)) {
                if (a.password.equals(param.userPassword)) {
                    account = a;
                    return OK;
                }
                break;
            }
        }
        account = null;
        return LOGIN_FAILED;
    }

    synchronized boolean isLogin() {
        return account != null;
    }

    /** The server's release when it is newer than the client version the app gave in config.xml, else null. */
    synchronized Release newerRelease() {
        String[] server = data.release.version.split("\\.");
        String[] client = ConfConfig.getInstance().readClientConfig().clientVersion.split("\\.");
        for (int i = 0; i < Math.max(server.length, client.length); i++) {
            int s = i < server.length && !server[i].isEmpty() ? Integer.parseInt(server[i]) : 0;
            int c = i < client.length && !client[i].isEmpty() ? Integer.parseInt(client[i]) : 0;
            if (s != c) {
                return s > c ? data.release : null;
            }
        }
        return null;
    }

    String[] downloadUrls(Release release) {
        String address = configCenterAddress();
        String[] urls = new String[release.downloadPaths.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = (address == null ? "" : address) + release.downloadPaths.get(i);
        }
        return urls;
    }

    synchronized RoomInfo[] rooms() {
        RoomInfo[] infos = new RoomInfo[data.rooms.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = toInfo(data.rooms.get(i));
        }
        return infos;
    }

    synchronized RoomInfo findRoom(long roomId, String nodeId) {
        Room r = find(roomId);
        if (r == null || (nodeId != null && !nodeId.isEmpty() && !nodeId.equals(r.nodeID))) {
            return null;
        }
        return toInfo(r);
    }

    private Room find(long roomId) {
        for (Room r : data.rooms) {
            if (r.roomID == roomId) {
                return r;
            }
        }
        return room != null && room.roomID == roomId ? room : cloudRoom(roomId);
    }

    /** A room created on the public cloud (the backend stand-in at configCenterAddress), or null. */
    private Room cloudRoom(long roomId) {
        String address = configCenterAddress();
        try (InputStream in = new URL(address + "/meeting-server/rooms/" + roomId).openStream()) {
            return new Gson().fromJson(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8), Room.class);
        } catch (IOException e) {
            return null;
        }
    }

    private RoomInfo toInfo(Room r) {
        RoomInfo info = new RoomInfo();
        info.roomID = r.roomID;
        info.roomName = r.roomName;
        info.nodeID = r.nodeID;
        info.maxUserCount = r.maxUserCount;
        info.curUserCount = r.users.size() + (room == r ? 1 : 0);
        info.ifRoomPwd = (byte) (r.password.isEmpty() ? 0 : 1);
        return info;
    }

    /** Whether the room needs a password and the right one has not been given yet. */
    synchronized boolean needPassword(RoomInfo info, LoginParam param) {
        Room r = info == null ? null : find(info.roomID);
        return r != null && !r.password.isEmpty() && !r.password.equals(param.roomPassword);
    }

    synchronized String roomName(RoomInfo info) {
        Room r = info == null ? null : find(info.roomID);
        return r == null ? "" : r.roomName;
    }

    /**
     * Enters a room. An account login (userLoginType 1) checks the account's name and password; an
     * anonymous join uses the nickname. On success the local user joins the room.
     */
    synchronized int enter(RoomInfo info, LoginParam param) {
        Room r = info == null ? null : find(info.roomID);
        if (r == null) {
            return ROOM_NOT_EXIST;
        }
        if (!r.password.isEmpty() && !r.password.equals(param.roomPassword)) {
            return ROOM_PASSWORD_ERROR;
        }
        if (r.users.size() + 1 > r.maxUserCount) {
            return ROOM_FULL;
        }
        RoomUserInfo user = new RoomUserInfo();
        if (param.userLoginType == 2 || param.loginWithUnRegister) {
            user.userID = nextGuestId++;
            user.strNickName = param.lastNickName;
            user.userRight = 2;
        } else {
            if (login(param) != OK) {
                return NOT_LOGIN;
            }
            user.userID = account.userId;
            user.strUserName = account.userName;
            user.strNickName = account.nickName;
            user.userRight = account.userRight;
        }
        // This machine's camera is the local user's video channel 0.
        VideoChannel camera = new VideoChannel();
        camera.id = 0;
        camera.hasVideo = true;
        camera.name = "camera";
        user.vclmgr.addChannel(camera);
        room = r;
        localUser = user;
        roomUsers.clear();
        roomUsers.addAll(r.users);
        roomFiles.clear();
        roomFiles.addAll(r.files);
        return OK;
    }

    synchronized RoomUserInfo localUser() {
        return localUser;
    }

    synchronized RoomUserInfo[] others() {
        return roomUsers.toArray(new RoomUserInfo[0]);
    }

    synchronized RoomUserInfo[] allUsers() {
        List<RoomUserInfo> all = new ArrayList<>(roomUsers);
        if (localUser != null) {
            all.add(0, localUser);
        }
        return all.toArray(new RoomUserInfo[0]);
    }

    synchronized RoomUserInfo user(long userId) {
        if (localUser != null && localUser.userID == userId) {
            return localUser;
        }
        for (RoomUserInfo u : roomUsers) {
            if (u.userID == userId) {
                return u;
            }
        }
        return null;
    }

    /** Removes another user from the room; the local user cannot be removed. */
    synchronized boolean removeUser(long userId) {
        for (int i = 0; i < roomUsers.size(); i++) {
            if (roomUsers.get(i).userID == userId) {
                roomUsers.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Another client enters the room the local user is in, with the first account that is not in
     * the room yet. Returns its user, or null when there is none or the room is full.
     */
    synchronized RoomUserInfo enterOther() {
        if (room == null || roomUsers.size() + 2 > room.maxUserCount) {
            return null;
        }
        for (Account a : data.accounts) {
            if (user(a.userId) == null) {
                RoomUserInfo u = new RoomUserInfo();
                u.userID = a.userId;
                u.strUserName = a.userName;
                u.strNickName = a.nickName;
                u.userRight = a.userRight;
                roomUsers.add(u);
                return u;
            }
        }
        return null;
    }

    synchronized FileListItem[] roomFiles() {
        return roomFiles.toArray(new FileListItem[0]);
    }

    synchronized void addFile(FileListItem item) {
        roomFiles.add(item);
    }

    synchronized boolean inRoom() {
        return room != null;
    }

    synchronized void setRoomNotify(MeetingRoomConfStateNotify notify) {
        roomNotify = notify;
    }

    /** Hands a room notification to the registered MeetingRoomConfStateNotify (main thread). */
    void notifyRoom(final RoomCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                MeetingRoomConfStateNotify n;
                synchronized (MeetingServer.this) {
                    n = room == null ? null : roomNotify;
                }
                if (n != null) {
                    callback.on(n);
                }
            }
        });
    }

    interface RoomCallback {
        void on(MeetingRoomConfStateNotify notify);
    }

    /** A message from another user to everyone (dst 0) or to the local user reaches this app; the sender gets none back. */
    void chat(long src, long dst, String text) {
        final ChatMsgInfo msg = new ChatMsgInfo();
        msg.srcUserId = src;
        msg.dstUserId = dst;
        msg.msg = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        RoomUserInfo from = user(src);
        msg.srcRealUser.userId = src;
        msg.srcRealUser.displayName = from == null ? "" : from.strNickName;
        RoomUserInfo to = user(dst);
        msg.dstRealUser.userId = dst;
        msg.dstRealUser.displayName = to == null ? "" : to.strNickName;
        synchronized (this) {
            if (localUser == null || src == localUser.userID || (dst != 0 && dst != localUser.userID)) {
                return;
            }
        }
        notifyRoom(new RoomCallback() {
            @Override
            public void on(MeetingRoomConfStateNotify notify) {
                notify.onChatMsg(msg);
            }
        });
    }

    synchronized void leaveRoom() {
        room = null;
        localUser = null;
        roomUsers.clear();
        roomFiles.clear();
        roomNotify = null;
    }
}
