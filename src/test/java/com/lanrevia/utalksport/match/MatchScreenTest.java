/*
 * Robolectric tests that open ScheduleActivity against the local test server. Before each test,
 * setUp starts the server, resets app state and parses the round list into
 * AppConstants.modelCache. Tests then read match entries from that cache, and some modify them. A
 * recorded match loads once and schedules no alarm, and its header, event and statistics tabs, tab
 * switching and top-bar actions are checked. A live match runs on a 30 s repeating alarm whose
 * broadcast reloads the match, and destroying the activity must cancel the alarm and unregister
 * the receiver. ScheduleHeader is also bound directly to cached matches to check each game state.
 */
package com.lanrevia.utalksport.match;

import static com.lanrevia.utalksport.TestSupport.page;
import static com.lanrevia.utalksport.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.ScheduleActivity;
import com.lanrevia.utalksport.activity.TeamActivity;
import com.lanrevia.utalksport.adapter.ScheduleHeader;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.json.HttpUtils;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.model.RadioData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

/** The match screen (ScheduleActivity + ScheduleHeader) and its line-up and statistics tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    @Before
    public void setUp() throws Exception {
        // Tests change cached matches (scores, goTime, gameState), so the cache is rebuilt here
        // before each test.
        loadSchedule();
    }

    /** A clean app whose match cache is filled from the server, as the schedule tab fills it. */
    static void loadSchedule() throws Exception {
        // The server is started first so fetchText can reach it, and parsing comes after resetApp
        // so the cache holds only the rounds just fetched.
        TestSupport.startServer();
        TestSupport.resetApp();
        JsonUtil.parseRounds(HttpUtils.fetchText(
                "http://www.matchfeed.example/index.php?m=content&c=app&a=get_race_info&kind="));
    }

    /**
     * setup() takes the activity through create, start and resume; the match id travels as the
     * "ModelId" extra.
     */
    static ActivityController<ScheduleActivity> open(int id) {
        return Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("ModelId", id)).setup();
    }

    /**
     * Robolectric's view of the alarm manager, used to peek at what the activity scheduled or
     * cancelled.
     */
    private static ShadowAlarmManager alarms(Context c) {
        return shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Counts registered receivers whose filter has the "radiofa_widgetUpdate" action. It is 1
     * while a live match screen is open and 0 after destroy.
     */
    private static int updateReceivers() {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction("radiofa_widgetUpdate")) {
                n++;
            }
        }
        return n;
    }

    /** 105 is recorded (audio_state "1"): status and technic load once, no alarm. */
    @Test
    public void recordedMatchShowsHeaderAndTabs() throws Exception {
        ScheduleActivity a = open(105).get();
        View root = a.getWindow().getDecorView();
        // A recorded match gets no repeating alarm.
        assertNull(alarms(a).peekNextScheduledAlarm());
        assertEquals("阿森纳 VS 埃弗顿", text(root, R.id.top_bar_title));
        // The score is formatted with two spaces on each side of the dash.
        assertEquals("4  -  1", text(root, R.id.schedule_main_game_score));

        ListView events = page(a, 1).findViewById(R.id.data_list);
        ListView stats = page(a, 2).findViewById(R.id.data_list);
        ImageView logo = a.findViewById(R.id.schedule_main_team1_logo);
        // Statistics and the team logo load off the main thread, so the test polls until there are
        // four statistics rows and the logo drawable is set.
        TestSupport.waitUntil(() -> stats.getAdapter().getCount() == 4 && logo.getDrawable() != null);
        // start marker, five events, end marker, footer
        assertEquals(8, events.getAdapter().getCount());
        // Position 1 is the first event after the start marker, here on the home side. getView
        // builds rows that may not be laid out as children.
        assertEquals("厄齐尔", text(events.getAdapter().getView(1, null, events),
                R.id.schedule_statistical_details_h_player_name));
        assertEquals("32'", text(events.getAdapter().getView(2, null, events),
                R.id.schedule_statistical_details_g_event_time));
        // "*" on the away side shows its icon; values show two bars sized by the pair
        assertEquals(View.VISIBLE, stats.getChildAt(0).findViewById(R.id.schedule_statistical_data_g_true).getVisibility());
        // Child 1 is a value row: home 17 is the larger value, so its bar is wider than the away
        // bar.
        View shots = stats.getChildAt(1);
        assertEquals("17", text(shots, R.id.schedule_statistical_data_h_team));
        assertTrue(shots.findViewById(R.id.schedule_statistical_data_h_icon).getWidth()
                > shots.findViewById(R.id.schedule_statistical_data_g_icon).getWidth());

        // tabs switch by tap and recolour
        TextView quiz = a.findViewById(R.id.schedule_quiz);
        TextView statistical = a.findViewById(R.id.schedule_statistical);
        // The main looper is idled so the pager's page change is processed before the current item
        // is read.
        statistical.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.main_vPager)).getCurrentItem());
        // The selected tab turns font_greygreen and the others go back to font_grey.
        assertEquals(a.getResources().getColor(R.color.font_greygreen), statistical.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.font_grey), quiz.getCurrentTextColor());

        // share button, team logo, back
        a.findViewById(R.id.top_bar_right).performClick();
        // The right top-bar button shares through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        logo.performClick();
        assertEquals(TeamActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /** 109 (audio_state "0") runs on the 30 s alarm; its broadcast makes ScheduleReceiver load both. */
    @Test
    public void alarmBroadcastUpdatesMatchAndClosingStopsIt() throws Exception {
        // The controller is kept so the test can drive the activity to destroy at the end.
        ActivityController<ScheduleActivity> controller = open(109);
        ScheduleActivity a = controller.get();
        View root = a.getWindow().getDecorView();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(a).peekNextScheduledAlarm();
        // The alarm repeats every 30000 ms.
        assertEquals(30000, alarm.interval);
        // Exactly one update receiver is registered while the live match is open.
        assertEquals(1, updateReceivers());

        // the server's score has moved on since the schedule loaded
        AppConstants.modelCache.get(109).setTeam1Score("1");
        // Sending the alarm's PendingIntent delivers the broadcast at once instead of advancing
        // the clock.
        alarm.operation.send();
        ListView stats = page(a, 2).findViewById(R.id.data_list);
        // The score becomes "2  -  1", not the cached "1" set above, which shows the header was
        // re-bound from freshly loaded data; eight statistics rows mark the reload as done.
        TestSupport.waitUntil(() -> stats.getAdapter() != null && stats.getAdapter().getCount() == 8
                && text(root, R.id.schedule_main_game_score).equals("2  -  1"));
        // The live minute is shown with a "'" suffix.
        assertEquals("67'", text(root, R.id.schedule_main_gotime));
        // six events between the start and end markers
        assertEquals(8, AppConstants.matchStatsByKey.get("rq").size());

        // Pause, stop and destroy must cancel the alarm and unregister the receiver.
        controller.pause().stop().destroy();
        assertNull(alarms(a).peekNextScheduledAlarm());
        assertEquals(0, updateReceivers());
    }

    /** A match without events or statistics: the markers alone, and the statistics tab's empty view. */
    @Test
    public void matchWithoutDataShowsEmptyStatistics() throws Exception {
        // Match 101 has no events or statistics.
        ScheduleActivity a = open(101).get();
        View statsPage = page(a, 2);
        // The "rq" list holds only the start and end markers once loading finishes.
        TestSupport.waitUntil(() -> AppConstants.matchStatsByKey.get("rq").size() == 2);
        assertEquals(View.VISIBLE, statsPage.findViewById(R.id.temporarily_no_data_statistical).getVisibility());
        // The events tab still has its two marker rows, so its empty view stays hidden.
        assertEquals(View.GONE, page(a, 1).findViewById(R.id.temporarily_no_data).getVisibility());
    }

    /** Not started: date and time; live: minute (中 unmarked) and score; finished: score only. */
    @Test
    public void headerPerGameState() throws Exception {
        // Match 113 is not started: the minute is invisible, the score is gone, and the date and
        // kick-off time are shown.
        ScheduleActivity a = open(113).get();
        View root = a.getWindow().getDecorView();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.schedule_main_gotime).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.schedule_main_game_score).getVisibility());
        assertEquals("03月22日", text(root, R.id.schedule_main_game_day));
        assertEquals("20:45", text(root, R.id.schedule_main_game_time));

        // A header built on the activity lets other cached matches be bound without opening new
        // screens.
        ScheduleHeader header = new ScheduleHeader(a);
        RadioData halfTime = AppConstants.modelCache.get(110);
        // This changes a cached entry; setUp rebuilds the cache before the next test.
        halfTime.setGoTime("中");
        header.bindMatch(halfTime, a.getResources(), false);
        assertEquals("中", header.goTime.getText().toString());
        assertEquals("1  -  1", header.gameScore.getText().toString());
        // A live match hides the date.
        assertEquals(View.GONE, header.gameDay.getVisibility());

        // Match 102 is finished: the minute is hidden and the score is shown in font_grey.
        header.bindMatch(AppConstants.modelCache.get(102), a.getResources(), false);
        assertEquals(View.INVISIBLE, header.goTime.getVisibility());
        assertEquals("0  -  3", header.gameScore.getText().toString());
        assertEquals(a.getResources().getColor(R.color.font_grey), header.gameScore.getCurrentTextColor());

        // an unknown state leaves the views as they were
        RadioData odd = AppConstants.modelCache.get(113);
        odd.setGameState("x");
        header.bindMatch(odd, a.getResources(), false);
        // The score is still 102's "0  -  3", bound by the previous call.
        assertEquals("0  -  3", header.gameScore.getText().toString());
        assertEquals("曼联 VS 曼城", header.topBarTitle.getText().toString());
    }
}
