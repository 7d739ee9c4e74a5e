/*
 * Plain ListView subclass with only a code constructor, so it is created by PullToRefreshListView,
 * not inflated from XML.
 */
package com.dorledex.gamecenter.widgets;

import android.content.Context;
import android.widget.ListView;

/**
 * 游戏中心列表（PullToRefreshListView 内部的列表）
 */
public class GameCenter_self_listView extends ListView {

	public GameCenter_self_listView(Context context) {
		super(context);
	}
}
