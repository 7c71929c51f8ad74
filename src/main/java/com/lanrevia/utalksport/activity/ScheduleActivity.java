/*
 * Shows one match, taken from AppConstants.modelCache by the ModelId extra, with three tab pages
 * (quiz, starting, statistics) in a ViewPager. When the model is found, it sets up sharing and
 * registers a broadcast receiver. It then either fetches status and technical data once through
 * two AsyncTasks or starts a 30-second repeating alarm whose broadcast that same receiver listens
 * for. The tasks fetch JSON over HTTP in the background and, on state_code "0", parse it and
 * refresh the header or pages 1 and 2. onDestroy undoes the alarm and the receiver registration
 * only when they were set up.
 */
package com.lanrevia.utalksport.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.ContentPagerAdapter;
import com.lanrevia.utalksport.adapter.ScheduleHeader;
import com.lanrevia.utalksport.fragment.BaseFragment;
import com.lanrevia.utalksport.listener.SwipeBackTouchListener;
import com.lanrevia.utalksport.model.DetailRecord;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.service.ShareHelper;
import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.json.HttpUtils;
import com.lanrevia.utalksport.json.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class ScheduleActivity extends TabPagerActivity {

	public static final String TAG = "ScheduleActivity";
	private TextView quizTab;
	private TextView startingTab;
	private TextView statisticalTab;
	/**
	 * Set on drag and cleared on settle. If it is still set when the pager
	 * goes idle on page 0, the screen closes.
	 */
	private boolean wasDragged = true;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	/**
	 * Header holder created in initViews and used to bind the match, carry the share button and
	 * redraw the score panel.
	 */
	ScheduleHeader matchView;
	RadioData model;
	ShareHelper shareHelper = new ShareHelper();
	/**
	 * Used both as the alarm's broadcast action and as a receiver filter action, so the two uses
	 * must stay equal.
	 */
	String matchUpdateAction = "radiofa_widgetUpdate";

	private BroadcastReceiver matchUpdateReceiver;

	{
		// Created in an instance initializer, so the receiver exists before onCreate and can be
		// registered there and unregistered in onDestroy.
		matchUpdateReceiver = new ScheduleReceiver(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTabs and initPager look up views in this layout, so it has to be set before
		// super.onCreate.
		this.setContentView(R.layout.activity_schedule);
		super.onCreate(savedInstanceState);

		// 把顶层的View注册为手势操作
		this.getWindow().getDecorView()
				.setOnTouchListener(new SwipeBackTouchListener());

		// 初始化数据列表
		ArrayList<DetailRecord> playerEvents = AppConstants.matchStatsByKey.get("rq");
		ArrayList<DetailRecord> techStats = AppConstants.matchStatsByKey.get("tc");
		// Make sure lists exist under "rq" and "tc", so later readers of matchStatsByKey never get
		// null for these keys.
		if (playerEvents == null) {
			playerEvents = new ArrayList<DetailRecord>();
			AppConstants.matchStatsByKey.put("rq", playerEvents);
		}
		if (techStats == null) {
			techStats = new ArrayList<DetailRecord>();
			AppConstants.matchStatsByKey.put("tc", techStats);
		}

		// 获得模型
		Intent intent = getIntent();
		// -1 is the fallback when the extra is missing; whenever the cache gives back null, all of
		// the setup below is skipped and the header stays unbound.
		int id = intent.getIntExtra("ModelId", -1);
		model = AppConstants.modelCache.get(id);
		if (model != null) {
			shareHelper.configurePlatforms(this);
			initShareButton();
			registerUpdateReceiver();
			matchView.bindMatch(model, resources, true);
			// For audio state "1", status and technic data are fetched once. Otherwise an alarm
			// broadcasts matchUpdateAction.
			if ("1".equals(model.getAudioState())) {
				new StatusTask().execute(new Integer[] { model.getId() });
				new TechnicTask().execute(new Integer[] { model.getId() });
			} else { // 否则定时发送更新广播
				// Request code 0 and flags 0; onDestroy cancels both the alarm and this
				// PendingIntent.
				this.pendingIntent = PendingIntent.getBroadcast(this, 0,
						new Intent(matchUpdateAction), 0);
				this.alarmManager = (AlarmManager) this
						.getSystemService(Context.ALARM_SERVICE);
				// An RTC trigger time of 0 is already past, so the first broadcast is due at once,
				// then one every 30000 ms (30 s); RTC alarms do not wake the device.
				this.alarmManager.setRepeating(AlarmManager.RTC, 0, 30000,
						pendingIntent);
			}
		}
	}

	/**
	 * Turns the header's right top-bar button into the share button, with separate click and
	 * long-click listeners that hold this activity.
	 */
	private void initShareButton() {
		matchView.topBarRight.setVisibility(View.VISIBLE);
		matchView.topBarRight
				.setImageResource(R.drawable.foot_share_button_style);
		matchView.topBarRight.setOnClickListener(new ScheduleClickListener(this));
		matchView.topBarRight.setOnLongClickListener(new ScheduleLongClickListener(this));
	}

	/**
	 * Listens for the two seek actions, media_state and matchUpdateAction; the last is the alarm's
	 * broadcast, so periodic updates arrive through this receiver.
	 */
	private void registerUpdateReceiver() {
		// 注册广播接收
		IntentFilter intentFilter = new IntentFilter(
				"mediaview_start_seek");
		intentFilter.addAction("mediaview_stop_seek");
		intentFilter.addAction("media_state");
		intentFilter.addAction(matchUpdateAction);
		registerReceiver(matchUpdateReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The alarm exists only after the non-"1" branch of onCreate, so it is cancelled only when
		// it was set; nulling both fields stops a second cancel.
		if (alarmManager != null) {
			alarmManager.cancel(pendingIntent);
			pendingIntent.cancel();
			pendingIntent = null;
			alarmManager = null;
		}
		matchView.stopProgress();

		// 广播接收只在模型存在时注册
		if (model != null) {
			unregisterReceiver(matchUpdateReceiver); // 取消注册
		}
	}

	/**
	 * Loads technical statistics for the match id passed to execute and, on success, refreshes the
	 * starting and statistics pages.
	 */
	class TechnicTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return fetchTechnic((Integer[]) params);
		};

		@Override
		protected void onPostExecute(Object result) {
			handleTechnic((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String fetchTechnic(Integer... ids) {
			// The id is the first execute argument, appended to the query string.
			String url = "http://www.appserver.example/index.php?m=match&c=index&a=get_app_match_technic&id=" + ids[0];
			String response = null;
			try {
				// 向web服务器请求
				response = HttpUtils.fetchText(url);
			} catch (IOException e) {
				e.printStackTrace();
				Log.d("BaseAsyncTask", "doInBackground--网络请求失败-无网络连接-");
			}
			// Null here means fetchText threw an IOException.
			return response;
		}

		protected void handleTechnic(String response) {
			super.onPostExecute(response);
			// 判断是否请求成功,如果网络没有问题,请求不会返回null
			if (response != null) {
				String stateCode = "";// 请求返回状态码
				try {
					// 解析json获得状态码
					stateCode = JsonUtil.getJsonValue(response, "state_code");
				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("BaseAsyncTask", "doInBackground--json获取失败--");
				}
				// 执行是否成功
				if ("0".equals(stateCode)) {
					// 解析数据并刷新页面
					JsonUtil.parseStatistics(response);
					// Calls onTabSelected(0) on pages 1 and 2 after parseStatistics has read the
					// response, so both pages refresh with the new data.
					pages.get(1).onTabSelected(0);
					pages.get(2).onTabSelected(0);
				}
			}
		}
	}

	/**
	 * Loads the current match status for the id passed to execute and, on success, writes the
	 * score into model and redraws the header.
	 */
	class StatusTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return fetchStatus((Integer[]) params);
		};

		@Override
		protected void onPostExecute(Object result) {
			handleStatus((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String fetchStatus(Integer... ids) {
			String url = "http://www.appserver.example/index.php?m=match&c=index&a=get_app_match_status&id=" + ids[0];
			String response = null;
			try {
				// 向web服务器请求
				response = HttpUtils.fetchText(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Unlike fetchTechnic, a failure here is only printed, not logged; either way null is
			// returned.
			return response;
		}

		protected void handleStatus(String response) {
			super.onPostExecute(response);
			// 判断是否请求成功,如果网络没有问题,请求不会返回null
			if (response != null) {
				String stateCode = "";// 请求返回状态码
				try {
					// 解析json获得状态码
					stateCode = JsonUtil.getJsonValue(response, "state_code");
				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("BaseAsyncTask", "doInBackground--json获取失败--");
				}
				// 执行是否成功
				if ("0".equals(stateCode)) {
					// 解析比分
					JsonUtil.parseGameScore(response, model);
					// Rebinds with false, unlike the true passed in onCreate, and postInvalidate
					// schedules a redraw of the score panel from the updated model.
					matchView.bindMatch(model, resources, false);
					matchView.panelView.postInvalidate();
				}
			}
		}
	}

	@Override
	protected void initViews() {
		// Must run before onCreate's model binding, which dereferences matchView.
		this.matchView = new ScheduleHeader(this);
	}

	@Override
	protected void initTabs() {
		quizTab = (TextView) findViewById(R.id.schedule_quiz);
		startingTab = (TextView) findViewById(R.id.schedule_starting);
		statisticalTab = (TextView) findViewById(R.id.schedule_statistical);
		// Tab index matches page index: quiz 0, starting 1, statistical 2.
		quizTab.setOnClickListener(new TabPagerActivity.TabClickListener(0));
		startingTab.setOnClickListener(new TabPagerActivity.TabClickListener(1));
		statisticalTab
				.setOnClickListener(new TabPagerActivity.TabClickListener(2));
	}

	@Override
	protected void initPager() {
		this.viewPager = (ViewPager) findViewById(R.id.main_vPager);
		this.pages = new ArrayList<BaseFragment>();
		this.pages.add(BaseFragment.newInstance(R.layout.fragment_quiz));
		this.pages.add(BaseFragment.newInstance(R.layout.fragment_starting));
		this.pages.add(BaseFragment.newInstance(R.layout.fragment_statistical));
		// A limit of 3 keeps all three pages alive, so onTabSelected can reach pages 1 and 2
		// while another tab is shown.
		this.viewPager.setOffscreenPageLimit(3);
		this.pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), this.pages);
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setOnPageChangeListener(new SchedulePageChangeListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Super runs first, then the same request code, result code and intent are handed to
		// shareHelper.handleSsoResult.
		super.onActivityResult(requestCode, resultCode, intent);
		shareHelper.handleSsoResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed by returning true, so the default back handling is skipped and
			// ActivityStack.finishSlideOutRight runs instead.
			ActivityStack.finishSlideOutRight();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 多个选项卡页面切换效果类
	 */
	private class SchedulePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// Greys the previously current tab and highlights the new one before updating
			// currentPage; e.g. moving from 0 to 2 greys quizTab, colours statisticalTab and sets
			// currentPage to 2.
			resetTabColor();
			switch (arg0) {
			case 0:
				quizTab.setTextColor(resources.getColor(
						R.color.font_greygreen));
				break;
			case 1:
				startingTab.setTextColor(resources.getColor(
						R.color.font_greygreen));
				break;
			case 2:
				statisticalTab.setTextColor(resources.getColor(
						R.color.font_greygreen));
				break;
			}
			currentPage = arg0;
		}

		/**
		 * Must run before currentPage is reassigned, since it reads the old page to know which tab
		 * to grey.
		 */
		private void resetTabColor() {
			switch (currentPage) {
			case 0:
				quizTab.setTextColor(resources.getColor(
						R.color.font_grey));
				break;
			case 1:
				startingTab
				.setTextColor(resources.getColor(R.color.font_grey));
				break;
			case 2:
				statisticalTab.setTextColor(resources.getColor(
						R.color.font_grey));
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {
			case ViewPager.SCROLL_STATE_IDLE:
				// Only a drag that reaches idle with no settling phase, while page 0 is current,
				// closes the screen; e.g. DRAGGING then IDLE on page 0 closes, while DRAGGING,
				// SETTLING, IDLE does not.
				if (wasDragged && currentPage == 0)
					ActivityStack.finishSlideOutRight();
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				wasDragged = true;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				wasDragged = false;
				break;
			}
		}
	}

}
