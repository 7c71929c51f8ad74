/*
 * Child-click handler for the trend list. Clicks in the first group, the trend table, do nothing;
 * clicks in any other group show a toast with the child position and view. The click is never
 * consumed.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanrevia.utalksport.json.ToastUtil;

class TrendClickListener implements ExpandableListView.OnChildClickListener {

	final MatchTrendFragment fragment;

	TrendClickListener(MatchTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

		if (groupPosition != 0) {

			ToastUtil.show(fragment.getActivity(), "onChildClick" + childPosition + ":" + v);
		}
		return false;
	}
}
