/*
 * Holds the logged-in user's id, nickname, username and email. Only setters exist, so nothing in
 * this class reads the values back.
 */
package com.lanrevia.utalksport.model;

/**
 * 登录用户的信息。
 */
public class ExtendedRecord {

    private String id;
    private String nickName;
    private String username;
    private String email;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
