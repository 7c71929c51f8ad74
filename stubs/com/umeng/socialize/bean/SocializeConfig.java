/*
 * Stand-in for Umeng social's SocializeConfig (com.umeng.socialize.bean), written from this app's
 * callers. The share stand-in hands every share to Android's share chooser, which lists the
 * device's own targets, so the platform and sign-in settings change nothing; no sign-in activity is
 * ever started, so no activity result belongs to a sign-in handler.
 */
package com.umeng.socialize.bean;

import android.app.Activity;

import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

public class SocializeConfig {

    public void setPlatforms(SHARE_MEDIA... platforms) {
    }

    public void supportQQPlatform(Activity activity, String appId, String targetUrl) {
    }

    public UMWXHandler supportWXPlatform(Activity activity, String appId, String targetUrl) {
        return new UMWXHandler();
    }

    public UMWXHandler supportWXCirclePlatform(Activity activity, String appId, String targetUrl) {
        return new UMWXHandler();
    }

    public void setQZoneSsoHandler(QZoneSsoHandler handler) {
    }

    public void setTencentWBSsoHandler(TencentWBSsoHandler handler) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
