/*
 * Team screen with three tab pages (datum, players, schedule) in a ViewPager and a header holder
 * filled from the ModelId extra. Tabs and pages share indices 0 to 2. The page listener moves the
 * highlight from the old tab to the new one, and it closes the screen when a drag on page 0 ends
 * without the pager settling.
 */
package com.lanrevia.utalksport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.ContentPagerAdapter;
import com.lanrevia.utalksport.adapter.TeamHeaderHolder;
import com.lanrevia.utalksport.fragment.BaseFragment;
import com.lanrevia.utalksport.listener.SwipeBackTouchListener;

import java.util.ArrayList;

public class TeamActivity extends TabPagerActivity {
	public static final String TAG = "TeamActivity";
	private TextView datumTab;
	private TextView playersTab;
	private TextView scheduleTab;
	/**
	 * Set on drag and cleared on settle. If it is still set when the pager
	 * goes idle on page 0, finish() runs.
	 */
	private boolean wasDragged = true;
	/**
	 * Created in initViews and used by onCreate after super.onCreate, so initViews must have run
	 * by then.
	 */
	private TeamHeaderHolder teamHeader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTabs and initPager look up views in this layout, so it must be set before
		// super.onCreate.
		this.setContentView(R.layout.activity_team);
		super.onCreate(savedInstanceState);
		// Touch events on the whole window go to SwipeBackTouchListener.
		this.getWindow().getDecorView().setOnTouchListener(new SwipeBackTouchListener());
		Intent intent = getIntent();
		// -1 is passed on to setupTopBar when the extra is missing.
		int id = intent.getIntExtra("ModelId", -1);
		teamHeader.setupTopBar(id, resources);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void initViews() {
		this.teamHeader = new TeamHeaderHolder(this);
	}
	
	@Override
	protected void initTabs() {
		this.datumTab = (TextView) findViewById(R.id.team_datum);
		this.playersTab = (TextView) findViewById(R.id.team_players);
		// The schedule tab is found under the schedule_starting id.
		this.scheduleTab = (TextView) findViewById(R.id.schedule_starting);
		datumTab.setOnClickListener(new TabClickListener(0));
		playersTab.setOnClickListener(new TabClickListener(1));
		scheduleTab.setOnClickListener(new TabClickListener(2));
	}

	@Override
	protected void initPager() {
		this.viewPager = (ViewPager) findViewById(R.id.main_vPager);
		this.pages = new ArrayList<BaseFragment>();
		this.pages.add(BaseFragment.newInstance(R.layout.fragment_team_datum));
		this.pages.add(BaseFragment.newInstance(R.layout.fragment_team_players));
		this.pages.add(BaseFragment.newInstance(R.layout.fragment_team_schedule));
		// A limit of 3 keeps all three fragments alive while another tab is shown.
		this.viewPager.setOffscreenPageLimit(3);
		this.pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), this.pages);
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setOnPageChangeListener(new TeamPageChangeListener());
	}

	/**
	 * 多个选项卡页面切换效果类
	 */
	private class TeamPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// Greys the old tab before colouring the new one; e.g. going from page 1 to 0 greys
			// playersTab, colours datumTab and sets currentPage to 0.
			resetTabColor();
			switch (arg0) {
			case 0:
				datumTab.setTextColor(resources.getColor(R.color.font_greygreen));
				break;
			case 1:
				playersTab.setTextColor(resources.getColor(R.color.font_greygreen));
				break;
			case 2:
				scheduleTab.setTextColor(resources.getColor(R.color.font_greygreen));
				break;
			}
			currentPage = arg0;
		}
		
		/**
		 * Reads currentPage before onPageSelected overwrites it, so it greys the tab that was
		 * selected.
		 */
		private void resetTabColor() {
			switch (currentPage) {
			case 0:
				datumTab.setTextColor(resources.getColor(R.color.font_grey));
				break;
			case 1:
				playersTab.setTextColor(resources.getColor(R.color.font_grey));
				break;
			case 2:
				scheduleTab.setTextColor(resources.getColor(R.color.font_grey));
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
				// Closes with finish() directly; e.g. DRAGGING then IDLE on page 0 closes, while
				// DRAGGING, SETTLING, IDLE keeps the screen.
				if(wasDragged && currentPage == 0)
					finish();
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
