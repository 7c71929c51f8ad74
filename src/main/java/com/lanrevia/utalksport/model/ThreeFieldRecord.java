/*
 * Holds three values set by the constructor and returned unchanged by the getters; no method
 * changes them.
 */
package com.lanrevia.utalksport.model;

/**
 * 三个字符串字段的记录（获奖名单：名次、用户、奖品）。
 */
public class ThreeFieldRecord {

    /**
     * The rank is stored as text and never parsed here.
     */
    private String rank;
    private String winnerName;
    private String award;

    public ThreeFieldRecord(String rank, String winnerName, String award) {
        this.rank = rank;
        this.winnerName = winnerName;
        this.award = award;
    }

    public String getRank() {
        return rank;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public String getAward() {
        return award;
    }
}
