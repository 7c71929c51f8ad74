package com.lanrevia.utalksport.model;

/**
 * 阵容中的一名球员：场上位置与简称。
 */
public class Formation {

    /** 4-4-2 阵型中 11 个位置依次所属的位置名。 */
    private static final String[] POSITIONS = {
            "门将", "后卫", "后卫", "后卫", "后卫", "中场", "中场", "中场", "中场", "前锋", "前锋" };

    private String position;
    private String shortName;

    /** 第 index（0-10）个首发位置；超出范围时没有位置名。 */
    public static Formation fromIndex(int index) {
        Formation formation = new Formation();
        if (index >= 0 && index < POSITIONS.length) {
            formation.position = POSITIONS[index];
        }
        return formation;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /** 位置名与简称，以空格隔开；缺一则只给另一个。 */
    public String getBoth() {
        if (position == null) {
            return shortName;
        }
        if (shortName == null) {
            return position;
        }
        return position + " " + shortName;
    }
}
