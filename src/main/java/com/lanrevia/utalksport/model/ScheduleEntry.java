package com.lanrevia.utalksport.model;

/**
 * 六个字符串字段的记录（解说员：名字在 venue，头像资源 id 在 homeTeam，简介在 score）。
 */
public class ScheduleEntry {

    private String date;
    private String venue;
    private String time;
    private String homeTeam;
    private String awayTeam;
    private String score;

    public ScheduleEntry(String date, String venue, String time, String homeTeam,
            String awayTeam, String score) {
        this.date = date;
        this.venue = venue;
        this.time = time;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.score = score;
    }

    public String getVenue() {
        return venue;
    }

    public String getTime() {
        return time;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getScore() {
        return score;
    }
}
