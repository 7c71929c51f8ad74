/*
 * Click handler that asks the schedule activity's share helper to share the live match held in
 * that activity's model.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

/**
 * 分享赛程详细信息
 */
class ScheduleClickListener implements View.OnClickListener {

	final ScheduleActivity activity;

	ScheduleClickListener(ScheduleActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.shareHelper.shareLive(activity, activity.model);
	}
}
