/*
 * Renders the child rows of a grouped winners list, where TreeAdapter receives groups keyed by
 * LabelledId, each with its ThreeFieldRecord list. getChildView inflates a row only when none is
 * recycled, stores its WinnerItemHolder in the tag, and afterwards rebinds that holder to the
 * record at the given group and child position.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.LabelledId;
import com.lanrevia.utalksport.model.ThreeFieldRecord;
import com.lanrevia.utalksport.widget.iphonetree.TreeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizWinnersAdapter extends TreeAdapter<ThreeFieldRecord> {
	public QuizWinnersAdapter(Context context,
			HashMap<LabelledId, ArrayList<ThreeFieldRecord>> dataMap) {
		super(context, dataMap);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ChildHolder holder = new WinnerItemHolder();
			convertView = holder.createView();
			holder.bind(getChild(groupPosition, childPosition));
			convertView.setTag(holder);
		} else {
			((WinnerItemHolder) convertView.getTag()).bind(getChild(groupPosition,
					childPosition));
		}
		return convertView;
	}

	class WinnerItemHolder extends ChildHolder {
		public TextView rankView;
		public TextView winnerNameView;
		public TextView awardView;

		@Override
		public View createView() {
			View view = View.inflate(context,
					R.layout.quizzes_winners_list_item, null);
			rankView = (TextView) view.findViewById(R.id.quizzes_winners_order);
			winnerNameView = (TextView) view
					.findViewById(R.id.quizzes_winners_name);
			awardView = (TextView) view.findViewById(R.id.quizzes_winners_award);
			return view;
		}

		@Override
		public void bind(ThreeFieldRecord object) {
			// The record must not be null, since all three fields are read without a check. Each
			// call overwrites every TextView, so nothing from a recycled row is left behind.
			rankView.setText(object.getRank());
			winnerNameView.setText(object.getWinnerName());
			awardView.setText(object.getAward());
		}

	}
}
