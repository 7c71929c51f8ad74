/*
 * One class carries two kinds of row: the first constructor fills only cells, the second only the
 * six match fields, leaving the rest null.
 */
package com.lanrevia.utalksport.model;

/**
 * 竞猜页的一行：趋势表格（cells）或一场比赛的六个字段。
 */
public class TableRow {

    /**
     * Null in a match row.
     */
    private String[][] cells;
    private String date;
    private String homeTeam;
    private String guestTeam;
    private String homeScore;
    private String guestScore;
    private String league;

    /** 竞猜趋势：每行一个比分及其人数。 */
    public TableRow(String[][] cells) {
        this.cells = cells;
    }

    /**
     * Leaves cells null, so a reader must know which constructor built the row.
     */
    public TableRow(String date, String homeTeam, String guestTeam, String homeScore,
            String guestScore, String league) {
        this.date = date;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.league = league;
    }

    /**
     * Returns the stored array itself, so a caller's changes show in this row.
     */
    public String[][] getCells() {
        return cells;
    }

    public String getDate() {
        return date;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getLeague() {
        return league;
    }
}
