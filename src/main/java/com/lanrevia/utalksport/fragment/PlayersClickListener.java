/*
 * Child-click handler for the team players list. Any player row shows a toast and starts the
 * players screen, and no group or child position is passed along. Returning false leaves the click
 * unconsumed.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.lanrevia.utalksport.activity.PlayersActivity;
import com.lanrevia.utalksport.json.ToastUtil;

class PlayersClickListener implements ExpandableListView.OnChildClickListener {

	final TeamPlayersFragment fragment;

	PlayersClickListener(TeamPlayersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		ToastUtil.show(fragment.getActivity(), "跳转到球员的界面");
		fragment.startActivity(new Intent(fragment.getActivity(), PlayersActivity.class));
		return false;
	}

}
