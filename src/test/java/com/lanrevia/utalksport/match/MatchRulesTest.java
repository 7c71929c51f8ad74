/*
 * Robolectric tests for two pieces of match-screen rendering, built straight from the application
 * context with no server behind them. The first test feeds StatisticalDetailsAdapter a start
 * marker, one home event, one away event and an end marker, and checks each row's texts, icon and
 * timeline lines. It also re-binds a single row through the adapter's convertView path to show
 * that each side is cleared when it is reused. The second test measures WidthImageView under a
 * fixed 200 px spec and checks the width it takes from a pair of values.
 */
package com.lanrevia.utalksport.match;

import static com.lanrevia.utalksport.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.StatisticalDetailsAdapter;
import com.lanrevia.utalksport.model.DetailRecord;
import com.lanrevia.utalksport.widget.WidthImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event timeline rows and the statistics bar width. */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    /**
     * Robolectric's application, shared by both tests as the context for inflating rows and
     * building the bar.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reports the resource id the event icon's drawable was created from, so assertions can
     * compare it with R.drawable constants instead of drawable instances.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.schedule_statistical_details_event)).getDrawable())
                .getCreatedFromResId();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void eventRowsForStartEndHomeAndAway() {
        // (team_sign, event, event_name, player_name, event_time, ...) as JsonUtil fills them
        StatisticalDetailsAdapter adapter = new StatisticalDetailsAdapter(context, Arrays.asList(
                new DetailRecord("", "", "start", "", "", "", ""),
                new DetailRecord("1", "8", "点球", "阿尔特塔", "68", "", ""),
                new DetailRecord("0", "5", "其他", "卢卡库", "32", "", ""),
                new DetailRecord("", "", "end", "", "", "", "")));
        // Parent passed to getView so inflated rows get layout params from a real ViewGroup.
        FrameLayout parent = new FrameLayout(context);

        // Start marker: the top line is hidden and the bottom line shown, so the timeline begins
        // at this row.
        View start = adapter.getView(0, null, parent);
        assertEquals(R.drawable.inside_pages_data_event_start_end, icon(start));
        assertEquals(View.GONE, visibility(start, R.id.schedule_statistical_details_line_up));
        assertEquals(View.VISIBLE, visibility(start, R.id.schedule_statistical_details_line_down));

        // A null convertView inflates a fresh row; team_sign "1" fills the h (home) views, the
        // minute "68" gains a "'" to become "68'", and event code "8" picks
        // inside_pages_data_event_8.
        View row = adapter.getView(1, null, parent);
        assertEquals("阿尔特塔", text(row, R.id.schedule_statistical_details_h_player_name));
        assertEquals("68'", text(row, R.id.schedule_statistical_details_h_event_time));
        assertEquals(R.drawable.inside_pages_data_event_8, icon(row));
        // the same row reused for an away event clears the home side; an unknown code gets icon 3
        adapter.getView(2, row, parent);
        assertEquals("", text(row, R.id.schedule_statistical_details_h_player_name));
        assertEquals("卢卡库", text(row, R.id.schedule_statistical_details_g_player_name));
        assertEquals("32'", text(row, R.id.schedule_statistical_details_g_event_time));
        assertEquals(R.drawable.inside_pages_data_event_3, icon(row));
        // An event row in the middle of the timeline shows its top line.
        assertEquals(View.VISIBLE, visibility(row, R.id.schedule_statistical_details_line_up));

        // End marker bound into the reused row: the away name is cleared, and the lines mirror the
        // start marker with the top shown and the bottom hidden.
        adapter.getView(3, row, parent);
        assertEquals("", text(row, R.id.schedule_statistical_details_g_player_name));
        assertEquals(View.VISIBLE, visibility(row, R.id.schedule_statistical_details_line_up));
        assertEquals(View.GONE, visibility(row, R.id.schedule_statistical_details_line_down));
    }

    @Test
    public void barTakesItsShareOfTheWidth() {
        WidthImageView bar = new WidthImageView(context, null);
        // Exact 200 px width, so the measured width is the bar's share of 200 px.
        int width = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY);
        bar.setValues("61%", "39%");
        bar.measure(width, height);
        // 61% of 200 px is 122.
        assertEquals(122, bar.getMeasuredWidth());
        bar.setValues("0", "0");
        bar.measure(width, height);
        // A pair of zeros is expected to measure half the width, 100, not zero.
        assertEquals(100, bar.getMeasuredWidth());
    }
}
