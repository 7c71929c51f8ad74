/*
 * Gesture callbacks that detect a rightward swipe for ListBaseActivity's back navigation. A scroll
 * is claimed only when it is mostly horizontal. A fling counts only if it moves right fast and far
 * enough with little vertical drift, using the limits from SwipeBackTouchListener. Taps, presses
 * and long presses are left alone.
 */
package com.lanrevia.utalksport.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrevia.utalksport.listener.SwipeBackTouchListener;

class SwipeGestureListener implements GestureDetector.OnGestureListener {
    final ListBaseActivity activity;

    SwipeGestureListener(ListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Do nothing
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceX) > Math.abs(distanceY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Rejects any fling whose vertical velocity is above its signed horizontal velocity. For
        // example, velocityX 1200 with velocityY 300 goes on to the distance checks, but a
        // leftward fling with negative velocityX and positive velocityY stops here.
        if (velocityY > velocityX) {
            return false;
        } else {
            // deltaX keeps its sign and must be above the minimum distance, so only left-to-right
            // swipes pass. deltaY is absolute, so drift in either direction counts.
            float deltaX = e2.getRawX() - e1.getRawX();
            float deltaY = Math.abs(e2.getRawY() - e1.getRawY());

            if (velocityX > SwipeBackTouchListener.MIN_SWIPE_VELOCITY && deltaX > SwipeBackTouchListener.MIN_SWIPE_DISTANCE
                    && deltaY < SwipeBackTouchListener.MAX_VERTICAL_DRIFT) {
                return true;
            } else {
                return false;
            }
        }

    }
}
