/*
 * Mutable row for either the standings or the scorer table. Each table fills only the fields it
 * needs and leaves the others null. Every value is text, so sorting by points or counts, or adding
 * them up, needs parsing first. round can be set but not read back.
 */
package com.lanrevia.utalksport.model;

/**
 * 积分榜或射手榜的一行。
 */
public class ScoreboardRow {

    private String order;
    private String round;
    private String team;
    private String lostCount;
    private String winCount;
    private String point;
    private String drawCount;
    /**
     * Kept as text like the other counts; stays null on rows that do not set it.
     */
    private String count;
    private String name;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getLostCount() {
        return lostCount;
    }

    public void setLostCount(String lostCount) {
        this.lostCount = lostCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
