/*
 * Team schedule tab. It lists the shared AppConstants.scheduleIds through a schedule adapter,
 * opens the schedule screen on item click, and starts a page load of the default schedule type
 * whose result refreshes the list. A receiver is registered with the activity in onCreate and
 * removed in onDestroy; it refreshes the list on media state and list status broadcasts. The
 * shared id list is cleared when the view is destroyed, so a new view starts empty until the load
 * runs again.
 */
package com.lanrevia.utalksport.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.activity.ScheduleActivity;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

public class TeamScheduleFragment extends BaseFragment  {

    private com.lanrevia.utalksport.adapter.ScheduleAdapter adapter;
    /**
     * Registered against the activity, so it outlives the view and must be paired with the
     * unregister call in onDestroy.
     */
    private ScheduleStatusReceiver statusReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reusing an existing receiver on the same instance means the object unregistered in
        // onDestroy is the one that was registered.
        if (statusReceiver == null) {
            statusReceiver = new ScheduleStatusReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.usport.intent.action.UPLISTVIEWSTATUS"); // 列表状态更新
        filter.addAction("media_state");
        this.getActivity().registerReceiver(statusReceiver, filter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (adapter == null) {
            // The adapter is built over the shared static list, which onDestroyView clears.
            adapter = new com.lanrevia.utalksport.adapter.ScheduleAdapter(getActivity(), com.lanrevia.utalksport.json.AppConstants.scheduleIds);
        }

        if (listView != null) {
            listView.setAdapter(adapter);
            // 点击列表项跳转到详情界面
            listView.setOnItemClickListener(new com.lanrevia.utalksport.listener.ActivityLaunchListener(adapter, ScheduleActivity.class));
        }

        // The single argument becomes url[0], which fetchPage appends as the kind value of the
        // request.
        new SchedulePageLoadTask(PageType.SCHEDULE_DEFAULT, progressBar).execute("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        com.lanrevia.utalksport.json.AppConstants.scheduleIds.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getActivity().unregisterReceiver(statusReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    class SchedulePageLoadTask extends PageLoadTask {
        public SchedulePageLoadTask(PageType type, ProgressBar p) {
            super(type, p);
        }

        @Override
        protected String fetchPage(String... url) {
            // Overwrites the argument array in place, turning the kind value into a full request
            // address before the base fetch runs.
            url[0] = "http://www.matchfeed.example/index.php?m=content&c=app&a=get_race_info&kind=" + url[0];
            return super.fetchPage(url);
        }

        @Override
        protected void handleResult(String result) {
            super.handleResult(result);
            // The redraw comes after the base handling of the result.
            adapter.notifyDataSetChanged();
        }
    }

    private class ScheduleStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Both registered actions get the same response. The adapter check covers
                // broadcasts that arrive before onActivityCreated builds the adapter.
                if ("media_state".equals(action) || "com.usport.intent.action.UPLISTVIEWSTATUS".equals(action)) {
                    if (adapter != null) {
                         adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
