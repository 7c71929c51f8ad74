package com.lanrevia.utalksport.model;

/**
 * 竞猜页的一行：趋势表格（cells）或一场比赛的六个字段。
 */
public class TableRow {

    private String[][] cells;
    private String player;
    private String position;
    private String number;
    private String club;
    private String nationality;
    private String age;

    /** 竞猜趋势：每行一个比分及其人数。 */
    public TableRow(String[][] cells) {
        this.cells = cells;
    }

    public TableRow(String player, String position, String number, String club,
            String nationality, String age) {
        this.player = player;
        this.position = position;
        this.number = number;
        this.club = club;
        this.nationality = nationality;
        this.age = age;
    }

    public String[][] getCells() {
        return cells;
    }

    public String getPlayer() {
        return player;
    }

    public String getPosition() {
        return position;
    }

    public String getNumber() {
        return number;
    }

    public String getClub() {
        return club;
    }

    public String getNationality() {
        return nationality;
    }

    public String getAge() {
        return age;
    }
}
