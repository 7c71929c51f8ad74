package com.lanrevia.utalksport.model;

/**
 * 四个字符串字段的记录（竞猜排行：名次、用户、猜对数、猜错数）。
 */
public class FourFieldRecord {

    private String code;
    private String name;
    private String logoUrl;
    private String shortName;

    public FourFieldRecord(String code, String name, String logoUrl, String shortName) {
        this.code = code;
        this.name = name;
        this.logoUrl = logoUrl;
        this.shortName = shortName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShortName() {
        return shortName;
    }
}
