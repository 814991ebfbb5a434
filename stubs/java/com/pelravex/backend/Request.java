/* Part of the backend stand-in (see BackendServer): one HTTP request as the routes read it. */
package com.pelravex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    public final String path, method;
    /** query + x-www-form-urlencoded + multipart text fields */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** parsed JSON body, or null */
    public final JsonElement json;
    /** The HTTP status of the answer: 200 unless the route sets another. */
    public int status = 200;
    private final HttpExchange exchange;
    final List<String> cookiesOut = new ArrayList<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        path = exchange.getRequestURI().getPath();
        method = exchange.getRequestMethod();
        parseQuery(exchange.getRequestURI().getRawQuery());
        String body = readBody(exchange.getRequestBody());
        String type = header("Content-Type") == null ? "" : header("Content-Type");
        JsonElement parsed = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(body);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.trim().startsWith("{") || body.trim().startsWith("[")) {
            parsed = new JsonParser().parse(body);
        }
        json = parsed;
    }

    /** form value, else top-level JSON field as string, else null */
    public String param(String name) {
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (json != null && json.isJsonObject()) {
            JsonElement value = ((JsonObject) json).get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** value of a cookie the client sent, or null */
    public String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    /** sends Set-Cookie with the answer (path /; an empty value removes it) */
    public void setCookie(String name, String value) {
        cookiesOut.add(name + "=" + value + "; Path=/" + (value.isEmpty() ? "; Max-Age=0" : ""));
    }

    private void parseQuery(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher name = PART_NAME.matcher(head);
            if (name.find() && !head.contains("filename=")) {
                String value = part.substring(split + 4);
                form.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
