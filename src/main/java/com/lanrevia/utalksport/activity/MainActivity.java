/*
 * Hosts five fragment pages in a ViewPager with a matching row of bottom tabs and a top bar whose
 * left and right buttons hold a per-page menu choice. The overridden initViews, initTabs and
 * initPager build the top bar, the tab click listeners and the pager with its adapter. When a page
 * is selected, TabPageChangeListener greys the previous tab, highlights the new one and redraws
 * the top bar using the static tabSelections array. Back works as a two-press exit: the first
 * press sets exitPending and posts a delayed message to exitHandler, and a press while exitPending
 * is still true finishes the activity.
 */
package com.lanrevia.utalksport.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.ContentPagerAdapter;
import com.lanrevia.utalksport.adapter.TopBarHolder;
import com.lanrevia.utalksport.fragment.BaseFragment;
import com.lanrevia.utalksport.json.ToastUtil;

import java.util.ArrayList;

/**
 * app主activity。
 */
public class MainActivity extends TabPagerActivity
{

	TopBarHolder tabBar;

	/**
	 * The menu choice passed to showTab; it is refreshed from tabSelections only for pages 1 to 3,
	 * so pages 0 and 4 reuse whatever value was last set.
	 */
	int selectedButton;
	/**
	 * 保存用户选择的顶栏的menu。
	 */
	static final int[] tabSelections = new int[5];

	/**
	 * 监听媒体状态广播的接收器。
	 */
	private BroadcastReceiver mediaReceiver = new MainMediaStateReceiver(this); 

	/**
	 * 顶栏左右按钮的点击监听器。
	 */
	private View.OnClickListener tabClickListener = new MainTabClickListener(this);

	private TextView scheduleTab, columnTab, squareTab, rankingTab, individualsTab;

	/**
	 * Static, so the flag is shared by every instance and can be cleared from the static
	 * exitHandler.
	 */
	static boolean exitPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);

		// Every slot starts as the left button, so each page first shows its left menu as
		// selected.
		for (int i = 0; i < tabSelections.length; i++)
			tabSelections[i] = R.id.select_button_left;
		// Registered here and unregistered in onDestroy, which keeps the pair balanced over the
		// activity's life.
		registerReceiver(mediaReceiver, new IntentFilter("media_state"));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each return to the foreground rebinds the top bar to index 0, whatever page is showing.
		tabBar.bind(0);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(mediaReceiver);
		System.exit(0);
	}

	/**
	 * 初始化。
	 */
	@Override
	protected void initViews()
	{
		tabBar = new TopBarHolder(this);
		tabBar.leftButton.setOnClickListener(tabClickListener);
		tabBar.rightButton.setOnClickListener(tabClickListener);

		tabBar.showTab(0, selectedButton, resources);
	}

	@Override
	protected void initTabs()
	{
		scheduleTab = (TextView) findViewById(R.id.main_foot_schedule);
		columnTab = (TextView) findViewById(R.id.main_foot_column);
		squareTab = (TextView) findViewById(R.id.main_foot_square);
		rankingTab = (TextView) findViewById(R.id.main_foot_ranking);
		individualsTab = (TextView) findViewById(R.id.main_foot_individuals);

		scheduleTab.setOnClickListener(new TabClickListener(0));
		columnTab.setOnClickListener(new TabClickListener(1));
		squareTab.setOnClickListener(new TabClickListener(2));
		rankingTab.setOnClickListener(new TabClickListener(3));
		individualsTab.setOnClickListener(new TabClickListener(4));
	}

	@Override
	protected void initPager()
	{
		viewPager = (ViewPager) findViewById(R.id.main_vPager);
		pages = new ArrayList<>();

		pages.add(BaseFragment.newInstance(R.layout.fragment_schedule));
		pages.add(BaseFragment.newInstance(R.layout.fragment_column));
		pages.add(BaseFragment.newInstance(R.layout.fragment_square));
		pages.add(BaseFragment.newInstance(R.layout.fragment_ranking));
		pages.add(BaseFragment.newInstance(R.layout.fragment_individuals));

		// Keeps one page on each side of the current one alive, so distant pages may be torn down
		// and rebuilt.
		viewPager.setOffscreenPageLimit(1);
		pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), pages);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
		viewPager.setOnTouchListener(new ConsumeTouchListener(this));
	}

	/**
	 * 返回用户选择的顶栏的menu。
	 */
	public static int[] getTabSelections()
	{
		return tabSelections;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed by returning true below; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			handleBackPress();
		else
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void handleBackPress()
	{
		if (exitPending == false)
		{
			exitPending = true;
			ToastUtil.show(getBaseContext(), "再按一次后退键退出程序");
			// Opens a 1500 ms window for the second press; a press after the delayed message is
			// handled counts as a first press again.
			exitHandler.sendEmptyMessageDelayed(0, 1500);
		} else
		{
			finish();
		}
	}

	private static Handler exitHandler = new ResetFlagHandler();

	/**
	 * 页切换监听器.
	 * <p>
	 * 该类实现了ViewPager页面改变监听接口来监听页的改变。 当页切换时,相应的切换tab及底栏.
	 */
	private class TabPageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrolled(int position, float arg1, int arg2)
		{}

		/**
		 * 页滑动切换监听
		 * <p>
		 * 当某页面被选中时，根据选定的页面进行样式调整和操作按钮变化
		 * 
		 * @param position
		 *            当前被选中页
		 */
		@Override
		public void onPageSelected(int position)
		{
			switch (position)
			{
					case 0:
						// resetTabStyles reads currentPage before it is updated below, so it greys
						// the tab being left. For example, moving from page 0 to 2 greys the
						// schedule tab and then highlights the square tab.
						resetTabStyles();
						scheduleTab.setBackgroundResource(R.drawable.tab_main_schedule);
						scheduleTab
								.setTextColor(resources.getColor(R.color.highlighted_white));
						break;
					case 1:
						resetTabStyles();
						columnTab.setBackgroundResource(R.drawable.tab_main_column);
						columnTab
								.setTextColor(resources.getColor(R.color.highlighted_white));
						break;
					case 2:
						resetTabStyles();
						squareTab.setBackgroundResource(R.drawable.tab_main_photo);
						squareTab
								.setTextColor(resources.getColor(R.color.highlighted_white));

						break;
					case 3:
						resetTabStyles();
						rankingTab.setBackgroundResource(R.drawable.tab_main_ranking);
						rankingTab
								.setTextColor(resources.getColor(R.color.highlighted_white));
						break;
					case 4:
						resetTabStyles();
						individualsTab.setBackgroundResource(R.drawable.tab_main_setting);
						individualsTab
								.setTextColor(resources.getColor(R.color.highlighted_white));
						break;
			}
			currentPage = position;
			// Only pages 1 to 3 take a stored menu choice; the other pages pass the previous
			// selectedButton to showTab.
			if (currentPage == 1
					|| currentPage == 2
					|| currentPage == 3)
			{
				selectedButton = tabSelections[currentPage];
			}
			tabBar.showTab(currentPage, selectedButton, resources);
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}

		private void resetTabStyles()
		{
			// A position outside 0 to 4 matches no case and leaves every tab unchanged.
			switch (currentPage)
			{
					case 0:
						scheduleTab.setBackgroundResource(R.drawable.tab_main_schedule_default);
						scheduleTab.setTextColor(resources.getColor(R.color.font_grey));
						break;
					case 1:
						columnTab.setBackgroundResource(R.drawable.tab_main_column_default);
						columnTab.setTextColor(resources.getColor(R.color.font_grey));
						break;
					case 2:
						squareTab.setBackgroundResource(R.drawable.tab_main_photo_default);
						squareTab.setTextColor(resources.getColor(R.color.font_grey));

						break;
					case 3:
						rankingTab
								.setBackgroundResource(R.drawable.tab_main_ranking_default);
						rankingTab.setTextColor(resources.getColor(R.color.font_grey));
						break;
					case 4:
						individualsTab
								.setBackgroundResource(R.drawable.tab_main_setting_default);
						individualsTab
								.setTextColor(resources.getColor(R.color.font_grey));
						break;
			}
		}
	}

}
