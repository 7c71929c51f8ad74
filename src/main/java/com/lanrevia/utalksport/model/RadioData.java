/*
 * Mutable bean for one programme or match: an int id, a play flag and string fields for audio,
 * teams and scores, anchor details, timing and titles. Identity rests on the id alone: equals
 * compares ids and hashCode returns the id, so two instances with the same id act as one map key
 * or list entry whatever their other fields hold. Other fields start null or false until set, and
 * every value apart from id and play is stored as text. gameDesc, anchorId and title2 can be set
 * but not read back.
 */
package com.lanrevia.utalksport.model;

/**
 * 一个节目或一场比赛（音频），按 id 缓存在 AppConstants.modelCache 中。
 */
public class RadioData {

    /**
     * The sole basis of equals and hashCode; changing it on an instance already held in a
     * hash-based collection leaves it in the wrong bucket.
     */
    private int id;
    /**
     * Defaults to false; nothing here ties it to audioState.
     */
    private boolean play;
    private String audio;
    private String audioState;
    private String audioType;
    private String catname;
    private String desc;
    private String duration;
    private String field;
    private String gameDesc;
    private String gameState;
    private String image;
    private String judge;
    private String kind;
    private String matchDate;
    private String goTime;
    private String anchorName;
    private String anchorId;
    private String team1;
    private String team1Image;
    /**
     * Scores are text such as "2", so comparing them numerically needs parsing first.
     */
    private String team1Score;
    private String team2;
    private String team2Image;
    private String team2Score;
    private String anchorImage;
    private String time;
    private String title;
    private String title2;
    private String type;
    private String weekDay;

    public int getId() {
        return id;
    }

    /**
     * Changing the id changes equality and hash, so set it before the instance is stored as a key
     * or in a set.
     */
    public void setId(int id) {
        this.id = id;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioState() {
        return audioState;
    }

    public void setAudioState(String audioState) {
        this.audioState = audioState;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getGameState() {
        return gameState;
    }

    public void setGameState(String gameState) {
        this.gameState = gameState;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJudge() {
        return judge;
    }

    public void setJudge(String judge) {
        this.judge = judge;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam1Image() {
        return team1Image;
    }

    public void setTeam1Image(String team1Image) {
        this.team1Image = team1Image;
    }

    public String getTeam1Score() {
        return team1Score;
    }

    public void setTeam1Score(String team1Score) {
        this.team1Score = team1Score;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getTeam2Image() {
        return team2Image;
    }

    public void setTeam2Image(String team2Image) {
        this.team2Image = team2Image;
    }

    public String getTeam2Score() {
        return team2Score;
    }

    public void setTeam2Score(String team2Score) {
        this.team2Score = team2Score;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public void setAnchorImage(String anchorImage) {
        this.anchorImage = anchorImage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    /** 同一 id 即同一节目/比赛。 */
    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and other types. Other fields are ignored, so two instances with
        // id 42 and different titles are equal.
        return o instanceof RadioData && ((RadioData) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id itself stays consistent with equals, because equal ids give equal
        // hashes; id 42 hashes to 42.
        return id;
    }
}
