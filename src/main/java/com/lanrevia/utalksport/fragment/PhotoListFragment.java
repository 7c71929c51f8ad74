/*
 * Photo list loaded one page at a time. On first display it requests page 1. Each pull-up from the
 * list's end requests the next page, and a tap on the progress bar retries. All of these use
 * PhotoLoadTask, which builds the request from the shared page counter. A response with state_code
 * "0" hides the progress bar, parses into photos, advances page, ends the pull indicator and
 * refreshes the adapter. The adapter and PhotoItemClickListener read the same photos list.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONException;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.adapter.PhotoListAdapter;
import com.lanrevia.utalksport.json.DensityUtil;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.model.ContentItem;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

public class PhotoListFragment extends BaseFragment {

    private PhotoListAdapter adapter;

    /**
     * This is the next page to request. It starts at 1 and grows only after a response with code
     * "0", so a failed load asks for the same page again.
     */
    private int              page = 1;

    /**
     * Package-private so PhotoItemClickListener can read it. The adapter holds this same list and
     * the parser fills it in place.
     */
    ArrayList<ContentItem>           photos = new ArrayList<ContentItem>();

    /*
     * init view
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adapter == null) {
            adapter = new PhotoListAdapter(getActivity(), photos);
        }
        if (pullListView != null) {
            // PULL_FROM_END enables only the pull-up gesture, so only onPullUpToRefresh in
            // PhotoRefreshListener is ever called.
            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            pullListView.setOnRefreshListener(refreshListener);
        }
        if (listView != null) {
            listView.setDividerHeight(DensityUtil.dipToPx(getActivity(), 20));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PhotoItemClickListener(this));
        }

        // Unlike the size check below, the retry listener loads whatever photos already holds.
        progressBar.setOnClickListener(new PhotoRetryListener(this));
        if (photos.size() == 0) {
            // Loads only when nothing is held, so a repeated onActivityCreated keeps the photos
            // already loaded.
            new PhotoLoadTask(null, progressBar).execute("");
        }

    }

    class PhotoLoadTask extends PageLoadTask {

        public PhotoLoadTask(PageType pageType, ProgressBar progressBar) {
            super(pageType, progressBar);
        }

        @Override
        protected String fetchPage(String... params) {
            // The caller's argument is ignored and the URL uses page as it is when fetchPage runs,
            // not when the task was created.
            params[0] = "http://www.lanrevia.com/index.php?m=content&c=app&a=photos_list&page=" + page;
            return super.fetchPage(params);
        }

        @Override
        protected void handleResult(String result) {
            // A null result or a code other than "0" leaves photos, page and the pull indicator as
            // they were.
            if (result != null) {
                // The empty default makes unreadable JSON fail the "0" check.
                String state_code = "";
                try {
                    state_code = JsonUtil.getJsonValue(result, "state_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("BaseAsyncTask", "doInBackground--json获取失败--");
                }
                if ("0".equals(state_code)) {
                    setProgressVisible(PhotoListFragment.this.progressBar, false);
                    try {
                        JsonUtil.parseNewsList(result, photos);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Advancing here makes the next pull-up request the following page. For
                    // example, after the first load succeeds the next request is for page 2.
                    page++;
                    pullListView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * The initializer runs at construction, so refreshListener is set before onActivityCreated
     * attaches it.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PhotoRefreshListener(this);

}
