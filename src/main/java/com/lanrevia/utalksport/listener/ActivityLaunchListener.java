/*
 * Turns a tap on a list row into opening a given activity with the integer the adapter holds for
 * that row, through ActivityStack.openActivityWithId.
 */
package com.lanrevia.utalksport.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lanrevia.utalksport.json.ActivityStack;

public class ActivityLaunchListener implements AdapterView.OnItemClickListener {
	private ArrayAdapter<Integer> adapter;
	private Class<? extends Activity> activityClass;

	public ActivityLaunchListener(ArrayAdapter<Integer> adapter,
			Class<? extends Activity> activityClass) {
		this.adapter = adapter;
		this.activityClass = activityClass;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The lookup uses the row id narrowed to int, not the position. A null item fails on the
		// unboxing below.
		Integer modelId = adapter.getItem((int) id);
		ActivityStack.openActivityWithId(activityClass, modelId.intValue());
	}
}
