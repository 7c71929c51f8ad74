package com.lanrevia.utalksport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

    /**
     * Drags by dy pixels from the middle of the view and lets go, through dispatchTouchEvent like a
     * finger: a positive dy pulls from the start, a negative one from the end.
     */
    public static void pull(View view, float dy) {
        long downTime = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        touch(view, downTime, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(view, downTime, MotionEvent.ACTION_MOVE, x, y + dy * step / 10);
        }
        touch(view, downTime, MotionEvent.ACTION_UP, x, y + dy);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
