/*
 * Forwards media broadcasts to the detail holder of the column inside-pages screen. The start and
 * stop seek broadcasts start or stop its progress, and "media_state" refreshes it. Other actions
 * are ignored.
 */
package com.lanrevia.utalksport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MediaSeekReceiver extends BroadcastReceiver {
    final ColumnInsidePagesActivity activity;

	MediaSeekReceiver(ColumnInsidePagesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while detailHolder is null are dropped.
        if (intent == null || activity.detailHolder == null) {
            return;
        }

        String action = intent.getAction();

        if ("mediaview_start_seek".equals(action)) {
            activity.detailHolder.startProgress();
        } else if ("mediaview_stop_seek".equals(action)) {
            activity.detailHolder.stopProgress();
        } else if ("media_state".equals(action)) {
            activity.detailHolder.refresh();
        }
    }
}
