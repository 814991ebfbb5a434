/*
 * Stand-in for the app's backend server (ApiService.apiurl + the SystemConfig paths, and the H5 pages under
 * ApiService.htmlurl), which can't be had: a small HTTP server on loopback with an in-memory store (Store)
 * seeded from stubs/resources/backend/. Each area registers its routes in the constructor.
 */
package com.pelravex.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {
    private static BackendServer running;

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public final Store store = new Store();
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    /** 0 = any free port; one per JVM/classloader: returns the running one if any. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port);
        }
        return running;
    }

    /** Runs the stand-in on its own: optional argument = port. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        // areas
        MeetingApi.register(this);
        MeetingScreensApi.register(this);
        MeetingCloudApi.register(this);
        ScreeningApi.register(this);
        PatientApi.register(this);
        MeasureApi.register(this);
        AccountApi.register(this);
        WebPages.register(this);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        String type = "application/json; charset=utf-8";
        Request request = null;
        try {
            request = new Request(exchange);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                // A route ending in "/*" serves any last path segment.
                handler = routes.get(request.path.replaceFirst("/[^/]*$", "/*"));
            }
            if (handler == null) {
                code = 404;
                body = "{\"result\":\"0\",\"message\":\"not found: " + request.path + "\"}";
            } else {
                Object out = handler.handle(request);
                code = request.status;
                body = out instanceof String ? (String) out : gson.toJson(out);
                if (body.startsWith("<")) {
                    type = "text/html; charset=utf-8";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = "{\"result\":\"0\",\"message\":" + gson.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        if (request != null) {
            for (String cookie : request.cookiesOut) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
        }
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
