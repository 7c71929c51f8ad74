/*
 * Feeds a grouped quiz list through TreeAdapter. Group 0 is drawn as the quiz panel: three bar
 * charts built from a TableRow's cell table, plus four buttons that share one QuizClickListener.
 * Every other group shows its TableRow entries as match result rows with date, teams, score and
 * league.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.LabelledId;
import com.lanrevia.utalksport.model.TableRow;
import com.lanrevia.utalksport.widget.BarCharts;
import com.lanrevia.utalksport.widget.iphonetree.TreeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleQuizAdapter extends TreeAdapter<TableRow> {
	/**
	 * Created once per adapter and handed this adapter, so every panel built later routes its
	 * clicks through the same listener.
	 */
	private View.OnClickListener clickListener = new QuizClickListener(this);

	public ScheduleQuizAdapter(Context context,
			HashMap<LabelledId, ArrayList<TableRow>> dataMap) {
		super(context, dataMap);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Group 0 ignores convertView and inflates a fresh panel on every call. That panel never
		// gets a tag, so the tag check below keeps it from being reused as a match row in other
		// groups.
		if (groupPosition == 0) {
			convertView = buildQuizView(getChild(groupPosition, childPosition));
		} else if (convertView == null || convertView.getTag() == null) {
			ChildHolder holder = new ScheduleItemHolder();
			convertView = holder.createView();
			holder.bind(getChild(groupPosition, childPosition));
			convertView.setTag(holder);
		} else {
			((ChildHolder) convertView.getTag()).bind(getChild(groupPosition,
					childPosition));
		}
		return convertView;
	}

	private View buildQuizView(TableRow quiz) {
		View view = null;
		String[][] datas = quiz.getCells();
		// A TableRow with no cells yields null. Otherwise the cells need at least three rows and a
		// first row of at least two entries, since each chart gets one row plus the shared value
		// cells[0][1].
		if (datas != null) {
			view = View.inflate(context, R.layout.schedule_quiz_main, null);
			BarCharts bar1 = (BarCharts) view
					.findViewById(R.id.schedule_quiz_bar_charts_1);
			BarCharts bar2 = (BarCharts) view
					.findViewById(R.id.schedule_quiz_bar_charts_2);
			BarCharts bar3 = (BarCharts) view
					.findViewById(R.id.schedule_quiz_bar_charts_3);
			// All three charts receive the same second argument, taken from the first row, so they
			// are drawn against one common value.
			bar1.setData(datas[0], datas[0][1]);
			bar2.setData(datas[1], datas[0][1]);
			bar3.setData(datas[2], datas[0][1]);
			view.findViewById(R.id.schedule_quiz_main_btn).setOnClickListener(
					clickListener);
			view.findViewById(R.id.schedule_quiz_main_quizzes_ranking)
					.setOnClickListener(clickListener);
			view.findViewById(R.id.schedule_quiz_main_winners)
					.setOnClickListener(clickListener);
			view.findViewById(R.id.schedule_quiz_main_contest_rules)
					.setOnClickListener(clickListener);
		}
		return view;
	}

	class ScheduleItemHolder extends ChildHolder {
		public TextView dateView;
		public TextView homeTeamView;
		public TextView scoreView;
		public TextView guestTeamView;
		public TextView leagueView;

		/**
		 * Inflated once per holder. The found views are kept so every later bind only sets text.
		 */
		@Override
		public View createView() {
			View view = View.inflate(context, R.layout.schedule_quiz_item, null);
			dateView = (TextView) view.findViewById(R.id.schedule_quiz_date);
			homeTeamView = (TextView) view
					.findViewById(R.id.schedule_quiz_h_team);
			scoreView = (TextView) view.findViewById(R.id.schedule_quiz_score);
			guestTeamView = (TextView) view
					.findViewById(R.id.schedule_quiz_g_team);
			leagueView = (TextView) view
					.findViewById(R.id.schedule_quiz_league);
			return view;
		}

		@Override
		public void bind(TableRow object) {
			dateView.setText(object.getDate());
			homeTeamView.setText(object.getHomeTeam());
			// The two scores form one text, e.g. 2 and 1 show "2 - 1".
			scoreView.setText(new StringBuilder(String.valueOf(object.getHomeScore()))
					.append(" - ").append(object.getGuestScore()).toString());
			guestTeamView.setText(object.getGuestTeam());
			leagueView.setText(object.getLeague());
		}

	}
}
