/*
 * Turns pull-to-refresh gestures on the column list into column loads. Pulling down loads with
 * COLUMN_TOP_ID and pulling up with COLUMN_LAST_ID, and each first sets the current time as the
 * last-updated label. Both pass a null progress bar, unlike the retry path.
 */
package com.lanrevia.utalksport.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.utalksport.service.PageType;

class ColumnRefreshListener implements OnRefreshListener2<ListView> {
    final ColumnActivity activity;

	ColumnRefreshListener(ColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.updateLastUpdated(refreshView);
        activity.new LoadColumnTask(PageType.COLUMN_TOP_ID, null).execute(activity.columnId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.updateLastUpdated(refreshView);
        activity.new LoadColumnTask(PageType.COLUMN_LAST_ID, null).execute(activity.columnId);
    }
}
