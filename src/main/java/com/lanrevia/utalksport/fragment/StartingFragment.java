/*
 * Starting line-up tab. It shows the rq entry of the shared match stats map through a details
 * adapter, with a footer row under the list and a separate no-data view. Each time the tab is
 * selected, it switches between the footer and the empty view based on the adapter's count, then
 * refreshes the list.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.StatisticalDetailsAdapter;
import com.lanrevia.utalksport.json.AppConstants;

/**
 * 首发界面
 */
public class StartingFragment extends BaseFragment {

	private StatisticalDetailsAdapter adapter;
	private View footerView;
	// 暂时没有数据
	private View emptyView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (adapter == null) {
			adapter = new StatisticalDetailsAdapter(getActivity(), AppConstants.matchStatsByKey.get("rq"));
		}

		if (listView != null) {
			footerView = View.inflate(getActivity(), R.layout.schedule_statistical_details_icon, null);
			// The footer is added before setAdapter, which is the order older list views require
			// for footers.
			listView.addFooterView(footerView);
			listView.setAdapter(adapter);
		}

		// 暂时没有数据
		emptyView = getActivity().findViewById(R.id.temporarily_no_data);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onTabSelected(int checkedId) {
		if (adapter != null) {
			// A non-empty list shows the footer and hides the no-data view; an empty list does the
			// reverse.
			if (adapter.getCount() > 0) {
				footerView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				footerView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}

}
