/*
 * Pages a fixed list of ready-made Views, adding each to the pager when it is needed and removing
 * it when it is dropped.
 */
package com.ellazo.wxntd.news;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 频道页的ViewPager适配器，每页是一个已经生成好的View
 */
public class MainAdapter extends PagerAdapter {

	private List<View> mListViews;

	public MainAdapter(List<View> listViews) {
		mListViews = listViews;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page is added at child index 0, and the View itself is returned as the page key,
		// which is why isViewFromObject compares by identity.
		container.addView(mListViews.get(position), 0);
		return mListViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The same View object is removed, so it can be added again when the pager returns to that
		// position.
		container.removeView(mListViews.get(position));
	}
}
