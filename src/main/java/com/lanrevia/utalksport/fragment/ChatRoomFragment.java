/*
 * Chat room tab. Once the activity exists, it binds an expandable message list over a list of
 * match groups, hooks up keyboard handling and starts a page load for the default chat room type.
 * When the load finishes on the UI thread, the result text is parsed into the same matchGroups
 * list the adapter holds, the refresh state is ended and the adapter redraws. Pulls from the end
 * go to ChatRoomRefreshListener, and the keyboard is hidden whenever the tab stops being visible.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.model.MatchGroup;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

import java.util.ArrayList;

public class ChatRoomFragment extends FootBarFragment {

    private com.lanrevia.utalksport.adapter.MessageExpandableAdapter adapter; // 填充列表
    /**
     * The adapter is built over this very list, so filling it in place is what changes the
     * display.
     */
    private ArrayList<MatchGroup> matchGroups = new ArrayList<MatchGroup>();
    private ExpandableListView expandableListView;
    // 处理刷新状态改变 Event
    private PullToRefreshBase.OnRefreshListener2<ExpandableListView> refreshListener = new ChatRoomRefreshListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化聊天信息列表
        setupList();

        // The view is looked up in the activity, not in this fragment's layout.
        setupKeyboardListener(this.getActivity().findViewById(R.id.linearlayout_preime));

        // 异步加载Task
        new ChatPageLoadTask(PageType.CHAT_ROOM_DEFAULT, progressBar).execute("");
    }

    /**
     * 初始化聊天信息列表
     */
    private void setupList() {
        if (adapter == null) {
            adapter = new com.lanrevia.utalksport.adapter.MessageExpandableAdapter(getActivity(), matchGroups);
        }
        // 设置下拉刷新支持
        if (pullExpandableListView != null) {
            // 设置 聊天信息列表下拉刷新模式（滚动到底部）
            pullExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            pullExpandableListView.setOnRefreshListener(refreshListener);
        }

        if (this.listView != null) {
            // The base class set listView from data_list, so this cast holds only when data_list
            // is an expandable list or its pull-to-refresh wrapper.
            expandableListView = (ExpandableListView) this.listView;
            expandableListView.setAdapter(adapter);
            // 设置分组展开的下箭头不显示
            expandableListView.setGroupIndicator(null);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class ChatPageLoadTask extends PageLoadTask {

        public ChatPageLoadTask(PageType type, ProgressBar p) {
            super(type, p);
        }

        @Override
        protected void handleResult(String result) {
            super.handleResult(result);
            // Filled here on the UI thread, just before the adapter is told, not while loading.
            JsonUtil.buildSampleComments(result, matchGroups);
            pullExpandableListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

}
