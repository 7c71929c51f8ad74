/*
 * Base for list screens. After the layout is in place it finds the data_list view and turns it
 * into a plain ListView, whether it is a pull-to-refresh list, a pull-to-refresh expandable list
 * or a bare list. It also sets a progress bar and a row selector. A gesture detector built on
 * SwipeGestureListener sees every touch the activity dispatches. A fling it accepts, ending with a
 * finger lift, becomes a cancel and a call to ActivityStack.finishSlideOutRight.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.ActivityStack;

public class ListBaseActivity extends BaseActivity {

	protected PullToRefreshExpandableListView pullToRefreshExpandableList;
	protected PullToRefreshListView pullToRefreshList;
	protected ListView listView;

	protected ProgressBar progressBar;

	private GestureDetector.OnGestureListener gestureListener;
	private GestureDetector gestureDetector;

	public ListBaseActivity() {
		super();
		// The listener exists from construction, but the detector is made only once a list view is
		// set up.
		gestureListener = new SwipeGestureListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View dataList = findViewById(R.id.data_list);
		setupListView(dataList);
	}

	protected void setupListView(View dataList) {
		// Without a data_list view the detector is never created, so dispatchTouchEvent skips
		// swipe handling.
		if (dataList == null) {
			return;
		}

		if (dataList instanceof PullToRefreshListView) {
			pullToRefreshList = (PullToRefreshListView) dataList;
			pullToRefreshList.setShowIndicator(false);
			listView = pullToRefreshList.getRefreshableView();
			listView.setDivider(null);
		} else if (dataList instanceof PullToRefreshExpandableListView) {
			pullToRefreshExpandableList = (PullToRefreshExpandableListView) dataList;
			listView = pullToRefreshExpandableList.getRefreshableView();
			listView.setDivider(null);
		} else {
			// Any other view type must be a ListView, or this cast throws.
			listView = (ListView) dataList;
		}

		progressBar = (ProgressBar) findViewById(R.id.network_load_progressbar);

		listView.setSelector(R.drawable.listview_item_background_selector);
		initGestureDetector();
	}

	protected void initGestureDetector() {
		gestureDetector = new GestureDetector(getBaseContext(), gestureListener);
	}

	protected void updateLastUpdated(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees each event before the views do. On the lift event, GestureDetector
		// returns the fling result. When that is true, the event becomes ACTION_CANCEL, so views
		// under the finger do not treat it as a tap, and it is still dispatched.
		if (gestureDetector != null && gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			event.setAction(MotionEvent.ACTION_CANCEL);
			ActivityStack.finishSlideOutRight();
		}

		return super.dispatchTouchEvent(event);
	}

}
