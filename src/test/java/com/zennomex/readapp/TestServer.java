package com.zennomex.readapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennomex.readapp.http.Urls;
import com.zennomex.readapp.server.BookServer;

import java.util.concurrent.Callable;

/**
 * Starts the stand-in book server once for the test run and points the app's Urls at it, and
 * lets a test wait for the app's network replies on the main looper.
 */
public final class TestServer {
    private static BookServer server;

    private TestServer() {
    }

    public static synchronized BookServer get() {
        if (server == null) {
            try {
                server = new BookServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Urls.API_NOVEL_URL = server.url();
            Urls.API_AD_OFF_URL = server.url();
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
