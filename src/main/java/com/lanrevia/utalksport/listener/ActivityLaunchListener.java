package com.lanrevia.utalksport.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lanrevia.utalksport.json.ActivityStack;

public class ActivityLaunchListener implements AdapterView.OnItemClickListener {
	private ArrayAdapter<Integer> adapter;
	private Class<? extends Activity> activity;

	public ActivityLaunchListener(ArrayAdapter<Integer> adapter,
			Class<? extends Activity> activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is looked up by row id rather than by position, so ids must be valid adapter
		// indices. A null item throws here.
		Integer rowId = adapter.getItem((int) id);
		ActivityStack.openActivityWithId(activity, rowId.intValue());
	}
}
