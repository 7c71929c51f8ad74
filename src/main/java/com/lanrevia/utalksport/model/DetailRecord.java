package com.lanrevia.utalksport.model;

/**
 * 比赛数据的一行：球员事件（rq）或技术统计（tc：指标名、主队值、客队值）。
 */
public class DetailRecord {

    private String name;
    private String position;
    private String club;
    private String nationality;
    private String age;
    private String height;
    private String weight;
    private String indexName;
    private String homeTeam;
    private String guestName;

    public DetailRecord() {
    }

    /** club 为 "start"/"end" 时是事件时间轴的首尾标记。 */
    public DetailRecord(String name, String position, String club, String nationality,
            String age, String height, String weight) {
        this.name = name;
        this.position = position;
        this.club = club;
        this.nationality = nationality;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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
