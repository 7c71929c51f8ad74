/*
 * Base for fragment activities that show pages in a ViewPager behind tab buttons. onCreate
 * registers the activity with ActivityStack and caches the resources before building the screen.
 * onDestroy unregisters it, and resume and pause are reported to the Umeng and JPush SDKs.
 * TabClickListener moves the pager to a fixed page index for each tab button.
 */
package com.lanrevia.utalksport.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.lanrevia.utalksport.fragment.BaseFragment;
import com.lanrevia.utalksport.json.ActivityStack;

import java.util.ArrayList;

public abstract class TabPagerActivity extends FragmentActivity {

    protected ViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    protected ArrayList<BaseFragment> pages;
    /**
     * Index of the page shown. MainTabClickListener uses it to pick the page and the tabSelections
     * slot.
     */
    protected int currentPage = 0;
    protected Resources resources;

    public TabPagerActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        resources = getResources();

        // Fixed order: the views first, then the tabs, then the pager.
        initViews();
        initTabs();
        initPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // JPush activity stats
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // JPush activity stats
        JPushInterface.onPause(this);
    }

    protected abstract void initViews();

    protected abstract void initTabs();

    protected abstract void initPager();

    /**
     * An inner class so it can reach viewPager, which initPager must set before any tab is tapped.
     */
    protected class TabClickListener implements View.OnClickListener {
        private int page = 0;

        public TabClickListener(int page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(page);
        }
    }

}
