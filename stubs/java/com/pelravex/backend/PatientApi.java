/* Part of the backend stand-in (see BackendServer): residents (list with paging and keyword search, ID-card
 * check, create) and the dictionaries (table "dict": sys_nation, det_type). */
package com.pelravex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PatientApi {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.route("/api/mpi-patient/list", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                int size = number(request.param("size"), 10);
                int current = number(request.param("current"), 1);
                String keyword = null;
                if (request.json != null && request.json.isJsonObject()) {
                    JsonElement params = request.json.getAsJsonObject().get("params");
                    if (params != null && params.isJsonObject() && params.getAsJsonObject().has("likeTextField")
                            && !params.getAsJsonObject().get("likeTextField").isJsonNull()) {
                        keyword = params.getAsJsonObject().get("likeTextField").getAsString().trim();
                    }
                }
                List<JsonObject> found = new ArrayList<>();
                synchronized (store) {
                    List<JsonObject> rows = store.table("patient");
                    for (int i = rows.size() - 1; i >= 0; i--) { // newest first
                        JsonObject row = rows.get(i);
                        if (keyword == null || keyword.isEmpty() || text(row, "name").contains(keyword)
                                || text(row, "idcard").contains(keyword)) {
                            found.add(row);
                        }
                    }
                }
                int pages = (found.size() + size - 1) / size;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("records", found.subList(Math.min(found.size(), (current - 1) * size),
                        Math.min(found.size(), current * size)));
                data.put("total", found.size());
                data.put("size", size);
                data.put("current", current);
                data.put("pages", pages);
                return AccountApi.answer("1", "查询成功", data);
            }
        });
        server.route("/api/mpi-patient/verify/idcard", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                String error = verify(store, request.param("idCard"), "1".equals(request.param("type")));
                return error == null ? AccountApi.answer("1", "身份证号有效", null) : AccountApi.answer("0", error, null);
            }
        });
        server.route("/api/mpi-patient/create", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                String[] fields = {"name", "sexCode", "birthDate", "idcard", "nationCode"};
                JsonObject row = new JsonObject();
                for (String field : fields) {
                    String value = request.param(field);
                    if (value == null || value.trim().isEmpty()) {
                        return AccountApi.answer("0", "缺少" + field, null);
                    }
                    row.addProperty(field, value.trim());
                }
                String idcard = row.get("idcard").getAsString().toUpperCase();
                row.addProperty("idcard", idcard);
                synchronized (store) {
                    String error = verify(store, idcard, true);
                    if (error != null) {
                        return AccountApi.answer("0", error, null);
                    }
                    row.addProperty("patientId", store.nextId());
                    store.table("patient").add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("patientId", row.get("patientId").getAsString());
                data.put("name", row.get("name").getAsString());
                return AccountApi.answer("1", "创建成功", data);
            }
        });
        server.route("/api/sys/dict/list-by-code", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                String code = request.param("code");
                List<JsonObject> items = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject row : store.table("dict")) {
                        if (text(row, "code").equals(code)) {
                            items.add(row);
                        }
                    }
                }
                return items.isEmpty() ? AccountApi.answer("0", "字典不存在: " + code, null)
                        : AccountApi.answer("1", "查询成功", items);
            }
        });
    }

    /**
     * Null when the number is a valid 18-digit resident ID (birth date and check digit; a 15-digit one by
     * its birth date) and, for a new resident, not registered yet; else the message to show.
     */
    static String verify(Store store, String idcard, boolean isNew) {
        if (idcard == null || !idcard.matches("[0-9]{17}[0-9Xx]|[0-9]{15}")) {
            return "身份证号格式错误";
        }
        idcard = idcard.toUpperCase();
        String birth = idcard.length() == 18 ? idcard.substring(6, 14) : "19" + idcard.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(birth);
        } catch (ParseException e) {
            return "身份证号出生日期错误";
        }
        if (idcard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
            }
            if ("10X98765432".charAt(sum % 11) != idcard.charAt(17)) {
                return "身份证号校验位错误";
            }
        }
        if (isNew) {
            synchronized (store) {
                for (JsonObject row : store.table("patient")) {
                    if (text(row, "idcard").equalsIgnoreCase(idcard)) {
                        return "该身份证号已建档";
                    }
                }
            }
        }
        return null;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static int number(String value, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(value.trim()));
        } catch (Exception e) {
            return fallback;
        }
    }
}
