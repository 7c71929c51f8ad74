package com.lanrevia.utalksport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * Starts the stand-in content server once, points the app's server setting at it, and waits for loads.
 */
public final class TestSupport {

    private static ContentServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server (once per JVM) and points {@code utalksport.server} at it. */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0);
        }
        System.setProperty("utalksport.server", server.getBaseUrl());
    }

    /** Runs the main looper until the condition holds (background loads finish on real threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
