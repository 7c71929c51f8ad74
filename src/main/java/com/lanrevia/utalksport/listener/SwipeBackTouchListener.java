/*
 * Closes the current screen through ActivityStack.finishSlideOutRight when a touch moves right
 * quickly while staying nearly level. A down event records the start point, each move checks
 * distance and speed against the thresholds, and an up event frees the velocity tracker.
 */
package com.lanrevia.utalksport.listener;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.lanrevia.utalksport.json.ActivityStack;

public class SwipeBackTouchListener implements View.OnTouchListener {
	/**
	 * Raw-pixel and pixels-per-second thresholds. With dx 300, vertical drift 40 and speed 800 the
	 * screen closes. With dx 300 and drift 120 it does not.
	 */
	public static final int MIN_SWIPE_DISTANCE = 250;
	public static final int MAX_VERTICAL_DRIFT = 100;
	public static final int MIN_SWIPE_VELOCITY = 600;

	private VelocityTracker velocityTracker;
	private float currentY;
	private float currentX;
	private float downX;
	private float downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			recycleTracker();
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getRawX();
			currentY = event.getRawY();
			float dx = currentX - downX;
			float dy = Math.abs(currentY - downY);
			// Only move events feed the tracker. After each up event it is created again on the
			// next move.
			int velocity = getHorizontalVelocity(event);
			// fast, mostly horizontal swipe to the right closes the screen
			if (dx > MIN_SWIPE_DISTANCE && dy < MAX_VERTICAL_DRIFT
					&& velocity > MIN_SWIPE_VELOCITY) {
				ActivityStack.finishSlideOutRight();
			}
			break;
		}		
		// Every event is consumed, so the view's own touch handling never runs.
		return true;
	}

	private void recycleTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private int getHorizontalVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		velocityTracker.computeCurrentVelocity(1000);
		// Units of 1000 give pixels per second. The absolute value counts speed in either
		// direction, while dx above still requires rightward movement.
		return Math.abs((int) velocityTracker.getXVelocity());
	}
}
