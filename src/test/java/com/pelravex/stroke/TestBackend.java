package com.pelravex.stroke;

import android.os.Looper;

import com.pelravex.backend.BackendServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in for the tests and waits for the app's asynchronous HTTP answers. */
public class TestBackend {

    /** Starts the server once and points the app at it (MyApplication reads stroke.apiurl at start). */
    public static BackendServer start() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("stroke.apiurl", server.url());
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after about 10 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
