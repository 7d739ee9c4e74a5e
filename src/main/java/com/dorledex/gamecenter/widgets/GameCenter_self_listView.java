package com.dorledex.gamecenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 游戏中心列表（PullToRefreshListView 内部的列表）
 */
public class GameCenter_self_listView extends ListView {

	public GameCenter_self_listView(Context context) {
		super(context);
	}

	public GameCenter_self_listView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 列表在顶部时才能下拉刷新 */
	public boolean isAtTop() {
		return getChildCount() == 0
				|| (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop());
	}
}
