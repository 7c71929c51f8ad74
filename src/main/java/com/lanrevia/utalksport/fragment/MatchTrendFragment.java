/*
 * Fills an expandable list with four fixed groups of sample rows: the first is a score-and-count
 * table and the others are history rows. It then expands every group and listens for child clicks.
 * Each group key is a LabelledId numbered by the group count at insertion time, so the four groups
 * get 0 to 3 in call order.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.ScheduleQuizAdapter;
import com.lanrevia.utalksport.model.LabelledId;
import com.lanrevia.utalksport.model.TableRow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 竞猜趋势与历史对阵
 * 
 */
public class MatchTrendFragment extends ExpandableListFragment {

	private HashMap<LabelledId, ArrayList<TableRow>> groups;

	protected void addGroup(String... items) {
		ArrayList<TableRow> models = new ArrayList<TableRow>();
		// The first item is the group label. Only the trend label gets the single table; every
		// other label gets one row per remaining item.
		if ("竞猜趋势".equals(items[0])) {

			String[][] vsCount = { { "2-1", "105" }, { "1-1", "56" }, { "1-2", "23" } };
			models.add(new TableRow(vsCount));
		} else {

			// The loop starts at 1 because items[0] is the label, so the remaining strings only
			// decide how many rows are made; for example, ten items after the label give ten rows.
			for (int i = 1; i < items.length; i++) {
				models.add(new TableRow("2014-07-1" + i, "切尔西" + i, "曼联加比", "3", "2", "世界杯"));
			}

		}

		// 以当前分组数作为分组id
		groups.put(new LabelledId(groups.size(), items[0]), models);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clearing a kept map means a recreated view does not add the same four groups a second
		// time.
		if (groups == null) {
			groups = new HashMap<LabelledId, ArrayList<TableRow>>();
		} else {
			groups.clear();
		}

		// 加入数据
		addGroup("竞猜趋势", "");
		addGroup("两队历史对阵", "aa", "aaaa", "aaaa", "aaa", "aaa", "aaaaa", "aaaa", "aaa", "aaa", "aaaaa");
		addGroup("主队历史对阵", "bb", "bbbb", "bbb", "bbbbb", "b", "bbbb", "bbb", "bbbbb");
		addGroup("客队历史对阵", "c", "cc", "ccc", "cccc", "cc", "ccc", "cccc");

		adapter = new ScheduleQuizAdapter(getActivity(), groups);

		// 设置标题显示格式
		listView.setHeaderView(getLayoutInflater(savedInstanceState).inflate(R.layout.schedule_expandablelist_tittle, listView, false));
		listView.setAdapter(adapter);
		// 设置所有分组展开
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}

		// 设置点击监听
		listView.setOnChildClickListener(new TrendClickListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
