/*
 * An item-click listener that does nothing when tapped. It stores the given context, and no shown
 * code reads it.
 */
package com.lanrevia.utalksport.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	private Context context;

	public NoOpItemClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
