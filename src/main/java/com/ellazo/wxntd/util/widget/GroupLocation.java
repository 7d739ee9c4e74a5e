/*
 * Shows a horizontal row of dot images and marks one as current by giving it the on image.
 */
package com.ellazo.wxntd.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 图片组的位置指示：一行圆点，当前一张显示 on 图，其余显示 off 图。
 */
public class GroupLocation extends LinearLayout {

	private int mOnRes;
	private int mOffRes;

	public GroupLocation(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	/** 建 count 个圆点，第一个为当前 */
	public void init(int count, int onRes, int offRes) {
		mOnRes = onRes;
		mOffRes = offRes;
		removeAllViews();
		// 3 dp each side, converted to pixels by screen density, so neighbouring dots sit 6 dp
		// apart.
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			addView(dot, params);
		}
		showIndex(0);
	}

	/** 第 index 个圆点为当前；没有圆点时不做什么 */
	public void showIndex(int index) {
		// Every dot is redrawn; an index outside 0 to count-1 leaves all dots showing the off
		// image.
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i == index ? mOnRes : mOffRes);
		}
	}
}
