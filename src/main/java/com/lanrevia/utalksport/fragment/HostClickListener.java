/*
 * Click handler for the host name on the quiz screen; it opens the commentary team screen through
 * ActivityStack's open-from-bottom call.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;

import com.lanrevia.utalksport.activity.CommentaryTeamActivity;
import com.lanrevia.utalksport.json.ActivityStack;

class HostClickListener implements View.OnClickListener {

	final QuizFragment fragment;

	HostClickListener(QuizFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.openActivityFromBottom(CommentaryTeamActivity.class);
	}
}
