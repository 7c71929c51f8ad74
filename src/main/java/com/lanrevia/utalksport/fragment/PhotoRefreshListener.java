package com.lanrevia.utalksport.fragment;

import android.widget.ListView;

/**
 * PhotoListFragment 的 PullUp 回调
 */
class PhotoRefreshListener implements com.handmark.pulltorefresh.library.f.f_2<ListView> {

    final PhotoListFragment fragment;

    PhotoRefreshListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty; PhotoListFragment enables only PULL_FROM_END.
     */
    @Override
    public void a(com.handmark.pulltorefresh.library.f<ListView> listViewBasef) {
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.f<ListView> listViewBasef) {
        // Requests the next page. null is passed instead of the progress bar, unlike the retry
        // path.
        fragment.beforeRefresh(listViewBasef);
        fragment.new PhotoLoadTask(null, null).execute("");
    }
}
