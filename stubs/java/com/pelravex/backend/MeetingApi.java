/*
 * Part of the backend stand-in (see BackendServer): the meeting module's HTTP services - the config
 * centre (service addresses, local and net features), the update centre, and the device-info and
 * echo-delay reports. Seeded from backend/meeting_*.json.
 */
package com.pelravex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the address query on both paths with one entry per SERVICES row whose url is this
 * server's own url plus the row's path, so every listed service resolves to this server. The
 * update check keeps, for the posted productid, the row with the highest version by compare, which
 * reads missing parts as 0 and compares numbers, so 1.2 equals 1.2.0 and 1.10 beats 1.9; it
 * reports a new version only when that row beats curversion.
 */
public class MeetingApi {

    /** network.xml keys whose address the config centre hands out, and the paths that serve them */
    private static final String[][] SERVICES = {
            {"CONFIG_QUERY_LOCALFEATURES", "/v1/features/local"},
            {"CONFIG_QUERY_NETFEATURES", "/v1/features/net"},
            {"ANALYSIS_CHECK_UPDATE", "/checkUpdate"},
            {"ANALYSIS_POST_DEVICES", "/clients/devices"},
            {"ANALYSIS_POST_ECHODELAY", "/analysis/v1/clients/echo-delay"},
            {"ANALYSIS_POST_CRASHINFO", "/analysis/v1/crashes"},
            {"serverouth", "/oauth/token"},
            {"serverinterface", "/boss"},
    };

    static void register(final BackendServer server) {
        BackendServer.Handler addresses = new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                List<Object> result = new ArrayList<>();
                for (String[] service : SERVICES) {
                    Map<String, Object> address = new LinkedHashMap<>();
                    address.put("url", server.url() + service[1]);
                    List<Object> addressList = new ArrayList<>();
                    addressList.add(address);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("type", service[0]);
                    item.put("addresses", addressList);
                    result.add(item);
                }
                return wrap(result);
            }
        };
        server.route("/fmapi/servers/addresses", addresses);
        server.route("/conf/v2/servers/addresses", addresses);

        // Local feature settings: when the client's feature version is not below the current one,
        // only latest is answered.
        server.route("/v1/features/local", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                int version = 0;
                Map<String, List<Object>> features = new LinkedHashMap<>();
                for (JsonObject row : server.store.table("meeting_local_features")) {
                    version = Math.max(version, row.get("version").getAsInt());
                    List<Object> values = features.get(row.get("code").getAsString());
                    if (values == null) {
                        values = new ArrayList<>();
                        features.put(row.get("code").getAsString(), values);
                    }
                    Map<String, Object> value = new LinkedHashMap<>();
                    value.put("value", row.get("value"));
                    value.put("conditions", row.get("conditions"));
                    values.add(value);
                }
                String clientVersion = request.param("featureVersion");
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("featureVersion", version);
                // featureVersion answers the highest row version, 0 with no rows; a non-numeric
                // client value throws, so BackendServer answers 500.
                if (clientVersion != null && Integer.parseInt(clientVersion) >= version) {
                    result.put("latest", true);
                } else {
                    result.put("latest", false);
                    result.put("features", features);
                }
                return wrap(result);
            }
        });

        server.route("/v1/features/net", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                Map<String, JsonElement> result = new LinkedHashMap<>();
                for (JsonObject row : server.store.table("meeting_net_features")) {
                    result.put(row.get("code").getAsString(), row.get("value"));
                }
                return wrap(result);
            }
        });

        // Upgrade check: the public cloud posts the form field content, a private server posts
        // JSON.
        server.route("/checkUpdate", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                // With neither a content field nor a JSON object body the lookup throws and the
                // answer is a 500.
                JsonObject dto = request.form.containsKey("content")
                        ? new com.google.gson.JsonParser().parse(request.form.get("content")).getAsJsonObject()
                        : request.json.getAsJsonObject();
                String product = dto.has("productid") ? dto.get("productid").getAsString() : "";
                String current = dto.has("curversion") ? dto.get("curversion").getAsString() : "0";
                JsonObject latest = null;
                for (JsonObject row : server.store.table("meeting_client_versions")) {
                    if (row.get("productid").getAsString().equals(product)
                            && (latest == null || compare(row.get("version").getAsString(), latest.get("version").getAsString()) > 0)) {
                        latest = row;
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                boolean newer = latest != null && compare(latest.get("version").getAsString(), current) > 0;
                result.put("hasNewVersion", newer);
                if (newer) {
                    result.put("newVersion", latest.get("version").getAsString());
                    result.put("optionalUpdate", latest.get("optionalUpdate").getAsBoolean());
                    result.put("title", latest.get("title").getAsString());
                    result.put("desc", latest.get("desc").getAsString());
                    result.put("updateUrl", server.url() + latest.get("path").getAsString());
                }
                return result;
            }
        });

        server.route("/clients/devices", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                return report(server, "meeting_devices", request, "device");
            }
        });

        server.route("/analysis/v1/clients/echo-delay", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                return report(server, "meeting_echo_delays", request, "echoDelay");
            }
        });
    }

    /** Stores one report; code is 1 when a required field is missing. */
    private static Map<String, Object> report(BackendServer server, String table, Request request, String required) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (request.json == null || !request.json.isJsonObject() || !request.json.getAsJsonObject().has(required)) {
            result.put("code", 1);
            result.put("message", "missing " + required);
            return result;
        }
        JsonObject row = request.json.getAsJsonObject().deepCopy();
        row.addProperty("id", server.store.nextId());
        server.store.table(table).add(row);
        result.put("code", 0);
        return result;
    }

    private static Map<String, Object> wrap(Object result) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", result);
        return map;
    }

    /** Compares version numbers such as "3.17.2.13" number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
