/*
 * Fills a list of quiz ranking rows, one FourFieldRecord per row, each showing order, user name,
 * and right and wrong counts. getView inflates a row only when the list has no view to recycle,
 * and it keeps the RankingItemHolder in the view's tag so later calls just rebind the cached
 * TextViews to the new position.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.FourFieldRecord;

import java.util.List;

public class QuizRankingAdapter extends ArrayAdapter<FourFieldRecord> {
	public QuizRankingAdapter(Context context, List<FourFieldRecord> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			BaseHolder holder = new RankingItemHolder(getContext());
			convertView = holder.createView();
			holder.bind(position);
			convertView.setTag(holder);
		} else {
			((RankingItemHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	class RankingItemHolder extends BaseHolder {
		public TextView orderView;
		public TextView nameView;
		public TextView rightCountView;
		public TextView wrongCountView;

		public RankingItemHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View view = View.inflate(QuizRankingAdapter.this.getContext(),
					R.layout.quizzes_ranking_list_item, null);
			orderView = (TextView) view
					.findViewById(R.id.quizzes_ranking_order);
			nameView = (TextView) view.findViewById(R.id.quizzes_ranking_name);
			rightCountView = (TextView) view
					.findViewById(R.id.quizzes_ranking_right_count);
			wrongCountView = (TextView) view
					.findViewById(R.id.quizzes_ranking_wrong_count);
			return view;
		}

		@Override
		protected void bind(Integer position) {
			FourFieldRecord t = null;
			try {
				// If the position has no item, or the lookup throws (for example on an index past
				// the end of the list), bind returns early and the row keeps the text of whatever
				// record it showed before.
				t = getItem(position);
				if (t == null) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			orderView.setText(t.getOrder());
			nameView.setText(t.getUserName());
			rightCountView.setText(t.getRightCount());
			wrongCountView.setText(t.getWrongCount());

		}
	}

}
