/*
 * Part of the backend stand-in (see BackendServer): stroke screening. Screenings (table stroke_screening),
 * their ten sections stored per screening (stroke_section; each answered over its blank record from
 * stroke_template), progress (tabState from what is saved), search of records, the final submit, and the
 * area tree for the address picker (area).
 */
package com.pelravex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScreeningApi {

    /** The ten sections in screen order, as named in their paths /api/stk/cmt/<key>/get|save. */
    static final List<String> SECTIONS = Arrays.asList("baseinfo", "life", "family", "medhis", "phc",
            "angiopathy", "heart", "lab", "cv", "risk/result");

    public static void register(BackendServer server) {
        final Store store = server.store;
        for (final String section : SECTIONS) {
            server.route("/api/stk/cmt/" + section + "/get", new BackendServer.Handler() {
                @Override
                public Object handle(Request request) {
                    String id = request.param(section.equals("baseinfo") ? "id" : "strokeBaseInfoId");
                    synchronized (store) {
                        return get(store, section, id, request.param("patientId"));
                    }
                }
            });
            server.route("/api/stk/cmt/" + section + "/save", new BackendServer.Handler() {
                @Override
                public Object handle(Request request) {
                    synchronized (store) {
                        return save(store, section, request.json);
                    }
                }
            });
        }
        server.route("/api/stk-cmt/isSubmit", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                String patientId = request.param("patientId");
                synchronized (store) {
                    JsonObject screening = null;
                    for (JsonObject row : store.table("stroke_screening")) {
                        if (text(row, "patientId").equals(patientId) && text(row, "status").equals("0")) {
                            screening = row;
                        }
                    }
                    String id = screening == null ? "" : text(screening, "strokeBaseInfoId");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("patientId", patientId);
                    data.put("strokeBaseInfoId", id);
                    data.put("state", 0);
                    data.put("tabState", tabState(store, id));
                    return AccountApi.answer("1", "查询成功", data);
                }
            }
        });
        server.route("/api/stk-cmt/pull", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                synchronized (store) {
                    JsonObject screening = screening(store, request.param("strokeBaseInfoId"));
                    if (screening == null) {
                        return AccountApi.answer("0", "筛查记录不存在", "");
                    }
                    if (!text(screening, "status").equals("0")) {
                        return AccountApi.answer("0", "该筛查已提交", "");
                    }
                    List<Integer> tab = tabState(store, text(screening, "strokeBaseInfoId"));
                    int missing = tab.indexOf(1);
                    if (missing >= 0) {
                        return AccountApi.answer("0", "第" + (missing + 1) + "项尚未填写完毕", "");
                    }
                    screening.addProperty("status", "1");
                    screening.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    return AccountApi.answer("1", "提交成功", text(screening, "strokeBaseInfoId"));
                }
            }
        });
        server.route("/api/stk-cmt/record/list", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject body = request.json != null && request.json.isJsonObject() ? request.json.getAsJsonObject() : new JsonObject();
                JsonObject params = body.has("params") && body.get("params").isJsonObject() ? body.getAsJsonObject("params") : new JsonObject();
                String like = text(params, "likeTextField").trim();
                String commitStatus = text(params, "commitStatus");
                int current = Math.max(1, number(text(body, "current"), 1));
                int size = Math.max(1, number(text(body, "size"), 10));
                synchronized (store) {
                    List<Map<String, Object>> matches = new ArrayList<>();
                    for (JsonObject row : store.table("stroke_screening")) {
                        Map<String, Object> record = record(store, row);
                        if (!like.isEmpty() && !String.valueOf(record.get("userName")).contains(like)) {
                            continue;
                        }
                        if (!commitStatus.isEmpty() && !commitStatus.equals(record.get("status"))) {
                            continue;
                        }
                        matches.add(record);
                    }
                    int from = Math.min((current - 1) * size, matches.size());
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("records", matches.subList(from, Math.min(from + size, matches.size())));
                    data.put("total", matches.size());
                    data.put("current", current);
                    data.put("size", size);
                    return AccountApi.answer("1", "查询成功", data);
                }
            }
        });
        server.route("/api/t-areas/get-by-pid", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                String parentId = request.param("parentId");
                List<Map<String, String>> areas = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject row : store.table("area")) {
                        if (text(row, "parentId").equals(parentId)) {
                            Map<String, String> area = new LinkedHashMap<>();
                            area.put("id", text(row, "id"));
                            area.put("name", text(row, "name"));
                            areas.add(area);
                        }
                    }
                }
                return AccountApi.answer("1", "查询成功", areas);
            }
        });
    }

    /**
     * The section's blank record from stroke_template, with every field its screen reads ("" when unanswered);
     * a saved section's fields over it (baseinfo starts from the patient's own record).
     */
    private static Object get(Store store, String section, String id, String patientId) {
        JsonObject screening = screening(store, id);
        JsonObject saved = section(store, id, section);
        if (saved == null && screening == null && !section.equals("baseinfo")) {
            return AccountApi.answer("0", "筛查记录不存在", null);
        }
        JsonElement blank = new JsonObject();
        for (JsonObject row : store.table("stroke_template")) {
            if (text(row, "section").equals(section)) {
                blank = row.get("data").deepCopy();
            }
        }
        JsonObject patient = patient(store, screening != null ? text(screening, "patientId") : patientId);
        if (saved != null) {
            if (blank.isJsonObject() && saved.get("data").isJsonObject()) {
                merge(blank.getAsJsonObject(), saved.getAsJsonObject("data"));
            } else {
                blank = saved.get("data").deepCopy();
            }
        } else if (blank.isJsonObject()) {
            JsonObject data = blank.getAsJsonObject();
            data.addProperty("strokeBaseInfoId", id);
            if (section.equals("baseinfo") && patient != null) {
                data.addProperty("id", id);
                data.addProperty("patientId", text(patient, "patientId"));
                data.addProperty("userName", text(patient, "name"));
                data.addProperty("userSex", text(patient, "sexCode"));
                data.addProperty("userIdCard", text(patient, "idcard"));
                data.addProperty("nation", text(patient, "nationCode"));
                for (JsonObject item : store.table("dict")) {
                    if (text(item, "code").equals("sys_nation") && text(item, "itemValue").equals(text(patient, "nationCode"))) {
                        data.addProperty("nationText", text(item, "itemName"));
                    }
                }
            }
            if (section.equals("heart")) {
                // A new ECG record is dated the day it is opened (the screen reads the date as yyyy-MM-dd).
                data.addProperty("checkTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            }
        }
        if (section.equals("phc") && blank.isJsonObject()) {
            blank.getAsJsonObject().addProperty("userSex", patient == null ? "" : text(patient, "sexCode"));
        }
        return AccountApi.answer("1", "查询成功", blank);
    }

    /** Copies the fields a save sent over the blank record, part by part; a null leaves the blank "". */
    private static void merge(JsonObject into, JsonObject sent) {
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            JsonElement blank = into.get(field.getKey());
            if (blank != null && blank.isJsonObject() && field.getValue().isJsonObject()) {
                merge(blank.getAsJsonObject(), field.getValue().getAsJsonObject());
            } else if (!field.getValue().isJsonNull()) {
                into.add(field.getKey(), field.getValue().deepCopy());
            }
        }
    }

    private static Object save(Store store, String section, JsonElement body) {
        if (body == null || !(body.isJsonObject() || body.isJsonArray())) {
            return AccountApi.answer("0", "数据格式错误", null);
        }
        JsonObject first = body.isJsonArray()
                ? (body.getAsJsonArray().size() > 0 ? body.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject())
                : body.getAsJsonObject();
        String key = section.equals("baseinfo") ? "id" : "strokeBaseInfoId";
        String id = text(first, key);
        // the neck ultrasound sends its three parts, each carrying the id
        for (Map.Entry<String, JsonElement> part : first.entrySet()) {
            if (id.isEmpty() && part.getValue().isJsonObject()) {
                id = text(part.getValue().getAsJsonObject(), key);
            }
        }
        JsonObject screening = screening(store, id);
        if (screening == null && section.equals("baseinfo") && patient(store, text(first, "patientId")) != null) {
            // Saving the basic information for the first time creates a new screening.
            id = store.nextId();
            screening = new JsonObject();
            screening.addProperty("strokeBaseInfoId", id);
            screening.addProperty("patientId", text(first, "patientId"));
            screening.addProperty("status", "0");
            screening.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            store.table("stroke_screening").add(screening);
            first.addProperty("id", id);
        }
        if (screening == null) {
            return AccountApi.answer("0", "筛查记录不存在", null);
        }
        if (!text(screening, "status").equals("0")) {
            return AccountApi.answer("0", "该筛查已提交，不能修改", null);
        }
        JsonObject row = section(store, id, section);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("strokeBaseInfoId", id);
            row.addProperty("section", section);
            store.table("stroke_section").add(row);
        }
        row.add("data", body.deepCopy());
        return AccountApi.answer("1", "保存成功", id);
    }

    /** 0 for each section saved for this screening, 1 for one not saved yet. */
    static List<Integer> tabState(Store store, String id) {
        List<Integer> tab = new ArrayList<>();
        for (String section : SECTIONS) {
            tab.add(section(store, id, section) == null ? 1 : 0);
        }
        return tab;
    }

    private static Map<String, Object> record(Store store, JsonObject screening) {
        String id = text(screening, "strokeBaseInfoId");
        JsonObject patient = patient(store, text(screening, "patientId"));
        JsonObject base = section(store, id, "baseinfo");
        JsonObject risk = section(store, id, "risk/result");
        String name = base != null ? text(base.getAsJsonObject("data"), "userName") : patient == null ? "" : text(patient, "name");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("strokeBaseInfoId", id);
        record.put("patientId", text(screening, "patientId"));
        record.put("userName", name);
        record.put("userSex", patient == null ? "" : text(patient, "sexCode"));
        record.put("userAge", patient == null ? "" : age(text(patient, "birthDate")));
        record.put("createDate", text(screening, "createDate"));
        record.put("status", text(screening, "status"));
        record.put("riskLevel", risk == null ? "" : text(risk.getAsJsonObject("data"), "riskLevel"));
        return record;
    }

    private static String age(String birthDate) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDate));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return String.valueOf(age);
        } catch (Exception e) {
            return "";
        }
    }

    private static JsonObject screening(Store store, String id) {
        for (JsonObject row : store.table("stroke_screening")) {
            if (id != null && text(row, "strokeBaseInfoId").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject section(Store store, String id, String section) {
        for (JsonObject row : store.table("stroke_section")) {
            if (id != null && text(row, "strokeBaseInfoId").equals(id) && text(row, "section").equals(section)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject patient(Store store, String patientId) {
        for (JsonObject row : store.table("patient")) {
            if (patientId != null && text(row, "patientId").equals(patientId)) {
                return row;
            }
        }
        return null;
    }

    private static String text(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() && row.get(field).isJsonPrimitive()
                ? row.get(field).getAsString() : "";
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
