/*
 * Match detail tab. It looks up the cached match by the ModelId extra, fetches that match's detail
 * text in the background by id, and on a success code hands the text and the same cached object to
 * the parser before binding six text views. The views are found in the activity rather than in
 * this fragment's layout. Nothing is fetched when no cached match has the requested id.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.json.HttpUtils;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.model.RadioData;

import java.io.IOException;

import org.json.JSONException;

/**
 * 竞猜
 */
public class QuizFragment extends BaseFragment {

	// 时间
	private TextView timeView;
	// 场地
	private TextView fieldView;
	// 裁判
	private TextView judgeView;
	// 别名
	private TextView titleView;
	// 赛事
	private TextView kindView;
	// 电台
	private TextView hostView;

	private RadioData radioData;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		titleView = (TextView) getActivity().findViewById(R.id.inside_pages_message_title);
		judgeView = (TextView) getActivity().findViewById(R.id.inside_pages_message_judge);
		fieldView = (TextView) getActivity().findViewById(R.id.inside_pages_message_field);
		timeView = (TextView) getActivity().findViewById(R.id.inside_pages_message_time);
		kindView = (TextView) getActivity().findViewById(R.id.inside_pages_message_kind);
		hostView = (TextView) getActivity().findViewById(R.id.inside_pages_message_host);

		// 获取赛事数据
		Intent intent = getActivity().getIntent();
		// -1 is the fallback when the extra is absent, and it is looked up in the cache like any
		// other id.
		int modelID = intent.getIntExtra("ModelId", -1);
		// This cached object is later handed to parseGameExtra and then read by bindDetails.
		radioData = AppConstants.modelCache.get(modelID);
		if (radioData != null) {
			new MatchDetailTask().execute(new Integer[] { radioData.getId() });
		}

	}

	/**
	 * 数据绑定
	 */
	private void bindDetails() {
		// The value stays -1 when the kind is missing, blank after trimming or not a number, which
		// leads to the unknown label.
		int kind = -1;
		// 赛事
		try {
			kind = Integer.valueOf(radioData.getKind().trim());
		} catch (Exception e) {

		}

		// Only the three listed kind codes get a competition name; any other value shows the
		// unknown label.
		switch (kind) {
		case 1173:
			kindView.setText("英超联赛");
			break;
		case 1174:
			kindView.setText("足总杯");
			break;
		case 1175:
			kindView.setText("联赛杯");
			break;
		default:
			kindView.setText("未知");
			break;
		}

		// 开始时间
		timeView.setText(formatTime(radioData.getMatchDate()));
		// 场地
		fieldView.setText(radioData.getField());
		// 裁判
		judgeView.setText(("".equals(radioData.getJudge())) ? "未知" : radioData.getJudge());
		// 别名
		titleView.setText(radioData.getTitle());

		// 主播
		if (!"无主播".equals(radioData.getAnchorName())) {
			hostView.setText(radioData.getAnchorName());
			hostView.setOnClickListener(new HostClickListener(this));
		}
	}

	/**
	 * 匹配赛事开始时间：只显示（月－日 时：分）例：07-05 19:45
	 * 
	 * @return 格式化后的时间
	 */
	private String formatTime(String matchDate) {
		// Drops the first five characters and everything from the last colon onward; for example,
		// a value shaped yyyy-MM-dd HH:mm:ss keeps MM-dd HH:mm. The input needs a colon after
		// index 5.
		return matchDate.substring(5, matchDate.lastIndexOf(":"));
	}

	/**
	 * 获取比赛的赛事信息：裁判，主播等
	 */
	class MatchDetailTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			// The raw task passes its parameters as Object[]. The cast holds because the only
			// execute call passes an Integer array.
			return fetchDetail((Integer[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleDetail((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String fetchDetail(Integer... id) {
			System.out.println("--json---" + id[0]);
			String matchDetailJsonStr = null;
			try {
				// A failed request is logged and leaves the result null, which handleDetail then
				// ignores.
				matchDetailJsonStr = HttpUtils.fetchText("http://www.matchfeed.example/index.php?m=content&c=index&a=get_detail_race&id=" + id[0]);
			} catch (IOException e) {
				e.printStackTrace();
				Log.d("BaseAsyncTask", "doInBackground--网络请求失败-无网络连接-");
			}
			return matchDetailJsonStr;
		}

		protected void handleDetail(String jsonStr) {
			super.onPostExecute(jsonStr);

			if (jsonStr != null) {

				// The value starts empty, so a failed state read never matches the success code.
				String stateValue = "";
				try {
					stateValue = JsonUtil.getJsonValue(jsonStr, "state_code");
				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("BaseAsyncTask", "doInBackground--json获取失败--");
				}

				// Only state code 0 leads to parsing and binding. bindDetails runs even when
				// parsing throws, using whatever fields the object then holds.
				if ("0".equals(stateValue)) {

					try {
						JsonUtil.parseGameExtra(jsonStr, radioData);
					} catch (JSONException e) {
						e.printStackTrace();
						Log.d("BaseAsyncTask", "doInBackground--json解释失败--");
					}
					bindDetails();

				}
			}

		}

	}

}
