package com.lanrevia.utalksport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.lanrevia.utalksport.fragment.BaseFragment;

import java.util.ArrayList;

public class ContentPagerAdapter extends android.support.v4.app.q  {
	private ArrayList<BaseFragment> fragments;
	public ContentPagerAdapter(android.support.v4.app.i fm) {
		super(fm);
	}

	public ContentPagerAdapter(android.support.v4.app.i fm, ArrayList<BaseFragment> fragments) {
		this(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// Needs the list from the two-argument constructor.
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
		// rebuilds all of them.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}
}
