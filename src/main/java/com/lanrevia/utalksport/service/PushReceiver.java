/*
 * Receives broadcasts from the JPush SDK and logs each one by action: registration and
 * unregistration ids, custom messages, notification ids, notification opens and rich-push
 * callbacks, after a dump of every extra. processCustomMessage forwards a custom message as an
 * ACTION_MESSAGE_RECEIVED broadcast carrying title, message and extras under the KEY_ constants,
 * but only while the first-launch preference is true.
 */
package com.lanrevia.utalksport.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lanrevia.utalksport.json.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送调用.
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static final String ACTION_MESSAGE_RECEIVED = "com.lanrevia.utalksport.MESSAGE_RECEIVED_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // dumpExtras runs before any action check, so every received intent is logged in full.
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + dumpExtras(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
            Log.d(TAG, "接收UnRegistration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的通知");
            Log.d(TAG, "接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String dumpExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                // The notification id is read as an int; every other value is read through
                // getString.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        SharedPreferences prefs = context.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        // A missing first-launch entry counts as true, so the message is forwarded.
        boolean isFirst = prefs.getBoolean(AppUtil.FIRST_LAUNCH_KEY, true);
        if (isFirst) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent(PushReceiver.ACTION_MESSAGE_RECEIVED);
            msgIntent.putExtra(KEY_MESSAGE, message);
            msgIntent.putExtra(KEY_TITLE, title);
            // Extras are attached only when they parse as a JSON object with at least one key;
            // text that fails to parse is dropped while title and message still go out.
            if (!AppUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra(KEY_EXTRAS, extras);
                    }
                } catch (JSONException e) {

                }

            }
            Log.d(TAG, "processCustomMessage - "  + message + ":" + extras);
            // Sent as an ordinary broadcast through the given context to any receiver of
            // ACTION_MESSAGE_RECEIVED.
            context.sendBroadcast(msgIntent);
        }
    }

}
