/*
 * Runs the dianping column screen against the content server that TestSupport starts. The first
 * test checks the first page of ten programme ids, then a pull down that brings back ids removed
 * from the top. It goes on to a pull up that appends older ids, and a row tap that starts the
 * programme page with its id. The second test starts with an unreachable server and expects the
 * failure toast and a visible progress bar. It then starts the server and taps the bar to load the
 * page.
 */
package com.lanrevia.utalksport.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.ColumnActivity;
import com.lanrevia.utalksport.activity.ColumnInsidePagesActivity;
import com.lanrevia.utalksport.adapter.ColumnListAdapter;
import com.lanrevia.utalksport.json.AppConstants;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColumnScreenTest {

    @Before
    public void setUp() throws Exception {
        // Clears the statics left by other tests, so programmeIds starts empty.
        Columns.reset();
    }

    @Test
    public void loadsPullsDownAndUpAndOpensProgramme() throws Exception {
        ColumnActivity activity = Columns.open();
        ListView list = Columns.list(activity);
        PullToRefreshListView pullView = Columns.pullView(activity);
        assertEquals("英超点评", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals(Arrays.asList(2014, 2013, 2012, 2011, 2010, 2009, 2008, 2007, 2006, 2005),
                AppConstants.programmeIds);
        assertEquals(View.GONE, activity.findViewById(R.id.network_load_progressbar).getVisibility());
        // Child 0 is the list's header, so child 1 is the row of the first id, 2014.
        View firstRow = list.getChildAt(1);
        assertEquals("本周最佳阵容", ((TextView) firstRow.findViewById(R.id.column_data_list_text)).getText().toString());
        assertEquals("王明", ((TextView) firstRow.findViewById(R.id.column_compere_name)).getText().toString());

        // As if 2013 and 2014 came out after this list was loaded: a pull down puts them back on top.
        AppConstants.programmeIds.subList(0, 2).clear();
        ((ColumnListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        // The downward drag must begin with the list at its top; settle lets layout run until it
        // can no longer scroll up.
        Columns.settle(() -> !list.canScrollVertically(-1));
        TestSupport.pull(pullView, 300);
        // Eight ids remain after the removal; the refresh is done once the two newer ones are
        // back, giving ten.
        Columns.settle(() -> AppConstants.programmeIds.size() == 10);
        assertEquals(Arrays.asList(2014, 2013, 2012), AppConstants.programmeIds.subList(0, 3));

        // At the end of the list a pull up appends the older ones.
        list.setSelection(list.getCount() - 1);
        // A pull up needs the list at its end, so the drag waits for the selection's layout to
        // reach the bottom.
        Columns.settle(() -> !list.canScrollVertically(1));
        TestSupport.pull(pullView, -300);
        Columns.settle(() -> AppConstants.programmeIds.size() == 14);
        // Indexes 9 to 13 are 2005 and the four ids the pull up appended, 14 in all.
        assertEquals(Arrays.asList(2005, 2004, 2003, 2002, 2001), AppConstants.programmeIds.subList(9, 14));

        // The third row (after the list's own header) opens its programme page.
        list.performItemClick(null, 3, list.getItemIdAtPosition(3));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnInsidePagesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2012, page.getIntExtra("ModelId", -1));
    }

    @Test
    public void progressBarRetriesAfterNetworkFailure() throws Exception {
        System.setProperty("utalksport.server", "http://127.0.0.1:1");
        // Uses start, not open: open would wait for ten ids that never arrive.
        ColumnActivity activity = Columns.start();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络不给力，请检查网络是否打开!!", ShadowToast.getTextOfLatestToast());
        ProgressBar retry = activity.findViewById(R.id.network_load_progressbar);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(AppConstants.programmeIds.isEmpty());

        // The server is already running; this only points the server setting back at it.
        TestSupport.startServer();
        retry.performClick();
        Columns.settle(() -> AppConstants.programmeIds.size() == 10);
        assertEquals(View.GONE, retry.getVisibility());
    }
}
