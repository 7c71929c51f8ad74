/*
 * Shows the ranking tab's list, drawing each ScoreboardRow in one of two layouts held in the same
 * row view. getItems picks the list from dataMap by the select button currently chosen on tab
 * index 3 of MainActivity and stores that id in selection. bind then reads selection to choose the
 * jifenbang or sheshoubang layout and fill its fields. styleRankBadge gives the top rows, the
 * bottom rows and the rest different badge backgrounds and text colours.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.MainActivity;
import com.lanrevia.utalksport.model.ScoreboardRow;

import java.util.ArrayList;
import java.util.HashMap;

public class StandingsAdapter extends BaseListAdapter<ScoreboardRow> {

	public StandingsAdapter(Context context,
			HashMap<Object, ArrayList<ScoreboardRow>> dataMap) {
		super(context, dataMap);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when nothing is recycled. The holder in the tag lets later calls
		// go straight to bind.
		if (convertView == null) {
			StandingsItemHolder holder = new StandingsItemHolder();
			convertView = holder.createView();
			holder.bind(position);
			convertView.setTag(holder);
		} else {
			((StandingsItemHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	@Override
	public ArrayList<ScoreboardRow> getItems() {
		// Every call reads the select button last pressed on the ranking tab (index 3), so
		// getItems returns that button's list.
		selection = MainActivity.getTabSelections()[3];
		return dataMap.get(selection);
	}

	/**
	 * Not a BaseHolder: it uses context, selection, getItem and getCount from the enclosing
	 * adapter.
	 */
	class StandingsItemHolder {
		public View rootView;
		// 积分榜
		// -----------------------------------------------------------------
		public TextView jifenbangLocation;
		public TextView jifenbangTeamName;
		public TextView jifenbangWin;
		public TextView jifenbangDraw;
		public TextView jifenbangLose;
		public TextView jifenbangScore;
		public View jifenbangLayout;
		// 射手榜
		// -----------------------------------------------------------------
		public TextView sheshoubangLocation;
		public TextView sheshoubangFootballer;
		public TextView sheshoubangGoals;
		public TextView sheshoubangTeam;
		public View sheshoubangLayout;

		public View createView() {
			rootView = View.inflate(context,
					R.layout.main_ranking_list_item, null);
			jifenbangLayout = rootView.findViewById(R.id.ranking_jifenbang);
			jifenbangLocation = (TextView) rootView
					.findViewById(R.id.ranking_jifenbang_location);
			jifenbangTeamName = (TextView) rootView
					.findViewById(R.id.ranking_jifenbang_team_name);
			jifenbangWin = (TextView) rootView
					.findViewById(R.id.ranking_jifenbang_win);
			jifenbangDraw = (TextView) rootView
					.findViewById(R.id.ranking_jifenbang_draw);
			jifenbangLose = (TextView) rootView
					.findViewById(R.id.ranking_jifenbang_lose);
			jifenbangScore = (TextView) rootView
					.findViewById(R.id.ranking_jifenbang_score);

			sheshoubangLayout = rootView.findViewById(R.id.ranking_sheshoubang);
			sheshoubangLocation = (TextView) rootView
					.findViewById(R.id.ranking_sheshoubang_location);
			sheshoubangFootballer = (TextView) rootView
					.findViewById(R.id.ranking_sheshoubang_footballer);
			sheshoubangGoals = (TextView) rootView
					.findViewById(R.id.ranking_sheshoubang_goals);
			sheshoubangTeam = (TextView) rootView
					.findViewById(R.id.ranking_sheshoubang_team);
			return rootView;
		}

		public void bind(int position) {
			ScoreboardRow t = getItem(position);
			if (t != null) {
				// selection holds whatever getItems last stored, and any id other than the two
				// select buttons leaves the row untouched. Each case shows one layout and hides
				// the other, which matters because a recycled row may have shown the other list.
				switch (selection) {
				case R.id.select_button_left:
					jifenbangLayout.setVisibility(View.VISIBLE);
					sheshoubangLayout.setVisibility(View.GONE);
					jifenbangLocation.setText(t.getOrder());
					styleRankBadge(jifenbangLocation, position);
					jifenbangTeamName.setText(t.getTeam());
					jifenbangWin.setText(t.getWinCount());
					jifenbangDraw.setText(t.getDrawCount());
					jifenbangLose.setText(t.getLostCount());
					jifenbangScore.setText(t.getPoint());
					break;
				case R.id.select_button_right:
					jifenbangLayout.setVisibility(View.GONE);
					sheshoubangLayout.setVisibility(View.VISIBLE);
					sheshoubangLocation.setText(t.getOrder());
					styleRankBadge(sheshoubangLocation, position);
					sheshoubangTeam.setText(t.getTeam());
					sheshoubangFootballer.setText(t.getName());
					sheshoubangGoals.setText(t.getCount());
					break;
				}
			}
		}

		/**
		 * index is the 0-based row position. Rows 0 to 3 get the before badge, then the last three
		 * rows get the after badge, and all others get the middle one. The top check wins first:
		 * with 20 rows, 0-3 are before, 17-19 after and 4-16 middle; with 6 rows, index 3 is still
		 * before while 4 and 5 are after.
		 */
		private void styleRankBadge(TextView t, int index) {
			Resources resources = context.getResources();
			if (index < 4) {
				t.setBackgroundResource(R.drawable.ranking_before_bg);
				t.setTextColor(resources
						.getColor(R.color.highlighted_white));
			} else if (getCount() - index <= 3) {
				t.setBackgroundResource(R.drawable.ranking_after_bg);
				t.setTextColor(resources.getColor(R.color.font_white));
			} else {
				t.setBackgroundResource(R.drawable.ranking_middle_bg);
				t.setTextColor(resources.getColor(R.color.font_white));
			}
		}
	}
}
