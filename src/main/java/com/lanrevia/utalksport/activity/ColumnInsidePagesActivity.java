/*
 * Shows the detail page of one column, which is taken from AppConstants.modelCache using the
 * "ModelId" extra. onCreate sets up gestures, sharing on the top bar's function button, and a
 * receiver for the seek and media-state broadcasts. If the column is cached, onCreate then starts
 * ColumnDetailLoader with the column's id. The loader fills that same cached RadioData object from
 * the downloaded JSON and passes it to showColumn. showColumn sets the title and binds an
 * InsidePagesHolder, which it creates on first use.
 */
package com.lanrevia.utalksport.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.InsidePagesHolder;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;
import com.lanrevia.utalksport.service.ShareHelper;

import org.json.JSONException;

public class ColumnInsidePagesActivity extends ListBaseActivity {

	InsidePagesHolder detailHolder;
	ShareHelper shareHelper = new ShareHelper();

	/**
	 * This receiver is registered in onCreate and unregistered in onDestroy, and the two calls
	 * must stay paired.
	 */
	private BroadcastReceiver seekReceiver = new MediaSeekReceiver(this);

	RadioData column;

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_column_inside_pages);
		super.onCreate(savedInstanceState);
		// A missing extra gives -1. If the cache has no column for the id, no load starts and the
		// page stays unfilled.
		int modelId = getIntent().getIntExtra("ModelId", -1);
		column = AppConstants.modelCache.get(modelId);
		initGestureDetector();
		shareHelper.configurePlatforms(this);
		setupShareButton();
		registerMediaReceiver();
		if (column != null) {
			new ColumnDetailLoader(null, null).execute(String.valueOf(column
					.getId()));
		}
	}

	private void setupShareButton() {
		topBar.functionButton.setVisibility(View.VISIBLE);
		topBar.functionButton.setImageResource(R.drawable.foot_share_button_style);
		topBar.functionButton.setOnClickListener(new ColumnInsidePagesClickListener(
				this));
		topBar.functionButton
				.setOnLongClickListener(new ColumnInsidePagesLongClickListener(
						this));
	}

	private void registerMediaReceiver() {
		IntentFilter intentFilter = new IntentFilter(
				"mediaview_start_seek");
		intentFilter.addAction("mediaview_stop_seek");
		intentFilter.addAction("media_state");
		registerReceiver(seekReceiver, intentFilter);
	}

	private void showColumn(RadioData col) {
		if (null != col) {
			topBar.titleView.setText(col.getCatname());
		}
		if (null == detailHolder) {
			detailHolder = new InsidePagesHolder(this);
		}
		detailHolder.setData(col);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != detailHolder) {
			detailHolder.stopProgress();
		}
		unregisterReceiver(seekReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the share helper.
		shareHelper.handleSsoResult(requestCode, resultCode, data);
	}

	class ColumnDetailLoader extends PageLoadTask {

		public ColumnDetailLoader(PageType pageType, ProgressBar progressBar) {
			super(pageType, progressBar);
		}

		@Override
		protected String fetchPage(String... args) {
			// The bare id in args[0] is replaced with the full request address before the base
			// class fetches it.
			args[0] = "http://www.app-host.example/index.php?m=content&c=index&a=get_detail_info&id="
					+ args[0];
			return super.fetchPage(args);
		}

		@Override
		protected void handleResult(String result) {
			super.handleResult(result);
			try {
				// Parsing fills column in place. On a JSON error the stack trace is printed and
				// showColumn still runs with whatever fields were set.
				JsonUtil.parseGameDetail(result, column);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showColumn(column);
		}

	}

}
