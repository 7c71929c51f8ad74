/*
 * Theme-post list screen using ChatInputActivity's top bar, list and pull-to-refresh view.
 * onCreate starts ThemeLoadTask, whose load step returns null. showThemes ignores that response
 * and fills the list with a header view plus a ThemeListAdapter over six null items.
 */
package com.lanrevia.utalksport.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.ThemeListAdapter;

public class SquareThemeActivity extends ChatInputActivity {
	private ThemeListAdapter themeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_square_theme);
		super.onCreate(savedInstanceState);
		// The right button is made visible and then hidden two lines later, so it ends up gone.
		this.topBar.rightButton.setVisibility(View.VISIBLE);
		this.topBar.titleView.setText("主题贴");
		this.topBar.rightButton.setVisibility(View.GONE);
		initViews();
		bindKeyboardListener(findViewById(R.id.linearlayout_preime));

		new ThemeLoadTask().execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	private void initViews() {
		// Refresh setup is skipped when the superclass provided no pull-to-refresh list; only
		// pulls from the list's end are enabled.
		if(this.pullToRefreshList != null) {
			this.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			this.pullToRefreshList.setOnRefreshListener(new ThemeRefreshListener(this));
		}
	}

	class ThemeLoadTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return loadThemes((String[])params);
		};

		@Override
		protected void onPostExecute(Object result) {
			showThemes((String)result);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String loadThemes(String... params) {
			return null;
		}

		protected void showThemes(String response) {
			super.onPostExecute(response);
			
			themeAdapter = new ThemeListAdapter(getBaseContext(), new Object[6]);
			// The header is added before setAdapter, which older ListView versions require.
			listView.addHeaderView(themeAdapter.createHeaderView());
			listView.setAdapter(themeAdapter);
		}
	}
}
