/*
 * Sends taps from the quiz panel that ScheduleQuizAdapter builds to the quiz screens, choosing the
 * target by the tapped view's id. Each intent is built from the owning adapter's context but
 * started from ActivityStack.currentActivity(), so that activity launches the screen and, for the
 * set-quiz button, receives the result.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Intent;
import android.view.View;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.QuizzesRankingActivity;
import com.lanrevia.utalksport.activity.QuizzesRulesActivity;
import com.lanrevia.utalksport.activity.QuizzesWinnersActivity;
import com.lanrevia.utalksport.activity.SetScheduleQuizActivity;
import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.json.ToastUtil;

class QuizClickListener implements View.OnClickListener {
	/**
	 * Supplies the context for every intent; ScheduleQuizAdapter shares one instance across all
	 * four panel buttons.
	 */
	final ScheduleQuizAdapter owner;

	QuizClickListener(ScheduleQuizAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.schedule_quiz_main_btn:
			intent = new Intent(owner.context,
					SetScheduleQuizActivity.class);
			// The current activity's onActivityResult sees request code 100 when the set-quiz
			// screen returns.
			ActivityStack.currentActivity().startActivityForResult(intent,
					100);
			break;
		case R.id.schedule_quiz_main_quizzes_ranking:
			ToastUtil.show(owner.context, "竞猜排行");
			intent = new Intent(owner.context,
					QuizzesRankingActivity.class);
			ActivityStack.currentActivity().startActivity(intent);
			break;
		case R.id.schedule_quiz_main_winners:
			ToastUtil.show(owner.context, "获奖名单");
			intent = new Intent(owner.context,
					QuizzesWinnersActivity.class);
			ActivityStack.currentActivity().startActivity(intent);
			break;
		case R.id.schedule_quiz_main_contest_rules:
			ToastUtil.show(owner.context, "竞猜规则");
			intent = new Intent(owner.context,
					QuizzesRulesActivity.class);
			ActivityStack.currentActivity().startActivity(intent);
			break;
		}
	}
}
