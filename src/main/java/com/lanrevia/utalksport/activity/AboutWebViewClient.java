/*
 * Shows a toast with the failure description whenever the web view reports a load error, using the
 * activity passed at construction as the toast context.
 */
package com.lanrevia.utalksport.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrevia.utalksport.json.ToastUtil;

class AboutWebViewClient extends WebViewClient {
    final AboutWebViewActivity webActivity;
    private final Activity context;

    AboutWebViewClient(AboutWebViewActivity webActivity, Activity context) {
        super();
        this.webActivity = webActivity;
        this.context = context;
    }

    /**
     * Uses the older error callback that gets an integer code; only the description text reaches
     * the user.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Handle the error
        ToastUtil.show(context, "Oh no!" + description);
    }
}
