/*
 * Feeds JsonUtil's parsers small hand-written JSON bodies and checks the shared state they write
 * into AppConstants: scheduleIds, programmeIds, modelCache, standingsByKey and matchStatsByKey.
 * Bodies are written with single quotes and turned into JSON by json(). item() builds an entry in
 * which each listed key has the value key followed by id, so an assertion can tell which entry a
 * field came from. TestSupport.resetApp runs before each test. Tests then seed the shared
 * collections themselves wherever a parser is expected to reuse, merge into or replace them.
 */
package com.lanrevia.utalksport.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.model.DetailRecord;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.model.ScoreboardRow;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    /**
     * Keys of a schedule game entry. audio_state is left out so game() can set it per entry.
     */
    private static final String[] GAME_KEYS = {"type", "game_desc", "team1_image", "team2_image",
            "match_date", "week_day", "audio", "audio_type", "game_state", "team1", "team1_score",
            "team2", "team2_score", "title", "title2", "field", "judge", "kind", "audio_recorded"};
    /**
     * Keys of a programme entry. duration is left out so programme() can set it per entry.
     */
    private static final String[] PROGRAMME_KEYS = {"type", "title", "audio", "audio_type",
            "compere_id", "compere_name", "compere_image"};

    @Before
    public void reset() {
        TestSupport.resetApp();
    }

    /** Single quotes stand for double quotes, to keep the bodies readable. */
    private static String json(String s) {
        // Every single quote is replaced, so no value in a body may contain an apostrophe.
        return s.replace('\'', '"');
    }

    /** An object with the given extra members and every key set to key + id. */
    private static String item(String id, String[] keys, String extra) {
        // extra goes straight after the id member, so it must start with a comma when it is not
        // empty. For id "3" and key "team1" the member becomes 'team1':'team13'.
        StringBuilder sb = new StringBuilder("{'id':'" + id + "'" + extra);
        for (String k : keys) {
            sb.append(",'").append(k).append("':'").append(k).append(id).append("'");
        }
        return sb.append("}").toString();
    }

    /**
     * audioState decides which audio parseRounds keeps: with "1" the entry's audio_recorded value
     * replaces audio.
     */
    private static String game(int id, String audioState) {
        return item(String.valueOf(id), GAME_KEYS, ",'audio_state':'" + audioState + "'");
    }

    private static String programme(int id, String duration) {
        return item(String.valueOf(id), PROGRAMME_KEYS, ",'duration':'" + duration + "'");
    }

    @Test
    public void roundsMarkEachRoundAndListAGameOnlyUnderItsFirstRound() throws Exception {
        // A stale id. The expected list below lacks 99, which shows that parseRounds rebuilds
        // scheduleIds rather than appending to it.
        AppConstants.scheduleIds.add(99);
        // A game already cached and playing, used to show that parsing updates it instead of
        // replacing it.
        RadioData playing = new RadioData();
        playing.setId(3);
        playing.setPlay(true);
        AppConstants.modelCache.put(3, playing);

        // Game 2 appears in both rounds, and the last entry of round two has the non-numeric id
        // 'x'.
        JsonUtil.parseRounds(json("{'rounds':[{'games':[" + game(1, "0") + "," + game(2, "1")
                + "]},{'games':[" + game(2, "1") + "," + game(3, "0") + ",{'id':'x'}]}]}"));

        // -100 opens each round. Game 2 is listed only under round one, and the 'x' entry gets no
        // row.
        assertEquals(Arrays.asList(-100, 1, 2, -100, 3), AppConstants.scheduleIds);
        assertEquals("audio1", AppConstants.modelCache.get(1).getAudio());
        // audio_state "1" takes the recorded audio
        assertEquals("audio_recorded2", AppConstants.modelCache.get(2).getAudio());
        // a cached game is refreshed in place and keeps playing
        assertSame(playing, AppConstants.modelCache.get(3));
        assertEquals("team13", playing.getTeam1());
        assertTrue(playing.isPlay());
    }

    @Test
    public void programmeListAtHeadKeepsResponseOrderAheadOfKnownIds() throws Exception {
        // Ids already known, newest first.
        AppConstants.programmeIds.addAll(Arrays.asList(2, 1));

        // With true the response's ids go to the head in response order. Id 2 is already known and
        // is not added a second time, giving 4, 3, 2, 1.
        JsonUtil.parseProgrammeList(json("{'subject_name':'Col','list':[" + programme(4, "")
                + "," + programme(3, "12:00") + "," + programme(2, "09:00") + "]}"), true);
        assertEquals(Arrays.asList(4, 3, 2, 1), AppConstants.programmeIds);
        RadioData first = AppConstants.modelCache.get(4);
        assertEquals("Col", first.getCatname());
        // An empty duration is stored as "00:00".
        assertEquals("00:00", first.getDuration());
        assertEquals("compere_name4", first.getAnchorName());

        // With false the response's ids go to the tail, so 0 ends up after 1.
        JsonUtil.parseProgrammeList(json("{'subject_name':'Col','list':[" + programme(0, "1") + "]}"),
                false);
        // a body without a list changes nothing
        JsonUtil.parseProgrammeList(json("{'state_code':'0'}"), true);
        assertEquals(Arrays.asList(4, 3, 2, 1, 0), AppConstants.programmeIds);

        // an entry without a usable id takes no place at the head
        JsonUtil.parseProgrammeList(json("{'subject_name':'Col','list':[{'id':'x'}," + programme(6, "")
                + "," + programme(5, "") + "]}"), true);
        assertEquals(Arrays.asList(6, 5, 4, 3, 2, 1, 0), AppConstants.programmeIds);
    }

    @Test
    public void rankingListsRefillTheSameLists() throws Exception {
        // %s fills the order and the team suffix, so the team of row n is "Tn".
        String standing = "{'order':'%s','round':'9','team':'T%s','lost_count':'1','win_count':'5',"
                + "'point':'16','planish_count':'1'}";
        String scorer = "{'order':'1','team':'T','count':'%s','name':'N%s'}";
        // list1 fills the standings table under the left select button id, and list2 fills the
        // scorers table under the right one.
        JsonUtil.parseRankingLists(json("{'list1':[" + String.format(standing, 1, 1) + ","
                + String.format(standing, 2, 2) + "],'list2':[" + String.format(scorer, 7, 7) + "]}"));
        ArrayList<ScoreboardRow> left = AppConstants.standingsByKey.get(R.id.select_button_left);
        ArrayList<ScoreboardRow> right = AppConstants.standingsByKey.get(R.id.select_button_right);
        assertEquals(2, left.size());
        assertEquals("T2", left.get(1).getTeam());

        // A second parse with other sizes shows that both tables are cleared and refilled.
        JsonUtil.parseRankingLists(json("{'list1':[" + String.format(standing, 1, 3) + "],'list2':["
                + String.format(scorer, 4, 4) + "," + String.format(scorer, 3, 3) + "]}"));
        // assertSame checks that the same ArrayList objects are kept, so anything already holding
        // them sees the new rows.
        assertSame(left, AppConstants.standingsByKey.get(R.id.select_button_left));
        assertSame(right, AppConstants.standingsByKey.get(R.id.select_button_right));
        assertEquals(1, left.size());
        assertEquals("T3", left.get(0).getTeam());
        assertEquals("16", left.get(0).getPoint());
        assertEquals(2, right.size());
        assertEquals("N4", right.get(0).getName());
        assertEquals("3", right.get(1).getCount());
    }

    @Test
    public void statisticsWrapRqInStartAndEndRows() {
        // The parser fills lists already registered under "rq" and "tc", so the test keeps these
        // references to inspect.
        ArrayList<DetailRecord> rq = new ArrayList<DetailRecord>();
        ArrayList<DetailRecord> tc = new ArrayList<DetailRecord>();
        AppConstants.matchStatsByKey.put("rq", rq);
        AppConstants.matchStatsByKey.put("tc", tc);

        JsonUtil.parseStatistics(json("{'rq':[{'event':'1','event_name':'goal','event_time':'12',"
                + "'player_big':'b','player_id':'7','player_name':'Li','team_sign':'1'}],"
                + "'tc':[{'index_name':'shots','h_team':'5','g_name':'3'}]}"));
        // One event yields three rows: a "start" marker, the event and an "end" marker.
        assertEquals(3, rq.size());
        assertEquals("start", rq.get(0).getEventName());
        assertEquals("goal", rq.get(1).getEventName());
        assertEquals("Li", rq.get(1).getPlayerName());
        assertEquals("end", rq.get(2).getEventName());
        assertEquals(1, tc.size());
        assertEquals("shots", tc.get(0).getIndexName());
        // g_name is stored as the guest value.
        assertEquals("3", tc.get(0).getGuestName());

        // empty rq: only the markers; missing tc: cleared and left empty
        JsonUtil.parseStatistics(json("{'rq':[]}"));
        assertEquals(2, rq.size());
        assertEquals("start", rq.get(0).getEventName());
        assertEquals("end", rq.get(1).getEventName());
        // tc was cleared even though the body had no tc member.
        assertEquals(0, tc.size());
    }

    @Test
    public void gameDetailFillsOnlyEmptyTitleAndAudio() throws Exception {
        // The body carries every field parseGameDetail reads.
        String body = json("{'title':'New','audio':'new.mp3','audio_type':'2','image':'i.png',"
                + "'desc':'d','time':'t'}");
        RadioData item = new RadioData();
        item.setTitle("");
        item.setAudio("old.mp3");
        // The empty title is filled, while the already set audio keeps old.mp3 and audio_type is
        // not taken either, so it stays null.
        JsonUtil.parseGameDetail(body, item);
        assertEquals("New", item.getTitle());
        assertEquals("old.mp3", item.getAudio());
        assertNull(item.getAudioType());
        // image, desc and time are copied from the body even though the item had no such values
        // before.
        assertEquals("i.png", item.getImage());
        assertEquals("d", item.getDesc());
        assertEquals("t", item.getTime());

        // an unparsable body changes nothing
        JsonUtil.parseGameDetail("oops", item);
        // image still holds the value from the first parse.
        assertEquals("i.png", item.getImage());
    }
}
