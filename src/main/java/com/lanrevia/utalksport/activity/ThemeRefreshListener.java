package com.lanrevia.utalksport.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.json.ToastUtil;

/**
 * Forwards both pull directions to onListRefresh.
 */
class ThemeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SquareThemeActivity activity;
	
	ThemeRefreshListener(SquareThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.onListRefresh(refreshView);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The pull-up path also calls f() on the list and shows a toast.
		activity.onListRefresh(refreshView);
		activity.pullToRefreshList.f();
		ToastUtil.show(activity.getBaseContext(), "上拉刷新");
	}
}
