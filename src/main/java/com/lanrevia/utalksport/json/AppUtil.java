/*
 * Holds the in-memory push switch and the preference keys that persist it and the first-launch
 * flag, plus thin wrappers that resume or stop push delivery.
 */
package com.lanrevia.utalksport.json;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送开关及偏好设置（"first_pref"）的键。
 */
public class AppUtil {

    /** 推送是否开启（设置页的开关）。 */
    public static boolean pushEnabled = true;

    /** 推送开关在 "first_pref" 中的键。 */
    public static final String pushPrefKey = "push_enabled";

    /** 是否首次启动在 "first_pref" 中的键。 */
    public static final String FIRST_LAUNCH_KEY = "first_launch";

    public static void startPush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    /** null 或长度为 0。 */
    public static boolean isEmpty(String s) {
        // A string of only spaces counts as non-empty.
        return s == null || s.length() == 0;
    }
}
