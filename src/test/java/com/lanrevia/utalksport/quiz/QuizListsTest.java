/*
 * Checks the quiz ranking, winners and rules screens. The first two load their lists from the test
 * server. Each of those tests waits until the adapter has its data, then calls layout() to idle
 * the main looper so the rows exist as child views before getChildAt reads them. Rows are picked
 * by child index, which matches list position only while the list is scrolled to the top. The
 * rules screen loads nothing and only its top bar is checked.
 */
package com.lanrevia.utalksport.quiz;

import static com.lanrevia.utalksport.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.QuizzesRankingActivity;
import com.lanrevia.utalksport.activity.QuizzesRulesActivity;
import com.lanrevia.utalksport.activity.QuizzesWinnersActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizListsTest {

    @Before
    public void setUp() throws Exception {
        // The ranking and winners loads fetch an empty address; the app runs here with the server
        // setting on, and so do these tests, whatever ran before them.
        TestSupport.startServer();
    }

    /** Lets the list lay out its rows after a data change. */
    private static void layout() {
        // 100 ms of looper time runs the layout passes posted after the adapter changed, so the
        // rows have become views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void rankingShowsHeaderAndTwentyRows() throws Exception {
        QuizzesRankingActivity activity = Robolectric.buildActivity(QuizzesRankingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.data_list);
        // 21 is the header plus twenty rows, which is why child 3 below is the third ranked row.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 21);
        layout();

        assertEquals("竞猜排行", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        View third = list.getChildAt(3);
        assertEquals("3", text(third, R.id.quizzes_ranking_order));
        assertEquals("用户3", text(third, R.id.quizzes_ranking_name));
        assertEquals("33", text(third, R.id.quizzes_ranking_right_count));
        assertEquals("9", text(third, R.id.quizzes_ranking_wrong_count));
    }

    @Test
    public void winnersShowFiveMonthsExpanded() throws Exception {
        QuizzesWinnersActivity activity = Robolectric.buildActivity(QuizzesWinnersActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.data_list);
        // The expandable adapter is set only once the data has arrived.
        TestSupport.waitUntil(() -> list.getExpandableListAdapter() != null);
        layout();

        assertEquals("获奖名单", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        // Five month groups, each expanded with five winners: 30 rows in all.
        assertEquals(30, list.getCount());
        // Every group must start expanded; a collapsed group would drop its five winners from the
        // 30 rows.
        for (int group = 0; group < 5; group++) {
            assertTrue(list.isGroupExpanded(group));
        }
        // Child 0 is the first month's group row, child 1 its first winner and child 2 its second.
        assertEquals("六月份", ((TextView) list.getChildAt(0)).getText().toString());
        View second = list.getChildAt(2);
        assertEquals("2", text(second, R.id.quizzes_winners_order));
        assertEquals("用户2", text(second, R.id.quizzes_winners_name));
        assertEquals("馒头*20", text(second, R.id.quizzes_winners_award));
        // The next month follows the five winners of the first.
        assertEquals("五月份", ((TextView) list.getChildAt(6)).getText().toString());
    }

    @Test
    public void rulesPageHasItsTitleAndNoFunctionButton() {
        QuizzesRulesActivity activity = Robolectric.buildActivity(QuizzesRulesActivity.class).setup().get();
        assertEquals("竞争规则", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        // GONE rather than INVISIBLE: the button takes no space in the top bar.
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar_function).getVisibility());
    }
}
