/*
 * Stand-in for Umeng social's UMSsoHandler (com.umeng.socialize.sso), written from this app's
 * callers. SocializeConfig.getSsoHandler gives no handler (no sign-in runs without the network), so
 * the app never reaches authorizeCallBack; it is here for the caller to compile.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
