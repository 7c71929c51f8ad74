/*
 * Handles pull-down on the standings list. It calls the fragment's updateLastUpdated and starts a
 * RANKING_DEFAULT RankingLoadTask with the fragment's progress bar. Pull-up does nothing.
 */
package com.lanrevia.utalksport.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.lanrevia.utalksport.service.PageType;

/**
 * RankingFragment 的 PullDown 回调
 */
class RankingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RankingFragment fragment;

    RankingRefreshListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Called before the task starts, so it runs even when the reload that follows fails.
        fragment.updateLastUpdated(refreshView);
        fragment.new RankingLoadTask(PageType.RANKING_DEFAULT, fragment.progressBar).execute("");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
