/*
 * Shows player details as rows; ArrayAdapter fills each row's value text, and the label comes from
 * a fixed list.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanrevia.utalksport.R;

public class PlayerInfoAdapter extends ArrayAdapter<String> {
	private String[] labels = { "英文名:", "球队:", "位置:", "号码:", "国家:", "年龄:", "身高:", "体重:" };

	public PlayerInfoAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
		super(context, resource, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView field = (TextView) view.findViewById(R.id.players_field);
		if (field != null) {
			// Labels are matched by row index, so the values must follow the same order; a row at
			// position 8 or beyond throws.
			field.setText(labels[position]);
		}
		return view;
	}
}
