/*
 * Handles the cancel and confirm buttons of SetScheduleQuizActivity, sets the activity's result
 * and then always closes it with a bottom-exit animation.
 */
package com.lanrevia.utalksport.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrevia.utalksport.R;

class QuizSelectClickListener implements View.OnClickListener {
	final SetScheduleQuizActivity activity;
	
	QuizSelectClickListener(SetScheduleQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quiz_select_cancel:
			activity.setResult(Activity.RESULT_CANCELED);
			break;
		case R.id.quiz_select_confirm:
			// Packs both wheels' current items in wheel order, e.g. wheels at 2 and 1 give
			// select_arr {2, 1}.
			Intent result = new Intent()
				.putExtra("select_arr", new int[] { 
					activity.findWheel(R.id.quiz_select_1).getCurrentItem(), 
					activity.findWheel(R.id.quiz_select_2).getCurrentItem()
				});
			activity.setResult(Activity.RESULT_OK, result);
			break;
		}
		// Reached for any clicked id; an id other than the two buttons finishes without setting a
		// result.
		activity.finish();
		activity.overridePendingTransition(R.anim.donot_move,R.anim.out_from_bottom);
	}
}
