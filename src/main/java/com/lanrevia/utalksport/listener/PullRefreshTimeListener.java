/*
 * Keeps a pull-to-refresh list's last-updated label showing the time of the latest pull. It starts
 * no data load, so a reload has to be attached separately.
 */
package com.lanrevia.utalksport.listener;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both callbacks, pull down and pull up, write the current time into the last-updated label.
 */
public class PullRefreshTimeListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private void updateLastUpdatedLabel(
			PullToRefreshBase<ListView> listviewPullToRefreshBase) {
		Context context = listviewPullToRefreshBase.getContext();
		// Formats the current moment with date and time, using abbreviated names, in the style set
		// by the view's context.
		String label = DateUtils.formatDateTime(context,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Written through the loading-layout proxy, so the header and footer labels both change.
		listviewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(
				label);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> listviewPullToRefreshBase) {		
		updateLastUpdatedLabel(listviewPullToRefreshBase);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> listviewPullToRefreshBase) {		
		updateLastUpdatedLabel(listviewPullToRefreshBase);
	}
}
