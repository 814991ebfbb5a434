/* Part of the backend stand-in (see BackendServer): the H5 pages, plain pages from stubs/resources/backend/pages. */
package com.pelravex.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class WebPages {

    static void register(BackendServer server) {
        page(server, "/pad/", "pad.html");
        page(server, "/stroke-map", "stroke-map.html");
        page(server, "/base/to-register", "to-register.html");
    }

    private static void page(BackendServer server, String path, final String file) {
        server.route(path, new BackendServer.Handler() {
            @Override
            public Object handle(Request request) throws IOException {
                InputStream in = WebPages.class.getClassLoader().getResourceAsStream("backend/pages/" + file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        });
    }
}
