/*
 * Pull-to-refresh callbacks for the chat room list. Pulling down does nothing. Pulling up stamps
 * the current time as the last-updated label, shows a toast and ends the refresh at once, without
 * loading any data.
 */
package com.lanrevia.utalksport.fragment;

import android.text.format.DateUtils;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.json.ToastUtil;

/**
 * 处理刷新状态改变 Event
 */
class ChatRoomRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {

	final ChatRoomFragment fragment;

	ChatRoomRefreshListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

		// 刷新 完成后更新刷新时间
		String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// 更新 聊天信息时间
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		ToastUtil.show(fragment.getActivity(), "刷新聊天信息");

		// 刷新完成后结束刷新
		fragment.pullExpandableListView.onRefreshComplete();
	}

}
