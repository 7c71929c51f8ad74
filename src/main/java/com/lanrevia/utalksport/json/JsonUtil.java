/*
 * Reads JSON strings from the server into model objects, either storing them in static collections
 * on AppConstants or appending them to lists the caller passes in. Game entries go through the
 * same steps: parseGameId, then obtainGame, a fill method, then cacheGame. So each game id keeps
 * one RadioData in modelCache, and scheduleIds or programmeIds only record the display order of
 * those ids. Most fields come from JSONObject.getString, which throws JSONException when a key is
 * missing, so a record can be left half filled. Some methods catch and log that error, while
 * others pass it on to the caller.
 */
package com.lanrevia.utalksport.json;

import android.util.Log;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.ContentItem;
import com.lanrevia.utalksport.model.DetailRecord;
import com.lanrevia.utalksport.model.ExtendedRecord;
import com.lanrevia.utalksport.model.Formation;
import com.lanrevia.utalksport.model.MatchGroup;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.model.ScoreboardRow;
import com.lanrevia.utalksport.model.StringTriple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Returns "" when jsonStr is null. Otherwise it parses the whole string on every call and
     * converts the value to text, so a numeric 3 comes back as "3". A missing key throws
     * JSONException.
     */
    public static String getJsonValue(String jsonStr, String key)
			throws JSONException {
        return jsonStr == null ? "" : new JSONObject(jsonStr).get(key).toString();
	}

    /**
     * The previous currentUser is replaced before any key is read, so a missing key leaves a new,
     * partly filled record in its place.
     */
    public static void parseUserInfo(String json) throws JSONException {
        AppConstants.currentUser = new ExtendedRecord();
        JSONObject jo = new JSONObject(json);
        AppConstants.currentUser.setId(jo.getString("member_id"));
        AppConstants.currentUser.setNickName(jo.getString("nice_name"));
        AppConstants.currentUser.setUsername(jo.getString("username"));
        AppConstants.currentUser.setEmail(jo.getString("email"));
    }

    /**
     * The left list is cleared before "list1" is read, so a missing "list1" leaves it empty. A
     * failure while reading "list2" leaves the left list already refreshed and the right one
     * cleared.
     */
    public static void parseRankingLists(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);

        // Reuses the list instance already held in standingsByKey, so anything holding that list
        // sees the new rows.
        ArrayList<ScoreboardRow> listLeft = getOrClearList(R.id.select_button_left);
        JSONArray ja1 = jo.getJSONArray("list1");
        for (int i = 0; i < ja1.length(); i++) {
            ScoreboardRow item = new ScoreboardRow();
            fillStandingRow(ja1.getJSONObject(i), item);
            listLeft.add(item);
        }
        AppConstants.standingsByKey.put(R.id.select_button_left, listLeft);

        ArrayList<ScoreboardRow> listRight = getOrClearList(R.id.select_button_right);
        JSONArray ja2 = jo.getJSONArray("list2");
        for (int i = 0; i < ja2.length(); i++) {
            ScoreboardRow item = new ScoreboardRow();
            fillScorerRow(ja2.getJSONObject(i), item);
            listRight.add(item);
        }
        AppConstants.standingsByKey.put(R.id.select_button_right, listRight);
    }

    /**
     * Returns the existing list emptied in place, or a new list when none is stored. A new list
     * only reaches the map through the caller's put.
     */
    private static ArrayList<ScoreboardRow> getOrClearList(int key) {
        ArrayList<ScoreboardRow> list = AppConstants.standingsByKey.get(key);
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList();
        }
        return list;
    }

    private static void fillStandingRow(JSONObject jo, ScoreboardRow r) throws JSONException {
        r.setOrder(jo.getString("order"));
        r.setRound(jo.getString("round"));
        r.setTeam(jo.getString("team"));
        r.setLostCount(jo.getString("lost_count"));
        r.setWinCount(jo.getString("win_count"));
        r.setPoint(jo.getString("point"));
        // The draw count comes from the "planish_count" key.
        r.setDrawCount(jo.getString("planish_count"));
    }

    /**
     * Scorer rows fill order, team, count and name, and leave round, points and the win/draw/loss
     * fields unset.
     */
    private static void fillScorerRow(JSONObject jo, ScoreboardRow r) throws JSONException {
        r.setOrder(jo.getString("order"));
        r.setTeam(jo.getString("team"));
        r.setCount(jo.getString("count"));
        r.setName(jo.getString("name"));
    }

    /**
     * Rebuilds scheduleIds from scratch. Each round starts with a -100 marker, followed by the ids
     * of its games. A game id already present from an earlier round is not added again, so it
     * shows only under its first round.
     */
    public static void parseRounds(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        JSONArray ja = jo.getJSONArray("rounds");
        AppConstants.scheduleIds.clear();
        // For rounds with games 5,7 and then 7,9, the list becomes -100,5,7,-100,9.
        for (int i = 0; i < ja.length(); i++) {
            // -100 marks the start of each round
            AppConstants.scheduleIds.add(-100);
            JSONArray ja2 = ja.getJSONObject(i).getJSONArray("games");
            for (int j = 0; j < ja2.length(); j++) {
                JSONObject jelObj = ja2.getJSONObject(j);
                int gid = parseGameId(jelObj);
                // Entries whose id is missing or not numeric are skipped; they are neither cached
                // nor listed.
                if (gid != -1) {
                    RadioData item = obtainGame(jelObj, gid);
                    fillGameFields(jelObj, item, false);
                    cacheGame(item);
                    if (!AppConstants.scheduleIds.contains(gid)) {
                        AppConstants.scheduleIds.add(gid);
                    }
                }
            }
        }
    }

    /**
     * The "g_score" value goes to team 2 and "h_score" to team 1. A JSONException is only printed,
     * so fields set before the missing key keep their new values.
     */
    public static void parseGameScore(String json, RadioData item) {
        try {
            JSONObject jo = new JSONObject(json);
            item.setTeam2Score(jo.getString("g_score"));
            item.setTeam1Score(jo.getString("h_score"));
            item.setGameState(jo.getString("state"));
            item.setGameDesc(jo.getString("state_name"));
            item.setGoTime(jo.getString("gotime"));
            item.setAudioState(jo.getString("audio_state"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each field reparses the json string through getJsonValue. A null json sets all four fields
     * to "", and the anchor name comes from the "auchor" key.
     */
    public static void parseGameExtra(String json, RadioData item) throws JSONException {
        item.setKind(getJsonValue(json, "kind"));
        item.setJudge(getJsonValue(json, "judge"));
        item.setField(getJsonValue(json, "field"));
        item.setAnchorName(getJsonValue(json, "auchor"));
    }

    /**
     * Returns the cached instance when one exists, so screens already holding that RadioData see
     * the fields refilled later. Otherwise it creates a new one carrying only the id.
     */
    private static RadioData obtainGame(JSONObject jo, int gid) {
        RadioData result = AppConstants.modelCache.get(gid);
        if (result == null) {
            result = new RadioData();
            result.setId(gid);
        }
        return result;
    }

    /**
     * Parses the string value, so "12" gives 12. A missing key or text such as "abc" is logged and
     * gives -1, which callers treat as "skip this entry".
     */
    private static int parseGameId(JSONObject jo) {
        int result = -1;
        try {
            result = Integer.valueOf(jo.getString("id"));
        } catch (Exception e) {
            Log.i("JsonUtil", "fromJsonToRadioFAData---id转换成整数类型异常");
        }
        return result;
    }

    private static void cacheGame(RadioData item) {
        // put returns the previous mapping for this id.
        RadioData oldItem = AppConstants.modelCache.put(item.getId(), item);
        // Carries the play flag over from an earlier instance, so a refresh does not reset a game
        // that is playing.
        if (oldItem != null && oldItem.isPlay()) {
            item.setPlay(true);
        }
    }

    /**
     * Because the item may already be the cached instance, a missing key throws after some fields
     * of that cached object have been overwritten.
     */
    private static void fillGameFields(JSONObject jo, RadioData item, boolean includeImage)
            throws JSONException {
        item.setType(jo.getString("type"));
        item.setGameDesc(jo.getString("game_desc"));
        item.setTeam1Image(jo.getString("team1_image"));
        item.setTeam2Image(jo.getString("team2_image"));
        item.setMatchDate(jo.getString("match_date"));
        item.setWeekDay(jo.getString("week_day"));
        item.setAudio(jo.getString("audio"));
        item.setAudioType(jo.getString("audio_type"));
        item.setGameState(jo.getString("game_state"));
        item.setTeam1(jo.getString("team1"));
        item.setTeam1Score(jo.getString("team1_score"));
        item.setTeam2(jo.getString("team2"));
        item.setTeam2Score(jo.getString("team2_score"));
        item.setTitle(jo.getString("title"));
        item.setTitle2(jo.getString("title2"));
        item.setField(jo.getString("field"));
        item.setJudge(jo.getString("judge"));
        item.setKind(jo.getString("kind"));
        item.setAudioState(jo.getString("audio_state"));
        // When audio_state is "1", the audio URL is replaced by the "audio_recorded" value.
        if ("1".equals(item.getAudioState())) {
            item.setAudio(jo.getString("audio_recorded"));
        }
        // parseRounds passes false, so schedule parsing never touches the image field.
        if (includeImage) {
            item.setImage(jo.getString("image"));
        }
    }

    public static void parseCategories(String json, List<StringTriple> categories) throws JSONException {
        JSONObject jo = new JSONObject(json);
        JSONArray ja = jo.getJSONArray("list");
        // Appends to the caller's list. A missing key throws midway, and the categories added so far
        // stay.
        for (int i = 0; i < ja.length(); i++) {
            JSONObject jel = ja.getJSONObject(i);
            categories.add(new StringTriple(jel.getString("label"), jel.getString("title"), jel.getString("image")));
        }
    }


    public static void parseProgrammeList(String json, Boolean atHead) throws JSONException {
        JSONArray ja;
        // If the text is not a JSON object or has no "list" array, the method returns without
        // changing anything. A missing "subject_name" still throws.
        try {
            JSONObject jo = new JSONObject(json);
            ja = jo.getJSONArray("list");
        } catch (Exception e) {
            return;
        }
        JSONObject jo = new JSONObject(json);
        String catname = jo.getString("subject_name");
        // Next insertion index for atHead mode. For existing ids 3,4 and response ids 7,8,3, the
        // result is 7,8,3,4, with 3 skipped as already present.
        int head = 0;

        for (int i = 0; i < ja.length(); i++) {
            JSONObject jelObj = ja.getJSONObject(i);
            int gid = parseGameId(jelObj);
            if (gid != -1) {
                RadioData item = obtainGame(jelObj, gid);
                // Every game in the response gets the subject_name of the enclosing response as
                // its category name.
                item.setCatname(catname);
                fillGameBasics(jelObj, item);
                cacheGame(item);
                if (!AppConstants.programmeIds.contains(gid)) {
                    if (atHead) {
                        // Inserts each new id after the new ids before it, so they stay in
                        // response order ahead of the existing ones.
                        AppConstants.programmeIds.add(head++, gid);
                    } else {
                        AppConstants.programmeIds.add(gid);
                    }
                }
            }
        }
    }

    /**
     * A string that is not a JSON object leaves the item unchanged. Missing keys in valid JSON
     * still throw.
     */
    public static void parseGameDetail(String json, RadioData item) throws JSONException {
        JSONObject jo;
        try {
            jo = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        fillGameDetail(jo, item);
    }

    private static void fillGameDetail(JSONObject jo, RadioData item) throws JSONException {
        // Title, audio and audio type are taken from the detail only when still exactly "", so
        // values already set by list parsing win. Image, desc and time are always overwritten.
        if ("".equals(item.getTitle())) {
            item.setTitle(jo.getString("title"));
        }
        if ("".equals(item.getAudio())) {
            item.setAudio(jo.getString("audio"));
        }
        if ("".equals(item.getAudioType())) {
            item.setAudioType(jo.getString("audio_type"));
        }
        item.setImage(jo.getString("image"));
        item.setDesc(jo.getString("desc"));
        item.setTime(jo.getString("time"));
    }

    private static void fillGameBasics(JSONObject jo, RadioData item) throws JSONException {
        item.setType(jo.getString("type"));
        item.setTitle(jo.getString("title"));
        String s = jo.getString("duration");
        // An empty duration is stored as "00:00".
        if (s.length() == 0) {
            s = "00:00";
        }
        item.setDuration(s);
        item.setAudio(jo.getString("audio"));
        item.setAudioType(jo.getString("audio_type"));
        item.setAnchorId(jo.getString("compere_id"));
        item.setAnchorName(jo.getString("compere_name"));
        item.setAnchorImage(jo.getString("compere_image"));
    }

    /**
     * Replaces both square lists with blank rows, one more than each held before, or 3 and 2 when
     * a list is absent. A left list of 4 rows becomes 5 blank rows, and each further call adds one
     * more.
     */
    public static void resetSquareLists(String json) {
        int leftRows = 3;
        ArrayList<ScoreboardRow> left = AppConstants.squareListsByKey.get(R.id.select_button_left);
        ArrayList<ScoreboardRow> right = AppConstants.squareListsByKey.get(R.id.select_button_right);
        if (left != null) {
            leftRows = 1 + left.size();
        }
        int rightRows = 2;
        if (right != null) {
            rightRows = 1 + right.size();
        }

        ArrayList<ScoreboardRow> blankLeft = new ArrayList();
        ArrayList<ScoreboardRow> blankRight = new ArrayList();
        for (int i = 0; i < leftRows; i++) {
            blankLeft.add(new ScoreboardRow());
        }
        for (int i = 0; i < rightRows; i++) {
            blankRight.add(new ScoreboardRow());
        }
        AppConstants.squareListsByKey.put(R.id.select_button_left, blankLeft);
        AppConstants.squareListsByKey.put(R.id.select_button_right, blankRight);
    }

    public static HashMap<Integer, ArrayList<Formation>> buildFeedMap(String json) {
        HashMap formations = new HashMap();
        ArrayList peers = new ArrayList();
        for (int i = 0; i < 11; i++) {
            peers.add(Formation.fromIndex(i));
        }

        return formations;
    }


    // static test data
    public static void buildSampleComments(String jstr, ArrayList<MatchGroup> list) {
        // Appends ten top-level MatchGroup entries to list. The first carries the three-entry
        // reply list and the sixth the six-entry one.
        MatchGroup message;

        ArrayList<MatchGroup> sixReplies = new ArrayList();
        // i runs from 1 to 6, giving six replies.
        for (int i = 1; i < 7; i++) {
            sixReplies.add(new MatchGroup("小强" + i, i + "分钟前", "xxxxxxxxxxxx" + i, null, null, "明明"));
        }

        ArrayList<MatchGroup> threeReplies = new ArrayList();
        // i runs from 1 to 3, giving three replies.
        for (int i = 1; i < 4; i++) {
            threeReplies.add(new MatchGroup("大明", i + "0分钟前", null, "", i + "0", "小强"));
        }

        MatchGroup firstMessage = new MatchGroup("大毛", "1分钟前", "主持说得对", null, null, null);
        firstMessage.setReplies(threeReplies);
        list.add(firstMessage);

        message = new MatchGroup("2毛", "2分钟前", null, "", "4", null);
        list.add(message);

        message = new MatchGroup("3毛", "3分钟前", "主持很漂亮", "", "6", null);
        list.add(message);

        message = new MatchGroup("4毛", "4分钟前", null, "", "10", null);
        list.add(message);

        message = new MatchGroup("5毛", "5分钟前", null, "", "18", null);
        list.add(message);

        message = new MatchGroup("6毛", "6分钟前", null, "", "25", null);
        message.setReplies(sixReplies);
        list.add(message);

        message = new MatchGroup("7毛", "7分钟前", null, "", "30", null);
        list.add(message);

        message = new MatchGroup("8毛", "8分钟前", null, "", "40", null);
        list.add(message);

        message = new MatchGroup("9毛", "9分钟前", null, "", "50", null);
        list.add(message);

        message = new MatchGroup("小毛", "10分钟前", "主持说得对主持说得对主持说得对主持说得对主持说得对主持说得对主持说得对主持说得对主持说得对主持说得对", null, null, "哥哥哥");
        list.add(message);
    }


    public static void parseStatistics(String jsonStatistical) {
        // Requires both "rq" and "tc" lists to exist in matchStatsByKey, or this throws
        // NullPointerException. They are cleared in place.
        ArrayList<DetailRecord> rqList = AppConstants.matchStatsByKey.get("rq");
        ArrayList<DetailRecord> tcList = AppConstants.matchStatsByKey.get("tc");
        // Both lists are emptied before parsing, so a parse failure leaves them empty or partly
        // filled rather than holding the previous data.
        if (rqList.size() > 0) {
            rqList.clear();
        }
        if (tcList.size() > 0) {
            tcList.clear();
        }

        // Any exception here is only logged. If the "rq" array fails, the start and end markers
        // are not added and the "tc" list stays empty.
        try {
            JSONObject jo = new JSONObject(jsonStatistical);
            JSONArray rqArray = jo.getJSONArray("rq");
            for (int i = 0; i < rqArray.length(); i++) {
                DetailRecord item = new DetailRecord();
                fillPlayerEvent(rqArray.getJSONObject(i), item);
                rqList.add(item);
            }
            // Frames the events with marker records: two events give start, e1, e2, end. The "tc"
            // list gets no markers.
            rqList.add(0, new DetailRecord("", "", "start", "", "", "", ""));
            rqList.add(new DetailRecord("", "", "end", "", "", "", ""));

            JSONArray tcArray = jo.getJSONArray("tc");
            for (int i = 0; i < tcArray.length(); i++) {
                DetailRecord item = new DetailRecord();
                fillTechStat(tcArray.getJSONObject(i), item);
                tcList.add(item);
            }
        } catch (Exception e) {
            Log.e("parseJsonToStatistical", "解释数据失败");
        }
    }

    /**
     * Guest name comes from "g_name" and home team from "h_team".
     */
    private static void fillTechStat(JSONObject jo, DetailRecord record) throws JSONException {
        record.setGuestName(jo.getString("g_name"));
        record.setHomeTeam(jo.getString("h_team"));
        record.setIndexName(jo.getString("index_name"));
    }

    private static void fillPlayerEvent(JSONObject jo, DetailRecord record) throws JSONException {
        record.setEvent(jo.getString("event"));
        record.setEventName(jo.getString("event_name"));
        record.setEventTime(jo.getString("event_time"));
        record.setPlayerBig(jo.getString("player_big"));
        record.setPlayerId(jo.getString("player_id"));
        record.setPlayerName(jo.getString("player_name"));
        record.setTeamSign(jo.getString("team_sign"));
    }

    /**
     * Appends to the caller's list and skips items the list already contains, as judged by
     * ContentItem's equals. A missing key throws and keeps the items added so far.
     */
    public static void parseNewsList(String json, ArrayList<ContentItem> list) throws JSONException {
        JSONObject jo = new JSONObject(json);
        JSONArray ja = jo.getJSONArray("list");
        for (int i = 0; i < ja.length(); i++) {
            ContentItem item = new ContentItem();
            JSONObject jsonObj = ja.getJSONObject(i);
            item.setId(jsonObj.getString("id"));
            item.setTitle(jsonObj.getString("title"));
            item.setThumb(jsonObj.getString("thumb"));
            item.setInputTime(jsonObj.getString("inputtime"));
            item.setDescription(jsonObj.getString("description"));
            if (!list.contains(item)) {
                list.add(item);
            }
        }
    }

    /**
     * Appends each entry's "url" with no duplicate check. A missing "url" throws and keeps the
     * earlier entries.
     */
    public static void parseUrlList(String json, ArrayList<String> list) throws JSONException {
        JSONObject jo = new JSONObject(json);
        JSONArray ja = jo.getJSONArray("list");
        for (int i = 0; i < ja.length(); i++) {
            list.add(ja.getJSONObject(i).getString("url"));
        }
    }

}
