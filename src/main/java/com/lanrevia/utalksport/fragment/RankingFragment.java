/*
 * Shows league standings from the static AppConstants.standingsByKey, which the adapter wraps. A
 * RANKING_DEFAULT RankingLoadTask is started on first display while fewer than two entries are
 * held, and also on pull-down and on retry. After the base handling, the task ends the pull
 * indicator and redraws the list. A header with two title views is added once, and switching tabs
 * flips between those titles with mirrored angle pairs.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.StandingsAdapter;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

public class RankingFragment extends BaseFragment {

    private StandingsAdapter adapter;

    private View             headerView;

    /*
     * init view
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (adapter == null) {
            // The adapter wraps the static AppConstants.standingsByKey, so loaded standings carry over
            // to later fragment instances.
            adapter = new StandingsAdapter(getActivity(), AppConstants.standingsByKey);
        }
        if (pullListView != null) {
            pullListView.setOnRefreshListener(refreshListener);
        }
        if (listView != null) {
            listView.setAdapter(adapter);
            initHeader();
        }

        progressBar.setOnClickListener(new RankingRetryListener(this));

        // With two or more entries already held, no request is made and the held standings are
        // shown as they are.
        if (AppConstants.standingsByKey.size() < 2) {
            new RankingLoadTask(PageType.RANKING_DEFAULT, progressBar).execute("");
        }

    }

    private void initHeader() {
        // The title header is added only when exactly one header is present. After it is added the
        // count is 2, so later calls add nothing.
        if (listView.getHeaderViewsCount() == 1) {
            headerView = View.inflate(getActivity(), R.layout.main_ranking_tittle, null);
            listView.addHeaderView(headerView);
        }
    }

    @Override
    public void onTabSelected(int checkedId) {
        super.onTabSelected(checkedId);

        // headerView stays null when listView was null in onActivityCreated, and tab changes then
        // do nothing.
        if (headerView != null) {
            View pointsTitleView = headerView.findViewById(R.id.main_ranking_tittle_jifenbang);
            View scorersTitleView = headerView.findViewById(R.id.main_ranking_tittle_sheshoubang);

            float angles[] = {0, 0};

            switch (checkedId) {
                case R.id.select_button_left:
                    angles[0] = -90;
                    angles[1] = 90;
                    // The two cases pass the title views in opposite order and use mirrored
                    // angles, {-90, 90} and {90, -90}. Any other id does nothing.
                    flipViews(angles, pointsTitleView, scorersTitleView, adapter);
                    break;
                case R.id.select_button_right:
                    angles[0] = 90;
                    angles[1] = -90;
                    flipViews(angles, scorersTitleView, pointsTitleView, adapter);
                    break;
            }
        }
    }

    class RankingLoadTask extends PageLoadTask {

        public RankingLoadTask(PageType pageType, ProgressBar progressBar) {
            super(pageType, progressBar);
        }

        @Override
        protected String fetchPage(String... params) {
            // The caller's first argument is replaced by the base request with that argument
            // appended. Every caller here passes "".
            params[0] = "http://www.lanrevia.com/index.php?m=content&c=index&a=get_points_data" + params[0];
            return super.fetchPage(params);
        }

        @Override
        protected void handleResult(String result) {
            super.handleResult(result);

            // These run for every result, null included, so the pull indicator always stops and
            // the list redraws from standingsByKey.
            pullListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The initializer runs at construction, so the listener exists before onActivityCreated
     * attaches it.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RankingRefreshListener(this);

}
