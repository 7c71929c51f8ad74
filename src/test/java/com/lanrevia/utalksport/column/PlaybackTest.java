/*
 * Drives playback from the column screen's row icons and the programme page through
 * MediaPlayService. A tap makes the app start a service intent, and deliver hands each queued
 * intent to one service instance. Advancing the main looper clock then lets ShadowMediaPlayer
 * prepare, play and complete. The tests check the row icons, the static
 * PlaybackController.currentSong and mediaPlayer, the isPlay flags in AppConstants.modelCache,
 * started activities and toasts. setUp clears that static state through Columns.reset before it
 * opens the column, so each test starts with no player.
 */
package com.lanrevia.utalksport.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.ColumnActivity;
import com.lanrevia.utalksport.activity.ColumnInsidePagesActivity;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.service.MediaPlayService;
import com.lanrevia.utalksport.service.PlaybackController;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    // Idling runs view frames, which move the clock on: both are long enough not to end unasked.
    private static final int DURATION = 600000;
    /**
     * prepareAndStart advances by exactly this much, so preparation ends within that one step.
     */
    private static final int PREPARATION = 10000;

    /**
     * Started services are read from this application's shadow queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first delivered intent and kept, so later commands reach the same running
     * service.
     */
    private MediaPlayService service;
    /**
     * Grows by one per command, as Android's start ids do.
     */
    private int startId;
    private ColumnActivity column;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Columns.reset();
        // Every audio address of the data is a 10 min programme that takes 10 s to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, PREPARATION));
        // Waits for the first page, so rows 2014 and 2013 are on screen with their cached models.
        column = Columns.open();
        list = Columns.list(column);
    }

    /** Hands each service start the app made to the service, as Android does. */
    private void deliver() {
        Intent intent;
        // Takes intents off the queue until it is empty, idling the main looper after each, so
        // posted work runs before the next command.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(MediaPlayService.class, intent).create().get();
            }
            // Each command goes straight to onStartCommand, whether or not the service was just
            // created.
            service.onStartCommand(intent, 0, ++startId);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int icon(int id) {
        // Columns.icon gives null when the row is off screen, so the row must be visible here.
        return Columns.res(Columns.icon(list, id));
    }

    private void tapIcon(int id) {
        Columns.icon(list, id).performClick();
    }

    private static void advance(long millis) {
        // Moves the Robolectric clock and runs the due main-looper tasks; this is what times the
        // player's preparation and playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Tap, hand over the PLAY_BY_ID command, then prepare: the same order a user tap takes.
     */
    private void playFromRow(int id) throws Exception {
        tapIcon(id);
        deliver();
        prepareAndStart(id);
    }

    /** Waits for the programme's source to be preparing, then lets it prepare and start. */
    private void prepareAndStart(int id) throws Exception {
        // The audio address comes from the model the column load cached, so the id must be one
        // that was loaded.
        DataSource source = DataSource.toDataSource(AppConstants.modelCache.get(id).getAudio());
        // The source is set off the main thread; advancing the clock before the player is
        // PREPARING would leave no preparation to finish.
        TestSupport.waitUntil(() -> PlaybackController.mediaPlayer != null
                && source.equals(shadowOf(PlaybackController.mediaPlayer).getDataSource())
                && shadowOf(PlaybackController.mediaPlayer).getState() == ShadowMediaPlayer.State.PREPARING);
        advance(PREPARATION);
        // Hands over any command that the prepared player or the icon update started.
        deliver();
        Columns.settle(() -> PlaybackController.mediaPlayer.isPlaying() && icon(id) == R.drawable.media_play_pause);
        assertEquals(id, PlaybackController.currentSong.getId());
    }

    @Test
    public void rowIconPlaysPausesResumesAndTopIconOpensProgramme() throws Exception {
        // Before any tap the row shows the start icon.
        assertEquals(R.drawable.media_play_start, icon(2014));
        tapIcon(2014);
        // Peeking leaves the intent queued for deliver; the command constant travels in the
        // intent's flags.
        Intent play = shadowOf(app).peekNextStartedService();
        assertEquals(PlaybackController.PLAY_BY_ID, play.getFlags());
        assertEquals(2014, play.getIntExtra("ModelId", -1));
        deliver();
        prepareAndStart(2014);

        // A tap on the playing row sends PAUSE, and a tap on the paused row sends RESUME.
        tapIcon(2014);
        assertEquals(PlaybackController.PAUSE, shadowOf(app).peekNextStartedService().getFlags());
        deliver();
        Columns.settle(() -> icon(2014) == R.drawable.media_play_start);
        assertFalse(PlaybackController.mediaPlayer.isPlaying());

        tapIcon(2014);
        assertEquals(PlaybackController.RESUME, shadowOf(app).peekNextStartedService().getFlags());
        deliver();
        Columns.settle(() -> PlaybackController.mediaPlayer.isPlaying() && icon(2014) == R.drawable.media_play_pause);

        // A ringing call pauses, the end of the call resumes.
        TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow calls the service's call-state listener at once, so the pause is checked
        // without settling.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Resuming needs frames to pass before the player reports playing.
        Columns.settle(() -> PlaybackController.mediaPlayer.isPlaying());

        // The top-right icon now opens the playing programme; the column screen stays open.
        column.findViewById(R.id.top_bar_right).performClick();
        Intent page = shadowOf(column).getNextStartedActivity();
        assertEquals(ColumnInsidePagesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2014, page.getIntExtra("ModelId", -1));
        // The column screen is not finished when the programme page starts.
        assertFalse(column.isFinishing());

        // A call during the user's own pause leaves it paused.
        tapIcon(2014);
        deliver();
        Columns.settle(() -> icon(2014) == R.drawable.media_play_start);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // isPlay still false shows that the end of the call did not resume a pause the user made.
        assertFalse(AppConstants.modelCache.get(2014).isPlay());

        // The stopped service no longer listens to calls.
        service.onDestroy();
        // Asks the telephony shadow, by reflection, for the listeners of LISTEN_CALL_STATE; an
        // empty result means onDestroy unregistered the service.
        assertFalse(ReflectionHelpers.<Iterable<?>>callInstanceMethod(shadowOf(phone), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE)).iterator().hasNext());
    }

    @Test
    public void unreachableSourceLeavesTheRowStopped() throws Exception {
        // setDataSource for 2013's address now throws, as an unreachable address would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(AppConstants.modelCache.get(2013).getAudio()),
                new IOException("unreachable"));
        tapIcon(2013);
        deliver();
        // A failed source leaves no player and puts the row back to the start icon.
        Columns.settle(() -> PlaybackController.mediaPlayer == null && icon(2013) == R.drawable.media_play_start);
        assertFalse(AppConstants.modelCache.get(2013).isPlay());
    }

    @Test
    public void completionPlaysNextOfTheList() throws Exception {
        playFromRow(2014);
        // Playing through all 10 minutes ends the programme, and completion starts a PLAY_NEXT
        // command.
        advance(DURATION);
        assertEquals(PlaybackController.PLAY_NEXT, shadowOf(app).peekNextStartedService().getFlags());
        deliver();
        // 2013 follows 2014 in programmeIds, so it is the next one prepared.
        prepareAndStart(2013);
        assertTrue(AppConstants.modelCache.get(2013).isPlay());
        assertFalse(AppConstants.modelCache.get(2014).isPlay());
        assertEquals(R.drawable.media_play_start, icon(2014));
    }

    @Test
    public void secondCommandWhilePreparingIsSwallowed() throws Exception {
        tapIcon(2014);
        deliver();
        // The clock has not moved by PREPARATION, so 2014 is still preparing and shows the
        // buffering icon.
        Columns.settle(() -> icon(2014) == R.drawable.media_play_buffer);
        // A tap on the buffering icon only toasts.
        tapIcon(2014);
        assertEquals("正在缓冲啊！", ShadowToast.getTextOfLatestToast());
        // Nothing was queued, so the tap reached no service.
        assertNull(shadowOf(app).peekNextStartedService());

        // Another programme while 2014 prepares: the first request is swallowed, the second runs.
        tapIcon(2013);
        deliver();
        // The first tap on another programme during preparation only warns, and 2014 stays
        // current.
        assertEquals("若确定需要转换节目，请再按一次。。", ShadowToast.getTextOfLatestToast());
        assertEquals(2014, PlaybackController.currentSong.getId());
        // The repeated tap switches, and 2013 is then prepared and played.
        tapIcon(2013);
        deliver();
        prepareAndStart(2013);
        assertTrue(AppConstants.modelCache.get(2013).isPlay());
        assertFalse(AppConstants.modelCache.get(2014).isPlay());
    }

    @Test
    public void programmePageBarFollowsPlayerAndSeeks() throws Exception {
        playFromRow(2014);
        column.findViewById(R.id.top_bar_right).performClick();
        // The programme page is built from the intent the top-right icon started.
        ActivityController<ColumnInsidePagesActivity> pageController = Robolectric.buildActivity(
                ColumnInsidePagesActivity.class, shadowOf(column).getNextStartedActivity()).setup();
        ColumnInsidePagesActivity page = pageController.get();
        TextView total = page.findViewById(R.id.media_total_time);
        TextView current = page.findViewById(R.id.media_current_time);
        SeekBar seekBar = page.findViewById(R.id.media_seekBar);
        // DURATION is 600000 ms, which the page shows as 10:00.
        Columns.settle(() -> "10:00".equals(total.getText().toString()));
        assertEquals(R.drawable.media_play_pause, Columns.res((ImageView) page.findViewById(R.id.media_play_pause)));

        // A drag to the middle of the bar: pause (2), seek by fraction (5), resume (3).
        touch(seekBar, MotionEvent.ACTION_DOWN, 4);
        touch(seekBar, MotionEvent.ACTION_MOVE, 2);
        touch(seekBar, MotionEvent.ACTION_UP, 2);
        assertEquals(PlaybackController.PAUSE, shadowOf(app).peekNextStartedService().getFlags());
        int progress = seekBar.getProgress();
        // About the middle of the bar, with room for the bar's padding.
        assertTrue(progress > 40 && progress < 60);
        deliver();
        // The expected position in ms: for example, progress 50 of a max of 100 gives 600000 × 0.5
        // = 300000.
        int position = (int) (DURATION * (progress * 1.0 / seekBar.getMax()));
        Columns.settle(() -> PlaybackController.mediaPlayer.isPlaying());
        // Frames during settle move the clock, so up to 2 s of drift is allowed.
        assertTrue(Math.abs(PlaybackController.mediaPlayer.getCurrentPosition() - position) < 2000);
        advance(2000);
        // The bar and the elapsed time follow the player (a whole minute: 6 s steps, 2 s later).
        assertEquals(progress, seekBar.getProgress(), 1);
        // The minutes are two-digit, so a position of 300000 ms gives a prefix of 05:.
        assertTrue(current.getText().toString().startsWith(String.format("%02d:", position / 60000)));

        // Closing the page stops its updates.
        pageController.destroy();
        // Destroying the page resets the bar and the elapsed time.
        assertEquals(0, seekBar.getProgress());
        assertEquals("00:00", current.getText().toString());
    }

    @Test
    public void programmePagePlayButtonStartsTheBarOncePrepared() throws Exception {
        // Position 1 is the first row after the header, programme 2014.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        ColumnInsidePagesActivity page = Robolectric.buildActivity(
                ColumnInsidePagesActivity.class, shadowOf(column).getNextStartedActivity()).setup().get();
        TextView current = page.findViewById(R.id.media_current_time);
        // Waits until the page has shown its programme's time text before it presses play.
        Columns.settle(() -> ((TextView) page.findViewById(R.id.column_inside_pages_time)).length() > 0);
        page.findViewById(R.id.media_play_pause).performClick();
        deliver();
        prepareAndStart(2014);
        // 36 s is 6% of 10 min, matching progress 6 within a tolerance of 1, and an elapsed text
        // of 00:3x.
        advance(36000);
        assertEquals("10:00", ((TextView) page.findViewById(R.id.media_total_time)).getText().toString());
        assertEquals(6, ((SeekBar) page.findViewById(R.id.media_seekBar)).getProgress(), 1);
        assertTrue(current.getText().toString().startsWith("00:3"));
    }

    /** A touch at 1/part of the view's width. */
    private static void touch(View view, int action, int part) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; x is width/part, for example the middle
        // when part is 2.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / part, view.getHeight() / 2, 0);
        view.dispatchTouchEvent(event);
        // The obtained event goes back to the pool once it has been dispatched.
        event.recycle();
    }
}
