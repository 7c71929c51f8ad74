/*
 * Swallows every touch on the view it is attached to by returning true, so that view's own touch
 * handling never runs.
 */
package com.lanrevia.utalksport.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    ConsumeTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
