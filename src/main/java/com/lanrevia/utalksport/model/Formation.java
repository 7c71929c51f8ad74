/*
 * Holds one lineup player's short name, which stays null until setShortName is called.
 */
package com.lanrevia.utalksport.model;

/**
 * 阵容中的一名球员（只有简称）。
 */
public class Formation {

    private String shortName;

    /** 阵容中第 index 个位置的球员，尚无简称。 */
    public static Formation fromIndex(int index) {
        return new Formation();
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /** 球员的简称。 */
    public String getShortName() {
        return shortName;
    }
}
