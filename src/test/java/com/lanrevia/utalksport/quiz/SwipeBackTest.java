/*
 * Checks the swipe-back gesture on a plain screen and on a list screen, each driven through
 * Activity.dispatchTouchEvent. A quick rightward fling finishes the activity with the
 * slide-out-right exit animation. Swipes that are too short, too slow, leftward or too slanted
 * leave it open.
 */
package com.lanrevia.utalksport.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.QuizzesRankingActivity;
import com.lanrevia.utalksport.activity.QuizzesRulesActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    /** A finger from (fromX, 200) to (toX, 200 + driftY) in five steps of stepMillis, through the window. */
    private static void swipe(Activity activity, float fromX, float toX, float driftY, long stepMillis) {
        // All six events share this down time.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Math.min caps the step at 4, so the release repeats the last move's point: from 10
            // to 300, x runs 10, 82.5, 155, 227.5, 300, 300.
            float x = fromX + (toX - fromX) * Math.min(i, 4) / 4;
            float y = 200 + driftY * Math.min(i, 4) / 4;
            // Event times step by stepMillis; with a step of 10, the finger reaches its end point
            // in 40 ms.
            MotionEvent event = MotionEvent.obtain(down, down + i * stepMillis, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void rightFlingFinishesTheScreenWithTheSlideOut() {
        // A plain screen: the window's SwipeBackTouchListener sees the fling.
        Activity rules = Robolectric.buildActivity(QuizzesRulesActivity.class).setup().get();
        swipe(rules, 10, 300, 20, 10);
        assertTrue(rules.isFinishing());
        assertEquals(R.anim.ui_slide_out_right, shadowOf(rules).getPendingTransitionExitAnimationResourceId());

        // A list screen: its gesture detector sees the fling.
        Activity ranking = Robolectric.buildActivity(QuizzesRankingActivity.class).setup().get();
        swipe(ranking, 10, 300, 20, 10);
        assertTrue(ranking.isFinishing());
        assertEquals(R.anim.ui_slide_out_right, shadowOf(ranking).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void shortSlowLeftOrSlantedSwipesDoNotFinish() {
        // Each screen takes all four swipes on one activity, so any one of them finishing it fails
        // the final check.
        for (Class<? extends Activity> screen : Arrays.asList(QuizzesRulesActivity.class, QuizzesRankingActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Each swipe differs from the finishing fling in one value: 190 px instead of 290, 400
            // ms steps instead of 10, the direction reversed, or 150 px of drift instead of 20.
            swipe(activity, 10, 200, 20, 10);   // too short
            swipe(activity, 10, 300, 20, 400);  // too slow
            swipe(activity, 300, 10, 20, 10);   // leftward
            swipe(activity, 10, 300, 150, 10);  // too slanted
            assertFalse(activity.isFinishing());
        }
    }
}
