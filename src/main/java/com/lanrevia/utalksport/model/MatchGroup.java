package com.lanrevia.utalksport.model;

import java.util.ArrayList;

/**
 * 聊天室的一条消息及其回复（matches）。
 */
public class MatchGroup {

    private String date;
    private String homeScore;
    private String awayScore;
    private String location;
    private String referee;
    private String notes;
    private ArrayList<MatchGroup> matches;

    public MatchGroup(String date, String homeScore, String awayScore, String location,
            String referee, String notes) {
        this.date = date;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.location = location;
        this.referee = referee;
        this.notes = notes;
    }

    public String getDate() {
        return date;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getLocation() {
        return location;
    }

    public String getReferee() {
        return referee;
    }

    public String getNotes() {
        return notes;
    }

    public ArrayList<MatchGroup> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<MatchGroup> matches) {
        this.matches = matches;
    }
}
