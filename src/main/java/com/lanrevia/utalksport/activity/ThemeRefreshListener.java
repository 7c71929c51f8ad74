package com.lanrevia.utalksport.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.json.ToastUtil;

/**
 * Forwards both pull directions to updateLastUpdated.
 */
class ThemeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SquareThemeActivity activity;
	
	ThemeRefreshListener(SquareThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.updateLastUpdated(refreshView);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The pull-up path also calls onRefreshComplete() on the list and shows a toast.
		activity.updateLastUpdated(refreshView);
		activity.pullToRefreshList.onRefreshComplete();
		ToastUtil.show(activity.getBaseContext(), "上拉刷新");
	}
}
