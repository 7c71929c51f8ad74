/*
 * Listens for value changes on the quiz-selection wheels; onChanged leaves both the activity and
 * the wheel untouched.
 */
package com.lanrevia.utalksport.activity;

import com.lanrevia.utalksport.widget.wheel.WheelChangedListenerApi;
import com.lanrevia.utalksport.widget.wheel.WheelView;

class WheelChangedListener implements WheelChangedListenerApi {
	final SetScheduleQuizActivity activity;
	
	WheelChangedListener(SetScheduleQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
