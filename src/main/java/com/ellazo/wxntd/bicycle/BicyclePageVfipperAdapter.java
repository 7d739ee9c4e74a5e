package com.ellazo.wxntd.bicycle;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 距离页卡的 ViewPager 适配器：每页一个已生成的 View
 */
public class BicyclePageVfipperAdapter extends PagerAdapter {
	private Context context;
	private List<View> listViews;

	public BicyclePageVfipperAdapter(Context context, List<View> listViews) {
		this.context = context;
		this.listViews = listViews;
	}

	@Override
	public int getCount() {
		return listViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(listViews.get(position), 0);
		return listViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(listViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
