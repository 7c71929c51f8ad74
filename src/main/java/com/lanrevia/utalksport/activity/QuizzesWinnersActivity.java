/*
 * Shows quiz winners grouped by month in an expandable list with a header view. onCreate creates
 * winnersByMonth and starts a WinnersTask. Its handleResult calls addMonthWinners for five months,
 * binds a QuizWinnersAdapter over the map and expands every group. Each group key is a LabelledId
 * built from the map's size at insertion time and the month name.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.QuizWinnersAdapter;
import com.lanrevia.utalksport.model.LabelledId;
import com.lanrevia.utalksport.model.ThreeFieldRecord;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 竞猜获奖名单页面，按月份分组显示。
 */
public class QuizzesWinnersActivity extends ExpandableTreeActivity {
	private HashMap<LabelledId, ArrayList<ThreeFieldRecord>> winnersByMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_quizzes_winners);
		super.onCreate(savedInstanceState);
		initTitle();
		winnersByMonth = new HashMap<LabelledId, ArrayList<ThreeFieldRecord>>();
		this.expandableList.setHeaderView(getLayoutInflater().inflate(
				R.layout.schedule_expandablelist_tittle, expandableList, false));
		new WinnersTask(null, null).execute("");
	}

	/**
	 * 初始化顶部状态栏。
	 */
	private void initTitle() {
		topBar.titleView.setText("获奖名单");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 在回调中填充各月获奖名单并展开所有分组。
	 */
	class WinnersTask extends PageLoadTask {
		public WinnersTask(PageType pageType, ProgressBar progressBar) {
			super(pageType, progressBar);
		}

		@Override
		protected String fetchPage(String... params) {
			return super.fetchPage(params);
		}

		@Override
		protected void handleResult(String result) {
			addMonthWinners("六月份");
			addMonthWinners("五月份");
			addMonthWinners("四月份");
			addMonthWinners("三月份");
			addMonthWinners("二月份");
			// The adapter is built only after all five months are in the map, so it receives the
			// complete set of groups.
			adapter = new QuizWinnersAdapter(getBaseContext(), winnersByMonth);
			expandableList.setAdapter(adapter);
			// Expands groups 0 through size minus one, which opens all five.
			for (int i = 0; i < winnersByMonth.size(); i++) {
				expandableList.expandGroup(i);
			}
		}

	}

	/**
	 * 添加一个月份的获奖名单。
	 * 
	 * @param month 月份名称，取第一个值
	 */
	protected void addMonthWinners(String... month) {
		ArrayList<ThreeFieldRecord> winnerItems = new ArrayList<ThreeFieldRecord>();
		// Adds five rows, i running from 1 to 5. Multiplication binds before concatenation, so i =
		// 2 gives "馒头*20".
		for (int i = 1; i < 6; i++) {
			winnerItems.add(new ThreeFieldRecord(String.valueOf(i), "用户" + i,
					"馒头*" + i * 10));
		}
		// The size is read before the put, so the first call gets id 0 and the fifth gets 4. Only
		// the first vararg is used as the label.
		winnersByMonth
				.put(new LabelledId(winnersByMonth.size(), month[0]),
						winnerItems);
	}

}
