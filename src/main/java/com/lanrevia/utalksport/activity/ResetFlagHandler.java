package com.lanrevia.utalksport.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Clears the static exitPending flag on any message, on the thread of this handler's looper.
 */
class ResetFlagHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        MainActivity.exitPending = false;
    }
}
