package com.lanrevia.utalksport.fragment;

import android.widget.ListView;

import com.lanrevia.utalksport.service.PageType;

/**
 * RankingFragment 的 PullDown 回调
 */
class RankingRefreshListener implements com.handmark.pulltorefresh.library.f.f_2<ListView> {

    final RankingFragment fragment;

    RankingRefreshListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.f<ListView> listViewBasef) {
        // A pull from the start refetches the default ranking and shows the progress bar, unlike
        // the photo list's pull.
        fragment.beforeRefresh(listViewBasef);
        fragment.new RankingLoadTask(PageType.RANKING_DEFAULT, fragment.progressBar).execute("");
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.f<ListView> listViewBasef) {
    }
}
