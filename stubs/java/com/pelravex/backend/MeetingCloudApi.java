/*
 * Part of the backend stand-in (see BackendServer): the meeting module's public cloud - token login
 * (network.xml's serverouth), the current user, and room info, create and edit (serverinterface,
 * here /boss). Its accounts and rooms are those of the meeting server stand-in's file
 * (meeting/meeting-server.json), so the two serve one cloud; the meeting server reads a room created
 * here from /meeting-server/rooms/<id>.
 */
package com.pelravex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MeetingCloudApi {

    /** The resCode of a room answer: done, or no such room. */
    private static final int SUCCESS = 1;
    private static final int ROOM_NOT_EXIST = 20401;

    static void register(final BackendServer server) {
        // An account and its password give an access token; anything else is refused with 400.
        server.route("/oauth/token", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject account = find(server, "accounts", "userName", request.param("username"));
                Map<String, Object> result = new LinkedHashMap<>();
                if (!"password".equals(request.param("grant_type")) || account == null
                        || !account.get("password").getAsString().equals(request.param("password"))) {
                    request.status = 400;
                    result.put("error", "invalid_grant");
                    return result;
                }
                JsonObject session = new JsonObject();
                session.addProperty("token", UUID.randomUUID().toString());
                session.addProperty("userName", account.get("userName").getAsString());
                synchronized (server.store) {
                    server.store.table("meeting_cloud_tokens").add(session);
                }
                result.put("access_token", session.get("token").getAsString());
                return result;
            }
        });

        server.route("/boss/users/current", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject account = user(server, request);
                if (account == null) {
                    return null;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userId", account.get("userId").getAsString());
                info.put("userName", account.get("userName").getAsString());
                info.put("password", account.get("password").getAsString());
                info.put("userLevel", account.get("userRight").getAsString());
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("userInfo", info);
                return result;
            }
        });

        // A new room gets the next free number and belongs to the user who creates it.
        server.route("/boss/rooms", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject account = user(server, request);
                if (account == null) {
                    return null;
                }
                JsonObject room = new JsonObject();
                synchronized (server.store) {
                    long roomId = 0;
                    for (JsonObject row : table(server, "rooms")) {
                        roomId = Math.max(roomId, row.get("roomID").getAsLong());
                    }
                    room.addProperty("roomID", roomId + 1);
                    room.addProperty("owner", account.get("userName").getAsString());
                    edit(room, request.json.getAsJsonObject());
                    table(server, "rooms").add(room);
                }
                return answer(SUCCESS, "success", room);
            }
        });

        // GET answers a room's info to anyone; PUT edits it, for its owner only.
        server.route("/boss/rooms/*", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject room = find(server, "rooms", "roomID", request.path.substring(request.path.lastIndexOf('/') + 1));
                if (!"PUT".equals(request.method)) {
                    return room == null ? answer(ROOM_NOT_EXIST, "room not exist", null) : answer(SUCCESS, "success", room);
                }
                JsonObject account = user(server, request);
                if (account == null) {
                    return null;
                }
                if (room == null) {
                    request.status = 404;
                    return answer(ROOM_NOT_EXIST, "room not exist", null);
                }
                if (!room.has("owner") || !room.get("owner").equals(account.get("userName"))) {
                    request.status = 403;
                    return answer(0, "not your room", null);
                }
                synchronized (server.store) {
                    edit(room, request.json.getAsJsonObject());
                }
                return answer(SUCCESS, "success", room);
            }
        });

        // The meeting server stand-in's view of a room: the whole row, or null.
        server.route("/meeting-server/rooms/*", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                return find(server, "rooms", "roomID", request.path.substring(request.path.lastIndexOf('/') + 1));
            }
        });
    }

    /**
     * Sets a room from the app's RoomParameter. An enabled password sent empty keeps the one set
     * before (the form sends an untouched password as empty); a disabled one is cleared.
     */
    private static void edit(JsonObject room, JsonObject parameter) {
        room.addProperty("roomName", parameter.get("roomName").getAsString());
        room.addProperty("maxUserCount", parameter.get("maxUserCount").getAsInt());
        room.addProperty("verifyMode", parameter.get("loginType").getAsInt());
        String[][] passwords = {{"password", "enableMeetingPassword", "roomPassword"}, {"chairPassword", "enableChairPassword", "chairPassword"}};
        for (String[] p : passwords) {
            String given = parameter.has(p[2]) ? parameter.get(p[2]).getAsString() : "";
            if (!parameter.get(p[1]).getAsBoolean()) {
                room.addProperty(p[0], "");
            } else if (!given.isEmpty() || !room.has(p[0])) {
                room.addProperty(p[0], given);
            }
        }
    }

    /** The room answer the app reads (GsonCommon, PreRoomInfoResultDto). */
    private static Map<String, Object> answer(int resCode, String resMessage, JsonObject room) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resCode", resCode);
        result.put("resMessage", resMessage);
        if (room != null) {
            String roomId = room.get("roomID").getAsString();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("roomId", room.get("roomID").getAsLong());
            info.put("roomName", room.get("roomName").getAsString());
            info.put("maxUserCount", room.get("maxUserCount").getAsInt());
            // Rooms of the file let anyone in (3); a created room keeps its login type.
            info.put("verifyMode", room.has("verifyMode") ? room.get("verifyMode").getAsInt() : 3);
            info.put("ifRoomPwd", room.get("password").getAsString().isEmpty() ? "0" : "1");
            info.put("ifChairPwd", room.has("chairPassword") && !room.get("chairPassword").getAsString().isEmpty() ? "1" : "0");
            info.put("regUserAttendURL", "launcher.fsm://rid=" + roomId + "/utype=1");
            info.put("nonRegUserAttendURL", "launcher.fsm://rid=" + roomId + "/utype=0");
            result.put("roomInfo", info);
        }
        return result;
    }

    /** The account of the request's bearer token; without one the answer is 401. */
    private static JsonObject user(BackendServer server, Request request) {
        String header = request.header("Authorization");
        JsonObject session = header == null ? null : AccountApi.find(server.store, "meeting_cloud_tokens", "token", header.replaceFirst("^Bearer ", ""));
        JsonObject account = session == null ? null : find(server, "accounts", "userName", session.get("userName").getAsString());
        if (account == null) {
            request.status = 401;
        }
        return account;
    }

    private static JsonObject find(BackendServer server, String table, String field, String value) {
        synchronized (server.store) {
            for (JsonObject row : table(server, table)) {
                if (row.get(field).getAsString().equals(value)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The cloud's accounts or rooms: those of meeting/meeting-server.json, then any created here. */
    private static List<JsonObject> table(BackendServer server, String name) {
        List<JsonObject> rows = server.store.table("meeting_cloud_" + name);
        if (rows.isEmpty()) {
            InputStreamReader in = new InputStreamReader(MeetingCloudApi.class.getClassLoader()
                    .getResourceAsStream("meeting/meeting-server.json"), StandardCharsets.UTF_8);
            for (JsonElement row : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray(name)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }
}
