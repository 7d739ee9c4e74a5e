/*
 * Pull-to-refresh container whose inner list comes from createRefreshableView. When the hosting
 * context implements OnRefreshListener, the constructor installs a listener that closes the header
 * first and then asks the page to reload, so the header does not wait for the data.
 */
package com.dorledex.gamecenter.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;

/**
 * 游戏中心的下拉刷新列表（PullToRefreshBaseView 包着 GameCenter_self_listView）。
 * 上下文（页面）实现了 OnRefreshListener 时由页面刷新：松开后提示头收起，页面重新加载数据。
 */
public class PullToRefreshListView extends PullToRefreshBaseView<GameCenter_self_listView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof OnRefreshListener) {
			final OnRefreshListener page = (OnRefreshListener) context;
			setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh() {
					onRefreshComplete();
					page.onRefresh();
				}
			});
		}
	}

	@Override
	protected GameCenter_self_listView createRefreshableView(Context context) {
		return new GameCenter_self_listView(context);
	}
}
