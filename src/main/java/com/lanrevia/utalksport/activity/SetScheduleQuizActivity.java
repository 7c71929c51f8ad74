/*
 * Screen with two cyclic number wheels and cancel/confirm buttons, opened for a result. Both
 * wheels share one scroll listener, which keeps wheelScrolling up to date, and one change
 * listener. When confirm is pressed, QuizSelectClickListener reads both wheels through findWheel
 * and returns their items as the activity result.
 */
package com.lanrevia.utalksport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.widget.wheel.WheelChangedListenerApi;
import com.lanrevia.utalksport.widget.wheel.WheelNumericAdapter;
import com.lanrevia.utalksport.widget.wheel.WheelScrollListenerApi;
import com.lanrevia.utalksport.widget.wheel.WheelView;

public class SetScheduleQuizActivity extends Activity {
	/**
	 * True between a wheel's scrolling-start and scrolling-finish events, as set by
	 * WheelScrollListener.
	 */
	boolean wheelScrolling = false;
	WheelScrollListenerApi wheelScrollListener = new WheelScrollListener(this);
	private WheelChangedListenerApi wheelChangedListener = new WheelChangedListener(this);
	private TextView cancelButton;
	private TextView confirmButton;

	private View.OnClickListener clickListener = new QuizSelectClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_quiz_select);

		setupWheel(R.id.quiz_select_1);
		setupWheel(R.id.quiz_select_2);
		cancelButton = (TextView) this.findViewById(R.id.quiz_select_cancel);
		confirmButton = (TextView) this.findViewById(R.id.quiz_select_confirm);
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	/**
	 * Each wheel uses WheelNumericAdapter(0, 10), starts at item 0 and wraps around because it is
	 * cyclic.
	 */
	private void setupWheel(int id) {
		WheelView wheel = findWheel(id);
		wheel.setAdapter(new WheelNumericAdapter(0, 10));
		wheel.setCurrentItem(0);
		wheel.addChangingListener(wheelChangedListener);
		wheel.addScrollingListener(wheelScrollListener);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	/**
	 * Package-visible so the click listener can read each wheel's current item; the cast assumes
	 * the id refers to a WheelView.
	 */
	final WheelView findWheel(int id) {
		return (WheelView) this.findViewById(id);
	}

}
