/*
 * Exercises the square topic and theme screens. The topic test checks the loaded rows and the
 * key/voice toggle between the text field and the record button. It also checks that the foot bar
 * switches between share and send when the root's height shrinks and grows, or when BACK arrives
 * before the keyboard. The recording test holds the record button until the raw file has samples,
 * then checks the first frame header of the MP3 made on release. The theme test pulls the list up
 * twice and expects a toast each time, which requires the first refresh to finish.
 */
package com.lanrevia.utalksport.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.SquareThemeActivity;
import com.lanrevia.utalksport.activity.SquareTopicActivity;
import com.lanrevia.utalksport.widget.LinearLayoutPreIme;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareChatTest {

    /**
     * Sends one event at (10, 10) with equal down and event times; the caller picks the action,
     * and the event is recycled after dispatch.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void topicPageListsRowsAndFootBarSwitches() throws Exception {
        SquareTopicActivity activity = Robolectric.buildActivity(SquareTopicActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.data_list);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        // The header and six rows.
        assertEquals(1, list.getHeaderViewsCount());
        // The adapter count includes the header: 1 + 6 = 7.
        assertEquals(7, list.getAdapter().getCount());

        View share = activity.findViewById(R.id.foot_bar_share);
        View send = activity.findViewById(R.id.foot_bar_send);
        LinearLayoutPreIme root = activity.findViewById(R.id.linearlayout_preime);
        // The size after setup's layout, kept so the root can be shrunk and then restored to
        // exactly this.
        int width = root.getWidth();
        int height = root.getHeight();
        // The window shrinks when the keyboard comes up: send replaces share; it grows back when it goes.
        root.layout(0, 0, width, height - 200);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals(View.GONE, share.getVisibility());
        // Back to the full height, as when the keyboard closes.
        root.layout(0, 0, width, height);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals(View.GONE, send.getVisibility());
        // BACK, seen by the window before the keyboard takes it, closes the keyboard: share comes back.
        root.layout(0, 0, width, height - 200);
        activity.findViewById(R.id.foot_bar_edit).requestFocus();
        activity.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals(View.GONE, send.getVisibility());

        // The key/voice button switches from the text field to the record button and back.
        View keyEdit = activity.findViewById(R.id.key_edit_button);
        View edit = activity.findViewById(R.id.foot_bar_edit);
        View record = activity.findViewById(R.id.record_sound_button);
        // The first click brings in the record button, hides the text field, and changes the
        // button's own background to the key style used for switching back.
        keyEdit.performClick();
        assertEquals(View.VISIBLE, record.getVisibility());
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(R.drawable.foot_key_edit_button_style, shadowOf(keyEdit.getBackground()).getCreatedFromResId());
        // The second click undoes each change, the background included.
        keyEdit.performClick();
        assertEquals(View.GONE, record.getVisibility());
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(R.drawable.message_record_sound_icon_style, shadowOf(keyEdit.getBackground()).getCreatedFromResId());
    }

    @Test
    public void heldRecordButtonRecordsAndTheRecordingBecomesAnMp3() throws Exception {
        SquareTopicActivity activity = Robolectric.buildActivity(SquareTopicActivity.class).setup().get();
        // Switches to voice input so the record button is visible to touch.
        activity.findViewById(R.id.key_edit_button).performClick();
        View record = activity.findViewById(R.id.record_sound_button);
        File raw = new File(Environment.getExternalStorageDirectory(), "record_file.raw");
        File mp3 = new File(Environment.getExternalStorageDirectory(), "record_file.mp3");
        // Removed so that the MP3 read below can only come from this recording.
        mp3.delete();

        // Removed so that a length above zero means new samples were written.
        raw.delete();
        touch(record, MotionEvent.ACTION_DOWN);
        // Held until the microphone's first samples are in the file.
        TestSupport.waitUntil(() -> raw.length() > 0);
        // The MP3 is read right after the release, with no wait.
        touch(record, MotionEvent.ACTION_UP);

        // Whole 16-bit samples.
        assertTrue("raw length " + raw.length(), raw.length() > 0 && raw.length() % 2 == 0);
        byte[] head = Files.readAllBytes(mp3.toPath());
        // The first four bytes are read as the frame header.
        assertTrue("mp3 length " + head.length, head.length > 4);
        // The first frame header: sync, MPEG 2.5 Layer III (0xE2/0xE3), 8000 Hz, mono.
        assertEquals(0xFF, head[0] & 0xFF);
        // The mask drops the lowest bit, the protection flag; 0xE2 leaves the last three sync
        // bits, version 00 (MPEG 2.5) and layer 01 (Layer III).
        assertEquals(0xE2, head[1] & 0xFE);
        // Bits 3 and 2 of the third byte are the sample rate index; index 2 in MPEG 2.5 is 8000
        // Hz.
        assertEquals(2, (head[2] >> 2) & 3);
        // The top two bits of the fourth byte are the channel mode; 3 is mono.
        assertEquals(3, (head[3] >> 6) & 3);
    }

    @Test
    public void themePagePullUpToastsAndCompletes() throws Exception {
        SquareThemeActivity activity = Robolectric.buildActivity(SquareThemeActivity.class).setup().get();
        PullToRefreshListView pullList = activity.findViewById(R.id.data_list);
        TestSupport.waitUntil(() -> pullList.getRefreshableView().getAdapter() != null);
        // The theme header and six rows, below the pull list's own loading header.
        ListView list = pullList.getRefreshableView();
        assertEquals(6, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // Pulled up once the list is scrolled to its end, it toasts.
        list.setSelection(list.getCount() - 1);
        // Lets the scroll to the last row take effect before the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A pull of -400 drags upward, starting from the list's end.
        TestSupport.pull(pullList, -400);
        assertEquals("上拉刷新", ShadowToast.getTextOfLatestToast());
        // The refresh completed, so a second pull-up refreshes again.
        ShadowToast.reset();
        // This passes only if the first refresh has completed and the list accepts a new pull.
        TestSupport.pull(pullList, -400);
        assertEquals("上拉刷新", ShadowToast.getTextOfLatestToast());
    }
}
