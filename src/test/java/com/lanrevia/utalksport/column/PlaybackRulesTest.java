package com.lanrevia.utalksport.column;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.adapter.ColumnListAdapter;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.service.PlaybackController;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaybackController controller = new PlaybackController();

    @Before
    public void setUp() throws Exception {
        Columns.reset();
        controller.setListener(null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    private static RadioData item(int id, String type, String audio, String audioState) {
        RadioData item = new RadioData();
        item.setId(id);
        item.setType(type);
        item.setAudio(audio);
        item.setAudioState(audioState);
        item.setAnchorImage("");
        AppConstants.modelCache.put(id, item);
        return item;
    }

    private int nextAfter(int id) {
        controller.playSong(item(id, "1", "audio" + id, "1"));
        return controller.getNextModelId();
    }

    @Test
    public void nextModelIdWrapsAndSkips() throws Exception {
        assertEquals(-1, controller.getNextModelId());
        AppConstants.programmeIds.addAll(Arrays.asList(5, 8, 3));
        assertEquals(8, nextAfter(5));
        // The schedule list (it wins over the programme list) has round markers below 1, which are
        // skipped; the end wraps to the start.
        AppConstants.scheduleIds.addAll(Arrays.asList(-100, 5, 8, -100, 3));
        assertEquals(3, nextAfter(8));
        assertEquals(5, nextAfter(3));
        // A list of one gives the same programme again.
        AppConstants.scheduleIds.clear();
        AppConstants.programmeIds.clear();
        AppConstants.programmeIds.add(7);
        assertEquals(7, nextAfter(7));
        // Each playSong set up a source in the background: let the last one be in place.
        TestSupport.waitUntil(() -> PlaybackController.mediaPlayer != null
                && DataSource.toDataSource("audio7").equals(shadowOf(PlaybackController.mediaPlayer).getDataSource()));
    }

    private void seek(double fraction) {
        controller.seekToFraction(fraction);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seekToFractionIgnoresMinusOneAndZeroDuration() throws Exception {
        seek(0.5);
        PlaybackController.mediaPlayer = new MediaPlayer();
        PlaybackController.mediaPlayer.setDataSource("programme");
        PlaybackController.mediaPlayer.prepare();
        seek(0.25);
        assertEquals(50000, PlaybackController.mediaPlayer.getCurrentPosition());
        seek(-1);
        assertEquals(50000, PlaybackController.mediaPlayer.getCurrentPosition());

        // A live stream has no duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("live"), new ShadowMediaPlayer.MediaInfo(0, 0));
        PlaybackController.mediaPlayer = new MediaPlayer();
        PlaybackController.mediaPlayer.setDataSource("live");
        PlaybackController.mediaPlayer.prepare();
        shadowOf(PlaybackController.mediaPlayer).setCurrentPosition(3000);
        seek(0.5);
        assertEquals(3000, PlaybackController.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void updateButtonChoosesIcon() {
        // No audio; a match without audio (-1); a column item (its audio state does not count);
        // one playing; the current one while its source prepares.
        RadioData noAudio = item(1, "1", "", "1");
        item(2, "0", "a", "-1");
        item(3, "1", "a", "-1");
        item(4, "1", "a", "1").setPlay(true);
        RadioData buffering = item(5, "0", "a", "1");
        buffering.setPlay(true);
        PlaybackController.currentSong = buffering;
        PlaybackController.loading = true;
        int[] expected = {R.drawable.media_play_no_click, R.drawable.media_play_no_click,
                R.drawable.media_play_start, R.drawable.media_play_pause, R.drawable.media_play_buffer};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], icon(i + 1));
        }
        // Unplayable wins over buffering; once prepared, the current item shows its play state.
        PlaybackController.currentSong = noAudio;
        assertEquals(R.drawable.media_play_no_click, icon(1));
        PlaybackController.loading = false;
        PlaybackController.currentSong = buffering;
        assertEquals(R.drawable.media_play_pause, icon(5));
    }

    /** The play icon of a column row showing the item, as the list binds it. */
    private int icon(int id) {
        ColumnListAdapter adapter = new ColumnListAdapter(app, Arrays.asList(id));
        return Columns.res((ImageView) adapter.getView(0, null, new FrameLayout(app))
                .findViewById(R.id.column_data_icon));
    }
}
