/*
 * Stand-in for Umeng social's UMSsoHandler (com.umeng.socialize.sso), written from this app's
 * callers. No sign-in runs without the network, so a sign-in result is only logged.
 */
package com.umeng.socialize.sso;

import android.content.Intent;
import android.util.Log;

public abstract class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.i("UMSsoHandler", "sign-in result " + requestCode + "/" + resultCode + " ignored offline");
    }
}
