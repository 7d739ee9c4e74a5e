/*
 * Horizontal scroller for the channel title bar that shows or hides two arrow images based on the
 * scroll offset. setSomeParam supplies the content and arrows; until it runs, every arrow check
 * returns without doing anything.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 频道标题栏的横向滚动条：滚动时左边还有内容就显示左箭头，右边还有内容就显示右箭头
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	/** 滚动的内容 */
	private View mContent;

	/** 左右切换的标题导航图片 */
	private ImageView mLeftImage, mRightImage;

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSomeParam(View content, ImageView leftImage, ImageView rightImage, Activity context) {
		mContent = content;
		mLeftImage = leftImage;
		mRightImage = rightImage;
		showAndHideArrow(getScrollX());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow(l);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Widths are only known after layout, so the arrows are rechecked here as well as on each
		// scroll.
		showAndHideArrow(getScrollX());
	}

	/**
	 * 显示和隐藏左右两边的箭头
	 */
	private void showAndHideArrow(int scrollX) {
		if (mContent == null || mLeftImage == null || mRightImage == null) {
			return;
		}
		mLeftImage.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
		// Example: content 800 wide, view 480 wide, scrollX 320 gives 480, which is not more than
		// 480, so the right arrow hides; at scrollX 300 it shows.
		mRightImage.setVisibility(mContent.getWidth() - scrollX > getWidth() ? View.VISIBLE : View.GONE);
	}
}
