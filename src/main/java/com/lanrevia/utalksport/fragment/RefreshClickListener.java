/*
 * Handles a tap on the schedule screen's progress bar: it hides the tapped view, then starts a
 * ScheduleTask reload that is handed the fragment's progress bar.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;

import com.lanrevia.utalksport.service.PageType;

class RefreshClickListener implements View.OnClickListener {

	final ScheduleFragment fragment;

	RefreshClickListener(ScheduleFragment schedulefragment) {
		fragment = schedulefragment;
	}

	@Override
	public void onClick(View view) {
		view.setVisibility(View.GONE);
		fragment.new ScheduleTask(PageType.SCHEDULE_DEFAULT,fragment.progressBar).execute(""); 
	}
}
