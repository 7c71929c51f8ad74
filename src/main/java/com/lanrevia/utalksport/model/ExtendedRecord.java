package com.lanrevia.utalksport.model;

/**
 * 登录用户的信息。
 */
public class ExtendedRecord {

    private String id;
    private String url;
    private String imageUrl;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
