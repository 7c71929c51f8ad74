/*
 * Long-click handler that opens the user center through the schedule activity's share helper and
 * returns true, so the long click counts as consumed.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

/**
 * 分享赛程长按
 */
class ScheduleLongClickListener implements View.OnLongClickListener {

	final ScheduleActivity activity;

	ScheduleLongClickListener(ScheduleActivity context) {
		activity = context;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.shareHelper.showUserCenter(activity);
		return true;
	}
}
