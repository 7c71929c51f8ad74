package com.lanrevia.utalksport.quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.SetScheduleQuizActivity;
import com.lanrevia.utalksport.widget.wheel.WheelView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScorePickTest {

    /** Touches the wheel at the given y positions, stepMillis apart, then lets go; then lets it settle. */
    private static void touch(WheelView wheel, long stepMillis, float... ys) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * stepMillis, action, 50, ys[i], 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void wheelsPickTwoNumbersAndConfirmReturnsThem() {
        SetScheduleQuizActivity activity = Robolectric.buildActivity(SetScheduleQuizActivity.class).setup().get();
        WheelView home = activity.findViewById(R.id.quiz_select_1);
        WheelView away = activity.findViewById(R.id.quiz_select_2);

        // A slow drag up by two item heights (40 px each) brings the next two numbers to the middle.
        touch(home, 300, 120, 100, 80, 60, 40, 40);
        assertEquals(2, home.getCurrentItem());

        // A fast flick up keeps the wheel turning past where the finger stopped, then it settles.
        touch(away, 10, 120, 100, 80, 60, 40);
        int flung = away.getCurrentItem();
        assertTrue("a fling goes on past the drag's two items: " + flung, flung > 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(flung, away.getCurrentItem());

        activity.findViewById(R.id.quiz_select_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertArrayEquals(new int[] {2, flung}, shadow.getResultIntent().getIntArrayExtra("select_arr"));
        assertEquals(R.anim.out_from_bottom, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void wheelWrapsAroundAndCancelReturnsNothing() {
        SetScheduleQuizActivity activity = Robolectric.buildActivity(SetScheduleQuizActivity.class).setup().get();
        WheelView home = activity.findViewById(R.id.quiz_select_1);

        // Down by one item from 0 wraps to 10.
        touch(home, 300, 40, 60, 80, 80);
        assertEquals(10, home.getCurrentItem());
        // A drag of under half an item snaps back to the same item.
        touch(home, 300, 80, 70, 65, 65);
        assertEquals(10, home.getCurrentItem());

        activity.findViewById(R.id.quiz_select_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(null, shadowOf(activity).getResultIntent());
    }
}
