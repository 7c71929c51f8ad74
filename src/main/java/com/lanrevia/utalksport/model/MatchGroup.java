/*
 * A chat message whose replies are messages of the same type, so messages can form a tree. The six
 * message fields are fixed by the constructor. replies starts null and is set separately, so a
 * reader must handle a message that has no reply list.
 */
package com.lanrevia.utalksport.model;

import java.util.ArrayList;

/**
 * 聊天室的一条消息及其回复（replies）。
 */
public class MatchGroup {

    private String userName;
    private String time;
    private String text;
    private String voiceUrl;
    private String voiceSeconds;
    private String replyTo;
    /**
     * Null until setReplies; the list is kept by reference, so later changes to the caller's list
     * show here.
     */
    private ArrayList<MatchGroup> replies;

    public MatchGroup(String userName, String time, String text, String voiceUrl,
            String voiceSeconds, String replyTo) {
        this.userName = userName;
        this.time = time;
        this.text = text;
        this.voiceUrl = voiceUrl;
        this.voiceSeconds = voiceSeconds;
        this.replyTo = replyTo;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVoiceSeconds() {
        return voiceSeconds;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public ArrayList<MatchGroup> getReplies() {
        return replies;
    }

    public void setReplies(ArrayList<MatchGroup> replies) {
        this.replies = replies;
    }
}
