package com.lanrevia.utalksport.model;

/**
 * 三个字符串字段的记录（获奖名单：名次、用户、奖品）。
 */
public class ThreeFieldRecord {

    private String key;
    private String value;
    private String type;

    public ThreeFieldRecord(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
