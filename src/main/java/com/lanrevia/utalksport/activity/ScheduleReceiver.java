/*
 * Routes broadcasts received on the schedule screen either to its match view or to background
 * tasks, reading the view, the model and the update action from the activity it was built with.
 */
package com.lanrevia.utalksport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 赛程界面广播接收：进度拖动、播放器状态变化、比赛状态更新
 */
class ScheduleReceiver extends BroadcastReceiver {

	final ScheduleActivity activity;

	ScheduleReceiver(ScheduleActivity context) {
		activity = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Handling stops when there is no intent or the match view is not yet set, so no action
		// reaches a view that does not exist.
		if (intent == null || activity.matchView == null) {
			return;
		}

		String action = intent.getAction();

		if ("mediaview_start_seek".equals(action)) {// 开始拖动进度
			activity.matchView.startProgress();
		} else if ("mediaview_stop_seek".equals(action)) {// 停止拖动进度
			activity.matchView.stopProgress();
		} else if ("media_state".equals(action)) {// 播放器状态发生变化
			activity.matchView.refresh();
		} else if (activity.matchUpdateAction.equals(action)) {// 更新比赛状态广播
			// A match update starts two separate tasks, status and technic, both keyed by the
			// current model's id.
			activity.new StatusTask().execute(new Integer[] { activity.model.getId() });

			activity.new TechnicTask().execute(new Integer[] { activity.model.getId() });

		}

	}
}
