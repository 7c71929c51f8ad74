/*
 * On a "media_state" broadcast, rebinds the main activity's tab bar at position 0. Null intents
 * and other actions are ignored.
 */
package com.lanrevia.utalksport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainMediaStateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainMediaStateReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        if ("media_state".equals(action)) {
            activity.tabBar.bind(0);
        }
    }
}
