/*
 * Stand-in for Umeng social's SHARE_MEDIA (com.umeng.socialize.bean), written from this app's callers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE, QQ, TENCENT, SINA, WEIXIN, WEIXIN_CIRCLE, EMAIL, SMS
}
