/*
 * Mutable row of match data in two shapes. Player-event rows fill the seven fields the full
 * constructor takes. Statistic rows use the no-argument constructor and set indexName, homeTeam
 * and guestName. Fields of the other shape stay null, so a reader must know which kind of row it
 * holds. playerBig and playerId can be set but have no getters here.
 */
package com.lanrevia.utalksport.model;

/**
 * 比赛数据的一行：球员事件（rq）或技术统计（tc：指标名、主队值、客队值）。
 */
public class DetailRecord {

    private String teamSign;
    private String event;
    private String eventName;
    private String playerName;
    private String eventTime;
    private String playerBig;
    private String playerId;
    /**
     * Statistic name on statistic rows; null on event rows.
     */
    private String indexName;
    /**
     * The home and guest values of a statistic, both kept as text.
     */
    private String homeTeam;
    private String guestName;

    /**
     * All fields start null; statistic rows are built this way and then filled through setters.
     */
    public DetailRecord() {
    }

    /** eventName 为 "start"/"end" 时是事件时间轴的首尾标记。 */
    public DetailRecord(String teamSign, String event, String eventName, String playerName,
            String eventTime, String playerBig, String playerId) {
        // Leaves indexName, homeTeam and guestName null.
        this.teamSign = teamSign;
        this.event = event;
        this.eventName = eventName;
        this.playerName = playerName;
        this.eventTime = eventTime;
        this.playerBig = playerBig;
        this.playerId = playerId;
    }

    public String getTeamSign() {
        return teamSign;
    }

    public void setTeamSign(String teamSign) {
        this.teamSign = teamSign;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setPlayerBig(String playerBig) {
        this.playerBig = playerBig;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }
}
