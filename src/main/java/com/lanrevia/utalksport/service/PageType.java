/*
 * Tags that tell PageLoadTask which parser to run on a response.
 */
package com.lanrevia.utalksport.service;

/**
 * 页面判断标志 .
 *
 */
public enum PageType {
    SCHEDULE_DEFAULT, SCOREBOARD_DEFAULT, COLUMN_DEFAULT,COLUMN_TOP_ID,COLUMN_LAST_ID,RANKING_DEFAULT,RSQUARE_DEFAULT,LOGIN_DEFAULT,CHAT_ROOM_DEFAULT
}
