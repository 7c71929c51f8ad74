package com.lanrevia.utalksport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.service.PlaybackController;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * Starts the stand-in content server once, points the app's server setting at it, clears the app's
 * static state, waits for loads, and reads screens.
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

    /** Clears what the app keeps in statics from screen to screen: lists, cache, open screens, player. */
    public static void resetApp() {
        // Loads that an earlier test left queued land now, before the clearing, not in this test.
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        try {
            queued.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppConstants.scheduleIds.clear();
        AppConstants.programmeIds.clear();
        AppConstants.modelCache.clear();
        AppConstants.standingsByKey.clear();
        AppConstants.matchStatsByKey.clear();
        while (ActivityStack.currentActivity() != null) {
            ActivityStack.removeActivity(ActivityStack.currentActivity());
        }
        PlaybackController.currentSong = null;
        PlaybackController.mediaPlayer = null;
        PlaybackController.loading = false;
    }

    /** Runs the main looper until the condition holds (background loads finish on real threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of page i of the screen's main_vPager. */
    public static View page(FragmentActivity activity, int i) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_vPager + ":" + i).getView();
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
