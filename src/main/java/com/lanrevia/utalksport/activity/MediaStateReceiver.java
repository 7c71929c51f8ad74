/*
 * Rebinds a BaseActivity's top bar at position 0 whenever a "media_state" broadcast arrives.
 * BaseActivity registers it in onCreate and unregisters it in onDestroy.
 */
package com.lanrevia.utalksport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MediaStateReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    MediaStateReceiver(BaseActivity activity) {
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
            activity.topBar.bind(0);
        }
    }
}
