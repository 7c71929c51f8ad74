/*
 * Statistics tab. It shows the tc entry of the shared match stats map and, on each tab selection,
 * shows the no-data view only while the adapter has no rows, then refreshes the list.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.StatisticalDataAdapter;
import com.lanrevia.utalksport.json.AppConstants;

/**
 * 数据统计界面
 */
public class StatisticalFragment extends BaseFragment {

	private StatisticalDataAdapter adapter;
	// 暂时没有数据
	private View emptyView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (adapter == null) {
			adapter = new StatisticalDataAdapter(getActivity(), AppConstants.matchStatsByKey.get("tc"));
		}
		if (listView != null) {
			listView.setAdapter(adapter);
		}

		// 暂时没有数据
		emptyView = getActivity().findViewById(R.id.temporarily_no_data_statistical);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * This check runs on tab selection rather than on load, so the empty view reflects the data as
	 * it stands when the user arrives.
	 */
	@Override
	public void onTabSelected(int checkedId) {
		if (adapter != null) {
			if (adapter.getCount() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}

}
