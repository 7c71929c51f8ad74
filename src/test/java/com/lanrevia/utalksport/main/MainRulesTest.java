/*
 * Checks two adapter rules directly, without starting an activity. One is
 * ScheduleAdapter.findCurrentPosition over a list of row ids, and the other is the rank badge
 * StandingsAdapter draws for each row. Both read static state: AppConstants.modelCache holds match
 * states, and MainActivity.getTabSelections() records which select button each page has chosen.
 * setUp therefore clears the cache and sets every tab selection to the left button before each
 * test.
 */
package com.lanrevia.utalksport.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.MainActivity;
import com.lanrevia.utalksport.adapter.ScheduleAdapter;
import com.lanrevia.utalksport.adapter.StandingsAdapter;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.model.ScoreboardRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the schedule and ranking pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {

    /**
     * The Robolectric application context, used to build adapters and inflate their rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppConstants.modelCache.clear();
        Arrays.fill(MainActivity.getTabSelections(), R.id.select_button_left);
    }

    @Test
    public void findCurrentPositionIsTheRowBeforeTheFirstMatchNotOver() {
        // State "2" counts as over and "1" as not over. In the first call match 3 is the first one
        // not over, at index 4, so the answer is index 3, the -100 header before it.
        match(1, "2");
        match(2, "2");
        match(3, "1");
        // "x" and null check how an unreadable and a missing state are treated.
        match(5, "x");
        match(6, null);
        // The row before the first match that is not over (here its date header).
        assertEquals(3, currentPosition(-100, 1, 2, -100, 3));
        // A first row not over is itself the position.
        assertEquals(0, currentPosition(3));
        // All over: the top.
        assertEquals(0, currentPosition(-100, 1, 2));
        // Matches not in the cache are skipped; an unreadable or missing state counts as not over.
        assertEquals(2, currentPosition(-100, 1, 99, 5));
        // In the line above, uncached id 99 is skipped and match 5 ("x") at index 3 gives 2. Here
        // match 6 (null) sits at index 2 and gives 1.
        assertEquals(1, currentPosition(-100, 1, 6));
    }

    @Test
    public void rankBadgesMarkTheFirstFourAndTheLastThree() {
        // Tables are keyed by select button id: 9 rows for the points table and 6 for the scorers
        // table.
        HashMap<Object, ArrayList<ScoreboardRow>> tables = new HashMap<>();
        tables.put(R.id.select_button_left, rows(9));
        tables.put(R.id.select_button_right, rows(6));
        StandingsAdapter adapter = new StandingsAdapter(context, tables);

        int top = R.drawable.ranking_before_bg;
        int middle = R.drawable.ranking_middle_bg;
        int bottom = R.drawable.ranking_after_bg;
        // With 9 rows, rows 0–3 get the top badge, the last three (6–8) get the bottom one, and
        // rows 4–5 get the middle one.
        int[] points = {top, top, top, top, middle, middle, bottom, bottom, bottom};
        for (int i = 0; i < points.length; i++) {
            assertEquals("points row " + i, points[i], badge(adapter, i, R.id.ranking_jifenbang_location));
        }
        // Row 3, a top row, uses the highlighted white text, and row 4, a middle row, uses the
        // plain white.
        assertEquals(context.getResources().getColor(R.color.highlighted_white), badgeText(adapter, 3).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.font_white), badgeText(adapter, 4).getCurrentTextColor());

        // The scorers table (right select button) with 6 rows: the first four win over the last three.
        MainActivity.getTabSelections()[3] = R.id.select_button_right;
        int[] scorers = {top, top, top, top, bottom, bottom};
        for (int i = 0; i < scorers.length; i++) {
            assertEquals("scorers row " + i, scorers[i], badge(adapter, i, R.id.ranking_sheshoubang_location));
        }
        // getCount follows the selected table, so it reports the 6 scorer rows.
        assertEquals(6, adapter.getCount());
    }

    private void match(int id, String gameState) {
        RadioData match = new RadioData();
        match.setId(id);
        match.setGameState(gameState);
        AppConstants.modelCache.put(id, match);
    }

    private int currentPosition(Integer... rows) {
        // A fresh adapter over a mutable copy of the ids is built for each call.
        return new ScheduleAdapter(context, new ArrayList<>(Arrays.asList(rows))).findCurrentPosition();
    }

    private static ArrayList<ScoreboardRow> rows(int count) {
        ArrayList<ScoreboardRow> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ScoreboardRow row = new ScoreboardRow();
            row.setOrder(String.valueOf(i + 1));
            rows.add(row);
        }
        return rows;
    }

    private int badge(StandingsAdapter adapter, int position, int viewId) {
        // A null convertView makes every call inflate a new row.
        View row = adapter.getView(position, null, new FrameLayout(context));
        // getCreatedFromResId gives the drawable resource the background came from, so badges are
        // compared by resource id.
        return shadowOf(row.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    private TextView badgeText(StandingsAdapter adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(context)).findViewById(R.id.ranking_jifenbang_location);
    }
}
