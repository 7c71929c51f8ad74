/*
 * Drives the programme detail screen the way a user reaches it. The column screen is opened
 * through the Columns helper and a row is clicked, and the intent that click started is used to
 * build ColumnInsidePagesActivity. The tests then read the page's views and the RadioData cached
 * under key 2014 in AppConstants.modelCache. The media bar is checked by changing that cached item
 * and sending a "media_state" broadcast. The main looper is then idled so the page's receiver has
 * run before each assertion.
 */
package com.lanrevia.utalksport.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.ColumnActivity;
import com.lanrevia.utalksport.activity.ColumnInsidePagesActivity;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.model.RadioData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgrammePageTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one opens the column screen from the same Columns helper
        // state.
        Columns.reset();
    }

    /** Opens the programme page from the first row of the column screen, as a tap does. */
    private ColumnInsidePagesActivity openFirstProgramme() throws Exception {
        ColumnActivity column = Columns.open();
        ListView list = Columns.list(column);
        // A null view is enough because performItemClick only calls the list's click listener.
        // Robolectric records the activity that listener starts instead of launching it, so the
        // intent is fetched next.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent intent = shadowOf(column).getNextStartedActivity();
        ColumnInsidePagesActivity page =
                Robolectric.buildActivity(ColumnInsidePagesActivity.class, intent).setup().get();
        // The helper is given "the time text is non-empty" as the sign that the detail has been
        // filled in.
        Columns.settle(() -> text(page, R.id.column_inside_pages_time).length() > 0);
        return page;
    }

    private static String text(ColumnInsidePagesActivity page, int id) {
        // The id must name a TextView, or the cast throws ClassCastException.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDetailAndMediaBar() throws Exception {
        ColumnInsidePagesActivity page = openFirstProgramme();
        assertEquals("英超点评", text(page, R.id.top_bar_title));
        assertEquals("本周最佳阵容", text(page, R.id.column_inside_pages_title));
        assertEquals("2014-03-13 18:00", text(page, R.id.column_inside_pages_time));
        assertEquals("主播们评出本周表现最好的十一名球员。", text(page, R.id.column_inside_pages_desc));
        assertEquals("王明", text(page, R.id.column_inside_anchor));
        // 2014 has no anchor picture: the default one.
        assertEquals(R.drawable.column_compere_image,
                Columns.res((ImageView) page.findViewById(R.id.column_inside_anchor_icon)));
        // The picture is the screen width less 30dp, three quarters as high.
        ViewGroup.LayoutParams image = page.findViewById(R.id.column_inside_pages_image).getLayoutParams();
        // 30dp becomes pixels with rounding. At density 1.5, 30 × 1.5 + 0.5 = 45.5 truncates to
        // 45, so a 480px wide screen gives a 435px wide image and (int)(435 × 0.75) = 326px
        // height.
        float density = page.getResources().getDisplayMetrics().density;
        assertEquals(page.getResources().getDisplayMetrics().widthPixels - (int) (30 * density + 0.5f), image.width);
        assertEquals((int) (image.width * 0.75), image.height);
        // The media bar: nothing plays yet, a recorded programme shows its total time.
        assertEquals(R.drawable.media_play_start, Columns.res((ImageView) page.findViewById(R.id.media_play_pause)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.media_total_time).getVisibility());
        // The function button shares the programme.
        page.findViewById(R.id.top_bar_function).performClick();
        // Sharing goes through a chooser, and the ACTION_SEND intent rides inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // startsWith is used because the shared text goes on after the title and its full stop.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("本周最佳阵容。"));
    }

    @Test
    public void mediaBarRedrawsOnlyForPlayableItem() throws Exception {
        ColumnInsidePagesActivity page = openFirstProgramme();
        ImageView play = page.findViewById(R.id.media_play_pause);
        RadioData item = AppConstants.modelCache.get(2014);
        String audio = item.getAudio();

        // A playable item that is marked playing turns the button to the pause image after the
        // broadcast.
        item.setPlay(true);
        broadcastState(page);
        assertEquals(R.drawable.media_play_pause, Columns.res(play));

        // Not playable (no audio; a match with audio state -1; gone from the cache): no redraw.
        item.setPlay(false);
        // With play now false, an unchanged pause image shows that no redraw happened, and the
        // empty audio alone causes that.
        item.setAudio("");
        broadcastState(page);
        assertEquals(R.drawable.media_play_pause, Columns.res(play));
        item.setAudio(audio);
        // The audio is put back first, so only the type "0" with audio state "-1" rule keeps the
        // item from being playable.
        item.setType("0");
        item.setAudioState("-1");
        broadcastState(page);
        assertEquals(R.drawable.media_play_pause, Columns.res(play));
        // With the key gone, the page finds no cached item for the broadcast.
        AppConstants.modelCache.remove(2014);
        broadcastState(page);
        assertEquals(R.drawable.media_play_pause, Columns.res(play));

        // A match with a recording is playable again.
        item.setAudioState("1");
        // Back in the cache with audio state "1" and play still false, the redraw shows the start
        // image again.
        AppConstants.modelCache.put(2014, item);
        broadcastState(page);
        assertEquals(R.drawable.media_play_start, Columns.res(play));
    }

    private static void broadcastState(ColumnInsidePagesActivity page) {
        // The receiver runs on the main looper, and idle() drains it so the redraw is done before
        // the caller asserts.
        page.sendBroadcast(new Intent("media_state"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
