/*
 * Immutable: the four strings are fixed by the constructor and only getters exist. The counts are
 * kept as text, so sorting or arithmetic on them needs parsing first.
 */
package com.lanrevia.utalksport.model;

/**
 * 四个字符串字段的记录（竞猜排行：名次、用户、猜对数、猜错数）。
 */
public class FourFieldRecord {

    private String order;
    private String userName;
    private String rightCount;
    private String wrongCount;

    public FourFieldRecord(String order, String userName, String rightCount, String wrongCount) {
        this.order = order;
        this.userName = userName;
        this.rightCount = rightCount;
        this.wrongCount = wrongCount;
    }

    public String getOrder() {
        return order;
    }

    public String getUserName() {
        return userName;
    }

    public String getRightCount() {
        return rightCount;
    }

    public String getWrongCount() {
        return wrongCount;
    }
}
