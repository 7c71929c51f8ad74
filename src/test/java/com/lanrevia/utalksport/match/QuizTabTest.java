/*
 * Robolectric tests for the match screen's quiz tab, which is filled from the detail request after
 * ScheduleActivity opens. The helper polls until the competition kind text is non-empty and treats
 * that as the signal that the details have arrived. The first test checks each detail field and
 * that tapping the host opens CommentaryTeamActivity. The second starts a second ContentServer on
 * a temporary copy of the stub data with two matches moved to other kinds, and points the app at
 * it through a system property. It covers each kind name, the fallback for an empty judge, and a
 * match with no host, then restarts the default server in a finally block.
 */
package com.lanrevia.utalksport.match;

import static com.lanrevia.utalksport.match.MatchScreenTest.open;
import static com.lanrevia.utalksport.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.CommentaryTeamActivity;
import com.lanrevia.utalksport.activity.ScheduleActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/** The match screen's quiz tab: details from get_detail_race. */
@RunWith(RobolectricTestRunner.class)
public class QuizTabTest {

    @Before
    public void setUp() throws Exception {
        // Reuses the schedule setup from MatchScreenTest so the match cache is filled before each
        // open.
        MatchScreenTest.loadSchedule();
    }

    /** Opens the match and waits for its quiz tab to be filled. */
    private static View quiz(ScheduleActivity a) throws Exception {
        // Takes an already opened activity and polls its decor view until the kind text is
        // non-empty.
        View root = a.getWindow().getDecorView();
        TestSupport.waitUntil(() -> text(root, R.id.inside_pages_message_kind).length() > 0);
        return root;
    }

    @Test
    public void quizTabShowsDetailsAndHostOpensCommentaryTeam() throws Exception {
        ScheduleActivity a = open(105).get();
        View root = quiz(a);
        assertEquals("足总杯1/4决赛", text(root, R.id.inside_pages_message_title));
        assertEquals("足总杯", text(root, R.id.inside_pages_message_kind));
        // The time appears as "03-09 20:45".
        assertEquals("03-09 20:45", text(root, R.id.inside_pages_message_time));
        assertEquals("酋长球场", text(root, R.id.inside_pages_message_field));
        assertEquals("韦伯", text(root, R.id.inside_pages_message_judge));
        assertEquals("郑涛", text(root, R.id.inside_pages_message_host));
        // The host name is clickable and starts CommentaryTeamActivity.
        root.findViewById(R.id.inside_pages_message_host).performClick();
        assertEquals(CommentaryTeamActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Kind names 1173/1174/1175/else, an empty judge shows 未知, 无主播 gives no host link. */
    @Test
    public void kindNamesJudgeAndNoHost() throws Exception {
        // the same data, with two matches moved to kinds 1175 and 0
        Path data = Files.createTempFile("match-data", ".txt");
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.txt"), StandardCharsets.UTF_8)
                .replace("118 | 1174", "118 | 1175").replace("114 | 1173", "114 | 0"), StandardCharsets.UTF_8);
        // The data property is cleared right after start(0), so servers started later by
        // TestSupport.startServer use the default data.
        System.setProperty("utalksport.server.data", data.toString());
        // Port 0 lets the system pick a free port; getBaseUrl reports the address actually bound.
        ContentServer server = ContentServer.start(0);
        System.clearProperty("utalksport.server.data");
        // Points the app's requests at the second server.
        System.setProperty("utalksport.server", server.getBaseUrl());
        try {
            // Match 104 shows 英超联赛, and its empty judge is shown as 未知.
            View root = quiz(open(104).get());
            assertEquals("英超联赛", text(root, R.id.inside_pages_message_kind));
            assertEquals("未知", text(root, R.id.inside_pages_message_judge));
            // Match 114, moved to kind 0, falls into the else branch and shows 未知.
            assertEquals("未知", text(quiz(open(114).get()), R.id.inside_pages_message_kind));
            root = quiz(open(118).get());
            // Match 118, moved to kind 1175, shows 联赛杯.
            assertEquals("联赛杯", text(root, R.id.inside_pages_message_kind));
            // A host of 无主播 leaves the host text empty and sets no click listener.
            assertEquals("", text(root, R.id.inside_pages_message_host));
            assertFalse(root.findViewById(R.id.inside_pages_message_host).hasOnClickListeners());
        } finally {
            // Stops the second server and starts the default one again for the tests that follow.
            server.stop();
            TestSupport.startServer();
        }
    }
}
