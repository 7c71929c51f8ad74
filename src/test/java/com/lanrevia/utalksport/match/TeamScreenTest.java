/*
 * Robolectric tests of the team screen, the player page and the commentary team list. TeamActivity
 * is built with an empty Intent. Its players tab is an expandable list with four position groups,
 * all expanded, and tapping a player starts PlayersActivity. That captured intent is then reused
 * to build PlayersActivity and check its attribute rows. Its schedule tab shows date rows and
 * match rows once the round list loads. CommentaryTeamActivity needs no server data and is checked
 * for eleven rows, their texts and their portrait resources.
 */
package com.lanrevia.utalksport.match;

import static com.lanrevia.utalksport.TestSupport.page;
import static com.lanrevia.utalksport.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.CommentaryTeamActivity;
import com.lanrevia.utalksport.activity.PlayersActivity;
import com.lanrevia.utalksport.activity.TeamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Team screen with its players and schedule tabs, the player page, and the commentary team. */
@RunWith(RobolectricTestRunner.class)
public class TeamScreenTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server and clears app state so the schedule tab loads from a known start.
        TestSupport.startServer();
        TestSupport.resetApp();
    }

    @Test
    public void teamScreenPlayersScheduleAndPlayerPage() throws Exception {
        // No extras are passed, and the screen still shows 切尔西.
        TeamActivity a = Robolectric.buildActivity(TeamActivity.class, new Intent()).setup().get();
        assertEquals("切尔西", text(a.getWindow().getDecorView(), R.id.top_bar_title));

        ExpandableListView players = page(a, 1).findViewById(R.id.data_list);
        assertEquals(4, players.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < 4; i++) {
            // Every position group starts expanded.
            assertTrue(players.isGroupExpanded(i));
        }
        // In the flattened list, child 0 is the first group header and child 1 its first player.
        assertEquals("门将", ((TextView) players.getChildAt(0)).getText().toString());
        assertEquals("aa", text(players.getChildAt(1), R.id.team_player_name));
        // Flat position 1 is the player row; the started intent is kept for building
        // PlayersActivity below.
        players.performItemClick(players.getChildAt(1), 1, players.getItemIdAtPosition(1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayersActivity.class.getName(), next.getComponent().getClassName());

        // the schedule tab: every round's date row and match rows from get_race_info&kind=
        ListView schedule = page(a, 2).findViewById(R.id.data_list);
        // The schedule loads asynchronously, so the test waits for rows.
        TestSupport.waitUntil(() -> schedule.getAdapter().getCount() > 0);
        // Row 0 is a round's date header, and row 1 is the first match under it.
        assertEquals("03月08日", text(schedule.getAdapter().getView(0, null, schedule), R.id.schedule_tittle_day));
        assertEquals("切尔西", text(schedule.getAdapter().getView(1, null, schedule), R.id.schedule_data_team1_name));

        // The left top-bar button finishes the team screen.
        a.findViewById(R.id.top_bar_left).performClick();
        assertTrue(a.isFinishing());

        // Built from the intent the player tap produced, so it carries the same extras.
        PlayersActivity p = Robolectric.buildActivity(PlayersActivity.class, next).setup().get();
        assertEquals("萨巴莱塔", text(p.getWindow().getDecorView(), R.id.top_bar_title));
        ListView attributes = p.findViewById(R.id.data_list);
        // Eight attribute rows, each a label with a colon and a value.
        assertEquals(8, attributes.getAdapter().getCount());
        View first = attributes.getChildAt(0);
        assertEquals("英文名:", text(first, R.id.players_field));
        assertEquals("Tessad", text(first, R.id.players_attribute));
        // The last row is built through the adapter because only laid-out rows exist as children.
        View last = attributes.getAdapter().getView(7, null, attributes);
        assertEquals("体重:", text(last, R.id.players_field));
        // The weight value carries a "kg" suffix.
        assertEquals("66kg", text(last, R.id.players_attribute));
    }

    @Test
    public void commentaryTeamListsElevenWithPortraits() {
        CommentaryTeamActivity a = Robolectric.buildActivity(CommentaryTeamActivity.class).setup().get();
        assertEquals("解说团队", text(a.getWindow().getDecorView(), R.id.top_bar_title));
        ListView list = a.findViewById(R.id.data_list);
        // Eleven hosts.
        assertEquals(11, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("王明", text(first, R.id.name));
        assertTrue(text(first, R.id.slogan).endsWith("英国《华闻周刊》专栏作家，毕业于利物浦大学，现居伦敦。"));
        // Portraits are local drawables, compared by the resource id they were created from.
        assertEquals(R.drawable.host_he_yu,
                shadowOf(((ImageView) first.findViewById(R.id.avatar_url)).getDrawable()).getCreatedFromResId());
        View last = list.getAdapter().getView(10, null, list);
        assertEquals("韩松", text(last, R.id.name));
        assertEquals(R.drawable.host_wu_wei_fou,
                shadowOf(((ImageView) last.findViewById(R.id.avatar_url)).getDrawable()).getCreatedFromResId());
    }
}
