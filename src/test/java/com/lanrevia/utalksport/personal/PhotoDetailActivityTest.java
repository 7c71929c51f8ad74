/*
 * Opens the photo detail screen for one content item while the test server runs, then follows it
 * from loading to closing. The test waits with TestSupport.waitUntil for the counter and images,
 * which fill in asynchronously. It then checks three things: paging updates the counter, the share
 * button starts a chooser whose text begins with the title, and a rightward drag on the first page
 * finishes the activity.
 */
package com.lanrevia.utalksport.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.PhotoDetailActivity;
import com.lanrevia.utalksport.model.ContentItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so the requests the screen makes during setup()
        // have a server to reach.
        TestSupport.startServer();
    }

    /**
     * Finds the image in one of the pager's attached page views; child is an index among the views
     * the pager holds, not an adapter position.
     */
    private static ImageView image(ViewPager pager, int child) {
        return (ImageView) pager.getChildAt(child).findViewById(R.id.photo_detail_icon);
    }

    @Test
    public void pagesThroughTheSet() throws Exception {
        ContentItem item = new ContentItem();
        item.setId("3012");
        item.setTitle("足总杯：阿森纳4比1埃弗顿");
        Intent intent = new Intent().putExtra("News_model", item);
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.vpager_number);
        // The counter starts empty and is filled once the set has loaded, so an empty text means
        // the screen is not ready yet.
        TestSupport.waitUntil(() -> number.getText().length() > 0);
        assertEquals("1/4", number.getText().toString());
        assertEquals("足总杯：阿森纳4比1埃弗顿",
                ((TextView) activity.findViewById(R.id.news_tittle)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // each page the pager holds shows its own image from the server
        assertEquals(2, pager.getChildCount());
        TestSupport.waitUntil(() -> image(pager, 0).getDrawable() != null && image(pager, 1).getDrawable() != null);
        // Position 2 shows as 3/4: the counter is the position plus one over the adapter count of
        // 4.
        pager.setCurrentItem(2);
        assertEquals("3/4", number.getText().toString());
        // false jumps back to the first page without a smooth scroll, which the drag below relies
        // on.
        pager.setCurrentItem(0, false);
        assertEquals("1/4", number.getText().toString());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("足总杯：阿森纳4比1埃弗顿。"));

        // dragging right on the first page closes the screen
        assertFalse(activity.isFinishing());
        // All events share the down time t, and each later event's time grows with its x, so the
        // whole drag lasts 300 ms.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // Moves at x = 80, 110, 140, 170, 200 and 230, then releases at 250: 200 px to the right
        // in all, on page 0, where there is no page to the left.
        for (int x = 80; x <= 250; x += 30) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 250, 100, 0));
        assertTrue(activity.isFinishing());
    }
}
