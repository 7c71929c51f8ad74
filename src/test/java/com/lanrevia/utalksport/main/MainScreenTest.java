/*
 * Runs MainActivity against the test server that TestSupport starts and walks its five pager
 * pages: schedule, column, photos, ranking and personal. It also covers the top bar, the back-key
 * exit and two screens the activity opens. The schedule loads only when a test fires the repeating
 * alarm the activity registers, while the other pages fill from the server and are awaited with
 * TestSupport.waitUntil. Rows are read through row(), which scrolls a position into view before
 * fetching its child, and texts(), which joins the visible non-empty TextViews under a view. setUp
 * resets MainActivity's private static exitPending flag by reflection so that a back press from an
 * earlier test does not carry over.
 */
package com.lanrevia.utalksport.main;

import static com.lanrevia.utalksport.TestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.ColumnActivity;
import com.lanrevia.utalksport.activity.EmptyMediaActivity;
import com.lanrevia.utalksport.activity.MainActivity;
import com.lanrevia.utalksport.activity.PhotoDetailActivity;
import com.lanrevia.utalksport.activity.PropagandaActivity;
import com.lanrevia.utalksport.activity.ScheduleActivity;
import com.lanrevia.utalksport.activity.TeamActivity;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.model.ContentItem;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its five pages and the top bar (MainActivity is never destroyed: System.exit). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApp();
        Field exitPending = MainActivity.class.getDeclaredField("exitPending");
        exitPending.setAccessible(true);
        // The null target works because the field is static, and false makes the first back press
        // of each test behave as a first press.
        exitPending.set(null, false);
    }

    private ActivityController<MainActivity> start() {
        // A phone starts in touch mode (config_defaultInTouchMode); Robolectric does not.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void footTabsSwitchPagesAndTopBar() {
        start();
        TextView title = activity.findViewById(R.id.top_bar_title);
        View select = activity.findViewById(R.id.top_bar_title_select);
        TextView scheduleTab = activity.findViewById(R.id.main_foot_schedule);
        TextView columnTab = activity.findViewById(R.id.main_foot_column);
        // The schedule page starts shown with a plain title, and the select buttons stay hidden.
        assertEquals("赛程", title.getText().toString());
        assertEquals(View.GONE, select.getVisibility());

        columnTab.performClick();
        assertEquals(1, pager().getCurrentItem());
        assertEquals("栏目", title.getText().toString());
        // The chosen tab's label is highlighted, and the tab just left turns grey.
        assertEquals(color(R.color.highlighted_white), columnTab.getCurrentTextColor());
        assertEquals(color(R.color.font_grey), scheduleTab.getCurrentTextColor());
        // The top-left icon shows on the column page and is hidden on the photos page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar_left).getVisibility());

        activity.findViewById(R.id.main_foot_square).performClick();
        assertEquals("图片", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar_left).getVisibility());

        activity.findViewById(R.id.main_foot_ranking).performClick();
        assertEquals(3, pager().getCurrentItem());
        // On the ranking page the two select buttons take the title's place, and the left one is
        // drawn as selected.
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, select.getVisibility());
        assertEquals("积分榜", ((TextView) activity.findViewById(R.id.select_button_left)).getText().toString());
        assertEquals("射手榜", ((TextView) activity.findViewById(R.id.select_button_right)).getText().toString());
        assertEquals(color(R.color.font_greygreen),
                ((TextView) activity.findViewById(R.id.select_button_left)).getCurrentTextColor());

        activity.findViewById(R.id.main_foot_individuals).performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("我的", title.getText().toString());
        assertEquals(View.GONE, select.getVisibility());
        // isShown needs the view and all its ancestors to be visible, so this shows that page 4 is
        // really on screen.
        assertTrue(page(activity, 4).findViewById(R.id.setting_push).isShown());

        scheduleTab.performClick();
        assertEquals("赛程", title.getText().toString());
        assertEquals(color(R.color.highlighted_white), scheduleTab.getCurrentTextColor());
        assertEquals(color(R.color.font_grey),
                ((TextView) activity.findViewById(R.id.main_foot_individuals)).getCurrentTextColor());
    }

    @Test
    public void scheduleRowsFromServerOnAlarm() throws Exception {
        start();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Schedule refresh is a repeating 30-second alarm, and firing it by hand starts the load
        // at once.
        assertEquals(30000, alarm.getIntervalMs());
        alarms().fireAlarm(alarm);
        ListView list = list(0);
        // 5 rounds: a date header each, then their 18 matches.
        TestSupport.waitUntil(() -> list.getCount() == 23 && list.getChildCount() > 0);

        // The list starts at the header before the first match that is not over (round 29).
        assertEquals(10, list.getFirstVisiblePosition());
        // Rows are compared as their shown texts joined by "|". A header row holds the date and
        // weekday, and a match row holds the round, teams, score or kick-off time, and state.
        assertEquals("03月15日|星期六", texts(row(list, 10)));
        assertEquals("英超第29轮|切尔西|2| - |1|阿森纳|直播中", texts(row(list, 11)));
        assertEquals("英超第29轮|曼城|23:00|赫尔城|直播中", texts(row(list, 14)));
        assertEquals("英超第28轮|切尔西|4| - |0|热刺|已结束", texts(row(list, 1)));
        assertEquals("英超第30轮|利物浦|00:30|卡迪夫城|未开始", texts(row(list, 19)));

        // Row 11 is the first match under header 10, and its model id reaches ScheduleActivity as
        // the ModelId extra.
        list.performItemClick(row(list, 11), 11, list.getItemIdAtPosition(11));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(109, next.getIntExtra("ModelId", -1));
    }

    @Test
    public void teamWithoutLogoShowsNoLogoInItsRow() throws Exception {
        start();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ListView list = list(0);
        // The wait also covers the logo drawable, since images can arrive after the rows.
        TestSupport.waitUntil(() -> list.getCount() == 23 && logo(list).getDrawable() != null);
        // The cached model is changed and a "media_state" broadcast is sent, after which the list
        // redraws the row from the cache and shows no logo.
        AppConstants.modelCache.get(109).setTeam1Image("");
        activity.sendBroadcast(new Intent("media_state"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(logo(list).getDrawable());
    }

    private static ImageView logo(ListView list) {
        return row(list, 11).findViewById(R.id.schedule_data_team1_teamlogo);
    }

    /** The team screen clears the list the schedule shows: back on the main screen it reloads. */
    @Test
    public void scheduleReloadsWhenMainScreenComesBack() throws Exception {
        ActivityController<MainActivity> main = start();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ListView list = list(0);
        TestSupport.waitUntil(() -> list.getCount() == 23);

        // The main screen is paused while TeamActivity runs, as it would be under another screen.
        main.pause();
        ActivityController<TeamActivity> team = Robolectric.buildActivity(TeamActivity.class, new Intent()).setup();
        ListView teamSchedule = page(team.get(), 2).findViewById(R.id.data_list);
        TestSupport.waitUntil(() -> teamSchedule.getAdapter().getCount() > 0);
        team.pause().stop().destroy();
        // Destroying the team screen has emptied the shared schedule ids that the main list reads.
        assertEquals(0, AppConstants.scheduleIds.size());
        main.resume();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // On resume the alarm is re-armed with a trigger time of 0, so it is due at once and the
        // emptied schedule is fetched again.
        assertEquals(0, alarm.getTriggerAtMs());
        alarms().fireAlarm(alarm);
        TestSupport.waitUntil(() -> list.getCount() == 23);
    }

    @Test
    public void categoryRowsOpenColumnAndTopLeftIcon() throws Exception {
        start();
        ListView list = list(1);
        // The column list fills before its tab is shown, and the tab click plus idle lays out its
        // children so getChildAt returns rows.
        TestSupport.waitUntil(() -> list.getCount() == 5);
        activity.findViewById(R.id.main_foot_column).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("英超点评", texts(list.getChildAt(0)));
        assertEquals("球星专访", texts(list.getChildAt(4)));

        // Row 1 opens ColumnActivity and passes the column's name and label as extras.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("赛前前瞻", next.getStringExtra("ColumnName"));
        assertEquals("qianzhan", next.getStringExtra("ColumnLabel"));

        // The top-left icon of the column page opens the "how to become an anchor" screen.
        activity.findViewById(R.id.top_bar_left).performClick();
        assertEquals(PropagandaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkFailureToastsAndProgressBarRetries() throws Exception {
        // An unreachable server makes the column page's load fail.
        System.setProperty("utalksport.server", "http://127.0.0.1:1");
        start();
        activity.findViewById(R.id.main_foot_column).performClick();
        ListView list = list(1);
        View progress = page(activity, 1).findViewById(R.id.network_load_progressbar);
        TestSupport.waitUntil(() -> "网络不给力，请检查网络是否打开!!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the list stays empty and the progress bar stays visible, serving as a
        // retry button.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, progress.getVisibility());

        TestSupport.startServer();
        // A click on the progress bar retries the load, and on success the bar is hidden.
        progress.performClick();
        TestSupport.waitUntil(() -> list.getCount() == 5);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void photosPageByPullUpAndOpenPhoto() throws Exception {
        start();
        activity.findViewById(R.id.main_foot_square).performClick();
        PullToRefreshListView pull = page(activity, 2).findViewById(R.id.data_list);
        ListView list = pull.getRefreshableView();
        // The count is one more than the 10 items of the first page, and row positions below
        // include that extra row.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1 + 10);

        // Scrolling to the last row first puts the list at its end, so the pull counts as a
        // pull-up.
        row(list, 10);
        // A pull up of 400 loads the next page, which adds 3 items.
        TestSupport.pull(pull, -400);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1 + 13);
        View last = row(list, 13);
        assertEquals("英超：切尔西1比0曼城", texts(last));

        // The photo's ContentItem is passed whole as the serializable News_model extra.
        list.performItemClick(last, 13, list.getItemIdAtPosition(13));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("英超：切尔西1比0曼城", ((ContentItem) next.getSerializableExtra("News_model")).getTitle());
    }

    @Test
    public void rankingTablesSwitchWithSelectButtonsAndPullReloads() throws Exception {
        start();
        activity.findViewById(R.id.main_foot_ranking).performClick();
        PullToRefreshListView pull = page(activity, 3).findViewById(R.id.data_list);
        ListView list = pull.getRefreshableView();
        // Two rows sit above the 20 teams, with row 1 being the column header, so team rows start
        // at position 2.
        TestSupport.waitUntil(() -> list.getCount() == 2 + 20 && list.getChildCount() > 3);
        assertEquals("排名|球队|胜|平|负|积分", texts(row(list, 1)));
        assertEquals("1|切尔西|19|6|3|63", texts(row(list, 2)));

        activity.findViewById(R.id.select_button_right).performClick();
        // The table switch is waited out by moving the looper clock on by a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2 + 12, list.getCount());
        assertEquals("排名|球员|进球|球队", texts(row(list, 1)));
        assertEquals("1|苏亚雷斯|24|利物浦", texts(row(list, 2)));
        assertEquals(color(R.color.font_greygreen),
                ((TextView) activity.findViewById(R.id.select_button_right)).getCurrentTextColor());

        activity.findViewById(R.id.select_button_left).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2 + 20, list.getCount());
        assertEquals("排名|球队|胜|平|负|积分", texts(row(list, 1)));

        View progress = page(activity, 3).findViewById(R.id.network_load_progressbar);
        // Scrolled to the top, a pull down of 400 reloads, and the progress bar shows until the
        // reload ends.
        row(list, 0);
        TestSupport.pull(pull, 400);
        assertEquals(View.VISIBLE, progress.getVisibility());
        TestSupport.waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("1|切尔西|19|6|3|63", texts(row(list, 2)));
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsExits() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the toast and leaves the activity running.
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 1.6 seconds is past the 1.5-second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ShadowToast.reset();
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // One second after the previous press is inside the window, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topRightIconOpensEmptyMediaWhenNothingPlays() {
        start();
        // With nothing playing, the top-right icon opens the empty media screen.
        activity.findViewById(R.id.top_bar_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmptyMediaActivity.class.getName(), next.getComponent().getClassName());

        EmptyMediaActivity empty = Robolectric.buildActivity(EmptyMediaActivity.class, next).setup().get();
        assertEquals("正在播放", ((TextView) empty.findViewById(R.id.top_bar_title)).getText().toString());
        // The title is removed from the joined texts, leaving the placeholder as the only other
        // shown text.
        assertEquals("暂无内容", texts(empty.findViewById(android.R.id.content)).replace("正在播放|", ""));
    }

    @Test
    public void propagandaShowsTextAndClosesDownwards() {
        PropagandaActivity propaganda = Robolectric.buildActivity(PropagandaActivity.class).setup().get();
        assertEquals("如何成为主播", ((TextView) propaganda.findViewById(R.id.top_bar_title)).getText().toString());
        assertTrue(((TextView) propaganda.findViewById(R.id.text_url)).getText().toString()
                .contains("demo@newsapp.example"));
        // The top-left icon only finishes this screen and starts nothing else.
        propaganda.findViewById(R.id.top_bar_left).performClick();
        assertTrue(propaganda.isFinishing());
        assertNull(shadowOf(propaganda).getNextStartedActivity());
    }

    private android.support.v4.view.ViewPager pager() {
        return activity.findViewById(R.id.main_vPager);
    }

    private ListView list(int index) {
        return page(activity, index).findViewById(R.id.data_list);
    }

    /** The row view of an adapter position, scrolled into view. */
    private static View row(ListView list, int position) {
        // setSelection followed by idle lays out rows around position, and the child index is
        // taken relative to the first visible row.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    /** The texts of the shown TextViews under view, in tree order, joined by "|". */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A separator goes in only once some text has been collected, so the result never
            // starts with "|".
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
