/*
 * Shows a square list backed by the shared AppConstants.squareListsByKey collection, with a topic
 * header whose visibility follows a saved tab choice. onActivityCreated attaches the adapter,
 * SquareRefreshListener for pulls and SquareThemeItemListener for rows, then starts a SquareTask.
 * Each task result ends the pull animation and redraws the list. Tab switches flip the header
 * through flipViews.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.MainActivity;
import com.lanrevia.utalksport.adapter.CommentListAdapter;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

/**
 * Square list fragment. It shows the shared squareListsByKey data and loads on creation and on pull.
 */
public class SquareFragment extends BaseFragment {
	private CommentListAdapter squareAdapter;
	/**
	 * Both listeners are created with the fragment and reused for every view it builds. Each one
	 * holds this fragment.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new SquareRefreshListener(this);
	private View.OnClickListener topicClickListener = new SquareClickListener(this);
	private View topicView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Built once per fragment instance. Later views reuse it on the same shared collection.
		if (squareAdapter == null) {
			squareAdapter = new CommentListAdapter(getActivity(),AppConstants.squareListsByKey);
		}
		if (pullListView != null) {
			pullListView.setOnRefreshListener(refreshListener);
		}
		if (listView != null) {
			listView.setAdapter(squareAdapter);
			listView.setOnItemClickListener(new SquareThemeItemListener(this));
			// setupTopicView runs only when the list view exists, and it reads the header from
			// getView().
			setupTopicView();
		}				
		// The load starts even when the list view is missing.
		new SquareTask(PageType.RSQUARE_DEFAULT,progressBar).execute("");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the shared collection handed to the adapter once its list is gone; the next view
		// loads it again in onActivityCreated.
		AppConstants.squareListsByKey.clear();
	}

	private void setupTopicView() {
		topicView = getView().findViewById(R.id.main_square_topic_view);
		topicView.setOnClickListener(topicClickListener);
		// Reads element 2 of MainActivity.getTabSelections(). Values other than the two button ids
		// leave the header's visibility as the layout set it.
		switch (MainActivity.getTabSelections()[2]) {
		case R.id.select_button_left:
			topicView.setVisibility(View.VISIBLE);
			break;
		case R.id.select_button_right:
			topicView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onTabSelected(int id) {
		super.onTabSelected(id);
		// Rotation pair passed to flipViews. Left uses -90 then 90 and right the reverse, and the two
		// view arguments swap places too.
		float[] aRotate = { 0, 0 };

		switch (id) {
		case R.id.select_button_left:
			aRotate[0] = -90F;
			aRotate[1] = 90F;
			flipViews(aRotate, topicView, null, squareAdapter);			
			break;
		case R.id.select_button_right:
			aRotate[0] = 90F;
			aRotate[1] = -90F;
			flipViews(aRotate, null,topicView, squareAdapter);
			break;
		// Other ids only reach super.onTabSelected and cause no flip.
		default:
			break;
		} 
	}

	class SquareTask extends PageLoadTask {		
		public SquareTask(PageType pageType,ProgressBar progressBar) {
			super(pageType,progressBar);
		}
		@Override
		protected String fetchPage(String... params) {
			// The first argument is appended to the fixed points-data address, so execute's
			// argument acts as a query suffix.
			params[0]="http://www.appsite.example/index.php?m=content&c=index&a=get_points_data"+params[0];
			return super.fetchPage(params);
		}
		@Override
		protected void handleResult(String result) {
			super.handleResult(result);			
			// Ends the pull-to-refresh indicator after every load, including the first one started
			// in onActivityCreated, then redraws from the shared collection.
			pullListView.onRefreshComplete();
			squareAdapter.notifyDataSetChanged();
		}		
	}

	
}
