package com.lanrevia.utalksport.json;

import com.lanrevia.utalksport.model.DetailRecord;
import com.lanrevia.utalksport.model.ExtendedRecord;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.model.ScoreboardRow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全局数据：登录用户、已载入的节目/比赛及各列表。
 */
public class AppConstants {

    /** 当前登录用户。 */
    public static ExtendedRecord currentUser = new ExtendedRecord();

    /** 登录 token，未登录为 ""。 */
    public static String token = "";

    /** 积分榜与射手榜，键为 R.id.select_button_left / right。 */
    public static HashMap<Object, ArrayList<ScoreboardRow>> standingsByKey =
            new HashMap<Object, ArrayList<ScoreboardRow>>();

    /** 广场两个列表，键为 R.id.select_button_left / right。 */
    public static HashMap<Object, ArrayList<ScoreboardRow>> squareListsByKey =
            new HashMap<Object, ArrayList<ScoreboardRow>>();

    /** 赛程：每轮以 -100 开头，后接该轮比赛的 id。 */
    public static ArrayList<Integer> scheduleIds = new ArrayList<Integer>();

    /** 当前栏目的节目 id。 */
    public static ArrayList<Integer> programmeIds = new ArrayList<Integer>();

    /** 按 id 缓存的节目和比赛。 */
    public static HashMap<Integer, RadioData> modelCache = new HashMap<Integer, RadioData>();

    /** 比赛数据："rq" 球员事件，"tc" 技术统计。 */
    public static HashMap<String, ArrayList<DetailRecord>> matchStatsByKey =
            new HashMap<String, ArrayList<DetailRecord>>();
}
