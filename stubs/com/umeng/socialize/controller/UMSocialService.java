/*
 * Stand-in for Umeng social's UMSocialService (com.umeng.socialize.controller), written from this
 * app's callers. Sharing goes to Android's share chooser as plain text (the content, then the
 * media's text); nothing goes over the network.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMediaObject shareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }

    public void setShareImage(UMImage image) {
        shareMedia = image;
    }

    public void openShare(Activity activity, boolean forceLogin) {
        StringBuilder text = new StringBuilder();
        if (shareContent != null) {
            text.append(shareContent);
        }
        String mediaText = shareMedia == null ? "" : shareMedia.toShareText();
        if (!mediaText.isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(mediaText);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** There is no user centre without the network; the request is logged. */
    public void openUserCenter(Context context, int requestCode) {
        Log.i("UMSocialService", "user centre not available offline (request " + requestCode + ")");
    }
}
