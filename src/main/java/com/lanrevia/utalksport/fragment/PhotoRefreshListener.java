/*
 * Handles the photo list's pull-up gesture. It calls the fragment's updateLastUpdated and starts a
 * PhotoLoadTask for the current page. Pull-down does nothing, since the list allows only pull-up.
 */
package com.lanrevia.utalksport.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * PhotoListFragment 的 PullUp 回调
 */
class PhotoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PhotoListFragment fragment;

    PhotoRefreshListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.updateLastUpdated(refreshView);
        // No progress bar is passed, so a paging load does not use the fragment's progress bar.
        fragment.new PhotoLoadTask(null, null).execute("");
    }
}
