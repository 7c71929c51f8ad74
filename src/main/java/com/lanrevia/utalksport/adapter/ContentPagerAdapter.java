package com.lanrevia.utalksport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.lanrevia.utalksport.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Serves a fixed list of fragments to a ViewPager by position.
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<BaseFragment> fragments;
	public ContentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public ContentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
		this(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed, so each page is removed and
		// instantiated again on notifyDataSetChanged instead of being kept in place.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
