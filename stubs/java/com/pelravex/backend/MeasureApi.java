/* Part of the backend stand-in (see BackendServer): measurements (blood pressure, blood sugar, biochemistry):
 * save, list (patient, date range, type, limit) and delete; and the doctor's edit authority for manual entry. */
package com.pelravex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Registers save, list and delete routes for the det_bp, det_bs and det_bio tables, pairing each
 * kind with the REQUIRED row of the same index. save answers with the first failing check and
 * stores nothing, otherwise gives each record an id from the store and uploaded "0" under the
 * store lock and returns the new ids. list works on copies of matching rows; delete removes the
 * first row whose id matches.
 */
public class MeasureApi {

    /** Fields each kind must carry, all as numbers: blood pressure, blood sugar, biochemistry. */
    private static final String[][] REQUIRED = {{"high", "low", "heartRate"}, {"sugar", "xuetangtime"}, {"type"}};

    static void register(final BackendServer server) {
        String[] kinds = {"bp", "bs", "bio"};
        for (int i = 0; i < kinds.length; i++) {
            final String table = "det_" + kinds[i];
            final String[] required = REQUIRED[i];
            server.route("/api/det/" + kinds[i] + "/save", new BackendServer.Handler() {
                @Override
                public Object handle(Request request) {
                    return save(server.store, table, required, request);
                }
            });
            server.route("/api/det/" + kinds[i] + "/list", new BackendServer.Handler() {
                @Override
                public Object handle(Request request) {
                    return list(server.store, table, request);
                }
            });
            server.route("/api/det/" + kinds[i] + "/delete", new BackendServer.Handler() {
                @Override
                public Object handle(Request request) {
                    return delete(server.store, table, request.param("id"));
                }
            });
        }
        // Manual entry permission: the logged-in doctor has the edit permission (none when the
        // account's auth is "0"). This service signals success with success "0".
        server.route("/phms/acc/doctor/auth/edit", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject doctor = AccountApi.doctor(server, request);
                JsonObject out = new JsonObject();
                if (doctor == null) {
                    out.addProperty("success", "1");
                    out.addProperty("message", "未登录");
                    return out;
                }
                JsonObject data = new JsonObject();
                data.addProperty("auth", doctor.has("auth") ? doctor.get("auth").getAsString() : "1");
                out.addProperty("success", "0");
                out.addProperty("message", "");
                out.add("data", data);
                return out;
            }
        });
    }

    /** Body: a JSON array of records (or one record). Every record is checked before any is stored. */
    static Object save(Store store, String table, String[] required, Request request) {
        if (request.json == null || !(request.json.isJsonArray() || request.json.isJsonObject())) {
            return AccountApi.answer("0", "参数错误", null);
        }
        JsonArray rows = new JsonArray();
        if (request.json.isJsonArray()) {
            rows = request.json.getAsJsonArray();
        } else {
            rows.add(request.json);
        }
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (text(row, "patientId").isEmpty()) {
                return AccountApi.answer("0", "缺少患者", null);
            }
            if (!isTime(text(row, "meaTime"))) {
                return AccountApi.answer("0", "测量时间格式错误", null);
            }
            for (String field : required) {
                try {
                    Double.parseDouble(text(row, field));
                } catch (NumberFormatException e) {
                    return AccountApi.answer("0", "数值错误: " + field, null);
                }
            }
            saved.add(row);
        }
        List<String> ids = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : saved) {
                row.addProperty("id", store.nextId());
                row.addProperty("uploaded", "0");
                store.table(table).add(row);
                ids.add(row.get("id").getAsString());
            }
        }
        return AccountApi.answer("1", "保存成功", ids);
    }

    /** Params patientId (required), startDate/currentDate (yyyy-MM-dd, inclusive, empty = open), type, limit. Newest first. */
    static Object list(Store store, String table, Request request) {
        String patientId = value(request, "patientId");
        if (patientId.isEmpty()) {
            return AccountApi.answer("0", "缺少患者", null);
        }
        String start = value(request, "startDate");
        String end = value(request, "currentDate");
        String type = value(request, "type");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table(table)) {
                // The day is meaTime's first ten characters compared as text; a shorter meaTime
                // gives an empty day, which any startDate excludes and no startDate keeps.
                String day = text(row, "meaTime").length() >= 10 ? text(row, "meaTime").substring(0, 10) : "";
                if (text(row, "patientId").equals(patientId)
                        && (start.isEmpty() || day.compareTo(start) >= 0)
                        && (end.isEmpty() || day.compareTo(end) <= 0)
                        && (type.isEmpty() || text(row, "type").equals(type))) {
                    rows.add(row.deepCopy());
                }
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "meaTime").compareTo(text(a, "meaTime"));
            }
        });
        String limit = value(request, "limit");
        if (!limit.isEmpty()) {
            int n;
            try {
                n = Integer.parseInt(limit);
            } catch (NumberFormatException e) {
                return AccountApi.answer("0", "limit 错误", null);
            }
            if (rows.size() > n) {
                // A limit of 0 or below empties the list: with -2, size > -2 holds and subList(0,
                // 0) is taken.
                rows = new ArrayList<>(rows.subList(0, Math.max(n, 0)));
            }
        }
        return AccountApi.answer("1", "", rows);
    }

    static Object delete(Store store, String table, String id) {
        synchronized (store) {
            Iterator<JsonObject> it = store.table(table).iterator();
            while (it.hasNext()) {
                if (text(it.next(), "id").equals(id)) {
                    it.remove();
                    return AccountApi.answer("1", "删除成功", null);
                }
            }
        }
        return AccountApi.answer("0", "记录不存在", null);
    }

    private static boolean isTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        try {
            return format.parse(time) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static String value(Request request, String name) {
        String v = request.param(name);
        return v == null ? "" : v.trim();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
