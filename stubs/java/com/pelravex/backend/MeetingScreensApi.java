/*
 * Part of the backend stand-in (see BackendServer): the meeting module's update packages. The update
 * check (MeetingApi) answers with the download address of the newest release in the table
 * meeting_client_versions; this serves that release's package (a small stand-in file naming the
 * product and version), the newest of the product when no version is asked for. It also keeps the
 * crash reports the app posts after a crash log reached the FTP server (table meeting_crashes).
 */
package com.pelravex.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeetingScreensApi {

    public static void register(final BackendServer server) {
        server.route("/download/meeting.apk", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                String version = request.param("version");
                JsonObject release = null;
                List<JsonObject> releases;
                synchronized (server.store) {
                    releases = new ArrayList<>(server.store.table("meeting_client_versions"));
                }
                for (JsonObject row : releases) {
                    String rowVersion = row.get("version").getAsString();
                    if (version != null ? version.equals(rowVersion)
                            : release == null || MeetingApi.compare(rowVersion, release.get("version").getAsString()) > 0) {
                        release = row;
                    }
                }
                if (release == null) {
                    throw new IllegalArgumentException("no package of version " + version);
                }
                return "stand-in package " + release.get("productid").getAsString() + " " + release.get("version").getAsString() + "\n";
            }
        });

        // Crash details: the form field content is JSON and must have crashFile and downloadURL.
        server.route("/analysis/v1/crashes", new BackendServer.Handler() {
            @Override
            public Object handle(Request request) {
                String content = request.param("content");
                JsonObject crash = content == null ? null : new JsonParser().parse(content).getAsJsonObject();
                Map<String, Object> result = new LinkedHashMap<>();
                if (crash == null || !crash.has("crashFile") || !crash.has("downloadURL")) {
                    result.put("code", 1);
                    result.put("message", "missing crashFile or downloadURL");
                    return result;
                }
                crash.addProperty("id", server.store.nextId());
                server.store.table("meeting_crashes").add(crash);
                result.put("code", 0);
                return result;
            }
        });
    }
}
