/*
 * Retry handler on the ranking progress bar. It hides the tapped view and starts a RankingLoadTask
 * of type RANKING_DEFAULT.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;

import com.lanrevia.utalksport.service.PageType;

class RankingRetryListener implements View.OnClickListener {

    final RankingFragment fragment;

    RankingRetryListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Always refetches, whatever standingsByKey already holds.
        view.setVisibility(View.GONE);
        fragment.new RankingLoadTask(PageType.RANKING_DEFAULT, fragment.progressBar).execute("");
    }
}
