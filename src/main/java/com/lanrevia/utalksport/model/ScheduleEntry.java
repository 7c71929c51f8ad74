/*
 * Immutable six-string record whose meaning depends on the caller. date and awayTeam are stored
 * but have no getters, so only name, supportCount, avatar and description can be read back.
 */
package com.lanrevia.utalksport.model;

/**
 * 六个字符串字段的记录（解说员：名字在 name，头像资源 id 在 avatar，简介在 description）。
 */
public class ScheduleEntry {

    private String date;
    private String name;
    private String supportCount;
    /**
     * Held as text even when it carries a resource id; turning it into an int needs parsing, which
     * throws NumberFormatException on non-numeric text.
     */
    private String avatar;
    private String awayTeam;
    private String description;

    public ScheduleEntry(String date, String name, String supportCount, String avatar,
            String awayTeam, String description) {
        this.date = date;
        this.name = name;
        this.supportCount = supportCount;
        this.avatar = avatar;
        this.awayTeam = awayTeam;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }
}
