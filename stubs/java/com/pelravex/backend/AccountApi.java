/* Part of the backend stand-in (see BackendServer): doctor accounts, login by account and password, sessions. */
package com.pelravex.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Logs a doctor in by matching the username and password against the doctor table, then adds a
 * session row whose random token is set as a cookie and returned; later requests resolve the
 * doctor by looking that token up.
 */
public class AccountApi {

    static void register(final BackendServer server) {
        server.route("/admin/login", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject doctor = find(server.store, "doctor", "username", request.param("username"));
                if (doctor == null) {
                    return answer("0", "账号不存在", null);
                }
                if (!doctor.get("password").getAsString().equals(request.param("password"))) {
                    return answer("0", "密码错误", null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                JsonObject session = new JsonObject();
                session.addProperty("token", token);
                session.addProperty("doctorId", doctor.get("id").getAsString());
                server.store.table("session").add(session);
                request.setCookie("token", token);
                JsonObject data = doctor.deepCopy();
                data.remove("password");
                data.addProperty("token", token);
                return answer("1", "登录成功", data);
            }
        });
    }

    /** The doctor logged in on this request (token from the cookie or a "token" header), or null. */
    public static JsonObject doctor(BackendServer server, Request request) {
        String token = request.cookie("token") != null ? request.cookie("token") : request.header("token");
        JsonObject session = find(server.store, "session", "token", token);
        return session == null ? null : find(server.store, "doctor", "id", session.get("doctorId").getAsString());
    }

    static JsonObject find(Store store, String table, String field, String value) {
        synchronized (store) {
            for (JsonObject row : store.table(table)) {
                if (row.has(field) && row.get(field).getAsString().equals(value)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The answer every route gives: {"result":..,"message":..,"data":..}. */
    public static Map<String, Object> answer(String result, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", result);
        map.put("message", message);
        map.put("data", data);
        return map;
    }
}
