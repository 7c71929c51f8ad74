/*
 * Robolectric tests of the about screen and its web page. Each of AboutActivity's two buttons
 * starts AboutWebViewActivity with a "webPath" extra. That activity loads the address, shows its
 * progress bar until progress reaches 100, and shows a toast for load errors. Back finishes it
 * with the out_from_bottom exit animation. Web callbacks are driven by calling the clients
 * captured on the shadow WebView.
 */
package com.lanrevia.utalksport.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.AboutActivity;
import com.lanrevia.utalksport.activity.AboutWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void buttonsOpenTheWebViewOnTheirAddress() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_weibo_btn).performClick();
        Intent weibo = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutWebViewActivity.class.getName(), weibo.getComponent().getClassName());
        // Only the prefix of the weibo address is checked.
        assertTrue(weibo.getStringExtra("webPath").startsWith("http://m.weibo.cn/u/"));

        about.findViewById(R.id.about_web_btn).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals("http://m.radio.example", web.getStringExtra("webPath"));

        // Built from the intent the button produced, so the page reads the same "webPath" extra.
        AboutWebViewActivity page = Robolectric.buildActivity(AboutWebViewActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.about_webview);
        assertEquals("http://m.radio.example", shadowOf(webView).getLastLoadedUrl());
        View bar = page.findViewById(R.id.about_webview_progress_bar);
        // Calls the registered chrome client directly; at 60 the bar is still visible, and at 100
        // it hides.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // A load error shows a toast of "Oh no!" followed by the error description.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED",
                "http://m.radio.example");
        assertEquals("Oh no!net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        // Back closes the page with the out_from_bottom animation.
        assertEquals(R.anim.out_from_bottom, shadowOf(page).getPendingTransitionExitAnimationResourceId());
    }
}
