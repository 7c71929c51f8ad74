/*
 * Stand-in for Umeng social's WeChat handler UMWXHandler, written from this app's callers (which use
 * it only as the return value of SocializeConfig.supportWX*Platform). The share chooser stand-in
 * shows no WeChat page, so the titles are not used.
 */
package com.umeng.socialize.sso;

public class UMWXHandler {

    public void setWXTitle(String title) {
    }

    public void setCircleTitle(String title) {
    }
}
