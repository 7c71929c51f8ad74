/*
 * Base for list adapters whose rows are whatever list the subclass's getItems returns, with the
 * context and a map of keyed lists kept for subclasses; a null list counts as zero rows, and each
 * row's id is its position.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lanrevia.utalksport.R;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected HashMap<Object, ArrayList<T>> dataMap;

	public BaseListAdapter(Context context, HashMap<Object, ArrayList<T>> dataMap) {
		this.context = context;
		this.dataMap = dataMap;
	}

	public abstract ArrayList<T> getItems();
	
	public int getCount() {
		ArrayList<T> list = getItems();
		return list == null ? 0 : list.size();
	}

	public T getItem(int position) {
		return getItems().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	protected int selection = R.id.select_button_left;
}
