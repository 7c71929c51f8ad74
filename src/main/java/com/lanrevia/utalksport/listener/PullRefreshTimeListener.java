package com.lanrevia.utalksport.listener;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.f;
import com.handmark.pulltorefresh.library.f.f_2;

/**
 * Both callbacks, a and b, write the current time into the last-updated label.
 */
public class PullRefreshTimeListener implements
		f_2<ListView> {

	private void updateLastUpdatedLabel(
			f<ListView> listviewPullToRefreshBase) {
		Context context = listviewPullToRefreshBase.getContext();
		// Abbreviated date and time, formatted in the device's locale and time zone.
		String label = DateUtils.formatDateTime(context,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		listviewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(
				label);
	}

	@Override
	public void a(f<ListView> listviewPullToRefreshBase) {		
		updateLastUpdatedLabel(listviewPullToRefreshBase);
	}

	@Override
	public void b(f<ListView> listviewPullToRefreshBase) {		
		updateLastUpdatedLabel(listviewPullToRefreshBase);
	}
}
