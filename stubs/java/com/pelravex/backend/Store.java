/* Part of the backend stand-in (see BackendServer): in-memory tables of JSON objects, seeded from backend/<table>.json. */
package com.pelravex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long lastId = 1000;

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/" + name + ".json");
            if (in != null) {
                for (JsonElement row : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }
}
