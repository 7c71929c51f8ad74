/*
 * Drives the Umeng social share panel for songs, live matches and photos. configurePlatforms must
 * be called with an activity first: it lists the share targets, registers the QQ, WeChat, QZone
 * and Tencent Weibo handlers and sets the request code used by showUserCenter. Each share method
 * captures the activity's window as a bitmap, sets share text built from the item, attaches the
 * bitmap and, for songs and live matches, a music entry with the item's audio, then opens the
 * panel. handleSsoResult completes single sign-on by passing an activity result to the handler
 * registered for its request code.
 */
package com.lanrevia.utalksport.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.lanrevia.utalksport.json.ImageUtils;
import com.lanrevia.utalksport.model.ContentItem;
import com.lanrevia.utalksport.model.RadioData;

/**
 * 分享服务类.
 */
public class ShareHelper {
    /**
     * Fetched from the factory once per helper; all configuration and share calls go through this
     * instance.
     */
    private final UMSocialService socialService = UMServiceFactory
            .getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    protected int shareRequestCode;

    // 配置要分享的平台
    public void configurePlatforms(Activity activity) {
        // Until configurePlatforms runs, shareRequestCode is 0 and showUserCenter passes 0.
        shareRequestCode = 17;
        socialService.getConfig().setPlatforms(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS);

        socialService.getConfig().supportQQPlatform(activity, "YOUR_QQ_APP_ID", "http://share.example/qq");

        socialService.getConfig().supportWXPlatform(activity, "YOUR_WX_APP_ID", "http://share.example/wx").
                setWXTitle("听英超");
        socialService.getConfig().supportWXCirclePlatform(activity, "YOUR_WX_APP_ID","http://share.example/wx").
                setCircleTitle("听英超下载地址：http://share.example/wx");

        // QQ空间回调地址
        QZoneSsoHandler.setTargetUrl("http://share.example/qq");
        socialService.getConfig().setQZoneSsoHandler(new QZoneSsoHandler(activity));

        socialService.getConfig().setTencentWBSsoHandler(new TencentWBSsoHandler());
    }

    // onActivityResult处理
    public void handleSsoResult(final int requestCode, final int resultCode, final Intent data) {
        /** 使用SSO授权必须添加如下代码. */
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        // A request code with no registered handler is ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // 打开用户中心
    public void showUserCenter(Context context) {
        socialService.openUserCenter(context, shareRequestCode);
    }

    public void shareSong(Activity activity, final RadioData song) {
        // The screenshot is taken from the decor view first, so it shows the screen as it is when
        // sharing starts.
        Bitmap bmp = ImageUtils.getViewBitmap(activity, activity.getWindow().getDecorView());
        // A null song still opens the panel with just the screenshot; this call then sets no text
        // and no music.
        if (song != null) {
            String shareContent = new StringBuilder()
                    .append(song.getTitle())
                    .append("。@听英超 聆听美女主播的靡靡之音。下载地址：http://m.radio.example")
                    .toString();
            socialService.setShareContent(shareContent);
        }

        socialService.setShareMedia(new UMImage(activity, bmp));

        if (song != null) {
            UMusic uMusic = new UMusic(song.getAudio());
            uMusic.setAuthor("听英超");
            // The music entry is titled with the category name, while shareLive uses the match
            // title.
            uMusic.setTitle(song.getCatname());
            uMusic.setThumb(new UMImage(activity, bmp));
            socialService.setShareMedia(uMusic);
        }

        socialService.openShare(activity, false);
    }

    public void shareLive(Activity activity, final RadioData song) {
        Bitmap bmp = ImageUtils.getViewBitmap(activity, activity.getWindow().getDecorView());
        // Game state "0" puts the match date before the title, "1" and "2" use fixed prefixes, and
        // any other state sets no text in this call; the song must not be null here.
        if ("0".equals(song.getGameState())) {
            socialService.setShareContent(new StringBuilder()
                    .append(song.getMatchDate())
                    .append("将直播")
                    .append(song.getTitle())
                    .append(":")
                    .append(song.getTeam1())
                    .append("VS")
                    .append(song.getTeam2())
                    .append("原汁原味的英超直播，你值得享受！http://m.radio.example")
                    .toString());
        } else if ("1".equals(song.getGameState())) {
            socialService.setShareContent(new StringBuilder("正现场直播")
                    .append(song.getTitle())
                    .append(":")
                    .append(song.getTeam1())
                    .append("VS")
                    .append(song.getTeam2())
                    .append("，原汁原味的英超直播，你值得享受！http://m.radio.example").toString());
        } else if ("2".equals(song.getGameState())) {
            socialService.setShareContent(new StringBuilder("正录播")
                    .append(song.getTitle())
                    .append(":")
                    .append(song.getTeam1())
                    .append("VS")
                    .append(song.getTeam2())
                    .append("，忘记英超直播不要紧！@听英超 为你重温激情时刻。http://m.radio.example").toString());
        }

        socialService.setShareMedia(new UMImage(activity, bmp));

        UMusic uMusic = new UMusic(song.getAudio());
        uMusic.setAuthor("听英超");
        uMusic.setTitle(song.getTitle());
        uMusic.setThumb(new UMImage(activity, bmp));
        // The music entry is set after the screenshot image, with the same bitmap as its
        // thumbnail.
        socialService.setShareMedia(uMusic);

        socialService.openShare(activity, false);
    }

    public void sharePhoto(Activity activity, final ContentItem contentItem) {
        Bitmap bmp = ImageUtils.getViewBitmap(activity, activity.getWindow().getDecorView());
        String shareContent = new StringBuilder()
                .append(contentItem.getTitle())
                .append("。@听英超 看更多基情美图http://m.radio.example")
                .toString();

        // Photos are shared as an image through setShareImage, with no music entry.
        socialService.setShareImage(new UMImage(activity, bmp));
        socialService.setShareContent(shareContent);

        socialService.openShare(activity, false);
    }
}
