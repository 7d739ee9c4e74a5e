/*
 * ViewPager adapter for the distance tabs that adds nothing to MainAdapter except a constructor
 * taking the page views.
 */
package com.ellazo.wxntd.bicycle;

import android.content.Context;
import android.view.View;

import com.ellazo.wxntd.news.MainAdapter;

import java.util.List;

/**
 * 距离页卡的 ViewPager 适配器：每页一个已生成的 View（同 news.MainAdapter）
 */
public class BicyclePageVfipperAdapter extends MainAdapter {

	public BicyclePageVfipperAdapter(Context context, List<View> listViews) {
		super(listViews);
	}
}
