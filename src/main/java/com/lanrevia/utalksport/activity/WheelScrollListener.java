/*
 * Mirrors whether a quiz-selection wheel is mid-scroll into
 * SetScheduleQuizActivity.wheelScrolling. One instance serves both wheels, so the flag follows the
 * latest start or finish event from either.
 */
package com.lanrevia.utalksport.activity;

import com.lanrevia.utalksport.widget.wheel.WheelScrollListenerApi;
import com.lanrevia.utalksport.widget.wheel.WheelView;

class WheelScrollListener implements WheelScrollListenerApi {
	final SetScheduleQuizActivity activity;
	
	WheelScrollListener(SetScheduleQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.wheelScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.wheelScrolling = false;
	}
}
