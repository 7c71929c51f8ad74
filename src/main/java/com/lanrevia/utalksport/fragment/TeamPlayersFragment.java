/*
 * Team squad tab. It builds four position groups of sample players into a map keyed by LabelledId
 * and shows them through an expandable adapter under a header. Every group is expanded, and child
 * clicks open the players screen.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.TeamPlayersAdapter;
import com.lanrevia.utalksport.model.Formation;
import com.lanrevia.utalksport.model.LabelledId;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 球队界面成员阵容
 */
public class TeamPlayersFragment extends ExpandableListFragment {

	private HashMap<LabelledId, ArrayList<Formation>> groups;

	protected void addGroup(String... items) {

		ArrayList<Formation> models = new ArrayList<Formation>();
		// Index 0 is the group label, so each later item becomes one Formation with that short
		// name; for example, the keeper group gets two entries.
		for (int i = 1; i < items.length; i++) {
			Formation item = new Formation();
			item.setShortName(items[i]);
			models.add(item);
		}

		// 以当前分组数作为分组id
		groups.put(new LabelledId(groups.size(), items[0]), models);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clearing a kept map stops the four groups from being added again when the view is
		// rebuilt.
		if (groups == null) {
			groups = new HashMap<LabelledId, ArrayList<Formation>>();
		} else {
			groups.clear();
		}

		// 加入数据
		addGroup("门将", "aa", "aaa");
		addGroup("前锋", "bb", "bbbb", "bbb", "bbbbb", "b");
		addGroup("中场", "c", "cc", "ccc", "cccc", "cc", "ccc", "cccc", "ccc", "cccc");
		addGroup("后卫", "dd", "ddd", "ddd", "dd", "d", "dddddd", "dddddd", "ddd", "dddddd");

		adapter = new TeamPlayersAdapter(getActivity(), groups);

		// 设置标题显示格式
		listView.setHeaderView(getLayoutInflater(savedInstanceState).inflate(R.layout.schedule_expandablelist_tittle, listView, false));
		listView.setAdapter(adapter);

		// 为每个子项添加点击事件
		listView.setOnChildClickListener(new PlayersClickListener(this));

		// 设置所有分组展开
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
