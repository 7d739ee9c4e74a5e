/*
 * ViewPager that can turn pages like the outer faces of a cube while scrolling. The adapter
 * registers each page's object by position; findViewFromObject then finds the child view the
 * adapter matches to that object. onPageScrolled uses it to rotate the two visible pages before
 * running the standard scroll handling.
 */
package com.dorledex.gamecenter.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 带翻页效果的 ViewPager；适配器用 setObjectForPosition 登记每页的视图
 */
public class GameCenterViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, CubeOut
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;
	/**
	 * Position to page object; entries are only replaced, never removed.
	 */
	private final HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public GameCenterViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	public void setObjectForPosition(Object obj, int position) {
		mObjs.put(Integer.valueOf(position), obj);
	}

	public View findViewFromObject(int position) {
		Object o = mObjs.get(Integer.valueOf(position));
		if (o == null || getAdapter() == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (getAdapter().isViewFromObject(v, o)) {
				return v;
			}
		}
		return null;
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mEffect == TransitionEffect.CubeOut) {
			View left = findViewFromObject(position);
			View right = findViewFromObject(position + 1);
			if (left != null) {
				left.setPivotX(left.getMeasuredWidth());
				left.setPivotY(left.getMeasuredHeight() * 0.5f);
				// The left page turns about its right edge, from 0 toward 90 degrees as the offset
				// rises, e.g. 45 at offset 0.5.
				left.setRotationY(90f * positionOffset);
			}
			if (right != null) {
				right.setPivotX(0);
				right.setPivotY(right.getMeasuredHeight() * 0.5f);
				// The right page turns about its left edge from -90 toward 0; offset 0 is set to 0
				// directly so it lies flat when the scroll settles.
				right.setRotationY(positionOffset == 0 ? 0 : -90f * (1 - positionOffset));
			}
		}
		// super runs for every effect, so scroll listeners and page state still update.
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}
}
