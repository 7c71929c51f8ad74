/*
 * Holds three strings given to the constructor and reads them back through getters; no method
 * changes them afterwards.
 */
package com.lanrevia.utalksport.model;

/**
 * 三个字符串（栏目：标签、标题、图片地址）。
 */
public class StringTriple {

    private String first;
    private String second;
    private String third;

    /**
     * Arguments are stored as given, nulls included.
     */
    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}
