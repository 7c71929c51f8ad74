package com.lanrevia.utalksport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.ColumnListAdapter;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.listener.ActivityLaunchListener;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

/**
 * The programmes of one column. The parsers fill AppConstants.programmeIds, which the adapter
 * shows; a pull down asks for newer programmes, a pull up for older ones.
 */
public class ColumnActivity extends ListBaseActivity {

	String columnId;
	private ColumnListAdapter adapter;

	// Redraws the rows' play icons when the player changes state.
	private BroadcastReceiver adapterRefreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_column);
		super.onCreate(savedInstanceState);
		columnId = getIntent().getStringExtra("ColumnLabel");
		topBar.titleView.setText(getIntent().getStringExtra("ColumnName"));

		// The list holds only this column's programmes.
		AppConstants.programmeIds.clear();
		adapter = new ColumnListAdapter(this, AppConstants.programmeIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ActivityLaunchListener(adapter, ColumnInsidePagesActivity.class));
		pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshList.setOnRefreshListener(new ColumnRefreshListener(this));
		progressBar.setOnClickListener(new ColumnRetryClickListener(this));
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(adapterRefreshReceiver, new IntentFilter("media_state"));

		new LoadColumnTask(PageType.COLUMN_DEFAULT, progressBar).execute(columnId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(adapterRefreshReceiver);
	}

	class LoadColumnTask extends PageLoadTask {

		public LoadColumnTask(PageType pageType, ProgressBar progressBar) {
			super(pageType, progressBar);
		}

		@Override
		protected String fetchPage(String... params) {
			// params[0] is the column id. A pull down adds the first id shown, a pull up the last.
			String url = "http://www.lanrevia.com/index.php?m=content&c=index&a=get_ting_list&catid=" + params[0];
			if (!AppConstants.programmeIds.isEmpty()) {
				if (pageType == PageType.COLUMN_TOP_ID) {
					url += "&topid=" + AppConstants.programmeIds.get(0);
				} else if (pageType == PageType.COLUMN_LAST_ID) {
					url += "&lastid=" + AppConstants.programmeIds.get(AppConstants.programmeIds.size() - 1);
				}
			}
			params[0] = url;
			return super.fetchPage(params);
		}

		@Override
		protected void handleResult(String result) {
			// super parses the result into AppConstants.programmeIds by page type.
			super.handleResult(result);
			pullToRefreshList.onRefreshComplete();
			adapter.notifyDataSetChanged();
		}
	}

}
