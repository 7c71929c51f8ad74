/*
 * Stand-in for Umeng social's QZoneSsoHandler (com.umeng.socialize.sso), written from this app's
 * callers. The share chooser stand-in does no QZone sign-in, so the target address is not used.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity) {
    }

    public static void setTargetUrl(String targetUrl) {
    }
}
