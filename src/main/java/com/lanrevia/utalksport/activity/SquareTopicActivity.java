/*
 * Topic list screen on ChatInputActivity, with the right top-bar button shown and the title "话题".
 * TopicLoadTask loads nothing (it returns null). showTopics then builds a TopicListAdapter over
 * six null items and adds its header before setting it on the list.
 */
package com.lanrevia.utalksport.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.TopicListAdapter;

public class SquareTopicActivity extends ChatInputActivity {
	private TopicListAdapter topicAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_square_topic);
		super.onCreate(savedInstanceState);
		this.topBar.rightButton.setVisibility(View.VISIBLE);
		this.topBar.titleView.setText("话题");
		bindKeyboardListener(findViewById(R.id.linearlayout_preime));

		// Started after bindKeyboardListener; new String[0] passes no arguments to the load step.
		new TopicLoadTask().execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	class TopicLoadTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return loadTopics((String[])params);
		};

		@Override
		protected void onPostExecute(Object result) {
			showTopics((String)result);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String loadTopics(String... params) {
			return null;
		}

		protected void showTopics(String response) {
			super.onPostExecute(response);
			
			// new Object[6] holds six null entries, so the adapter sees six items and no data.
			topicAdapter = new TopicListAdapter(getBaseContext(), new Object[6]);
			listView.addHeaderView(topicAdapter.createHeaderView());
			listView.setAdapter(topicAdapter);
		}
	}	
}
