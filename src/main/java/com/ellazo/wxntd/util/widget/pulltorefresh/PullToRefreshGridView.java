/*
 * Wraps a GridView in the pull-to-refresh layout and sets its column count from the layout's
 * android numColumns attribute, using 2 when that attribute or the attribute set is missing.
 */
package com.ellazo.wxntd.util.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可下拉刷新的GridView，列数取布局中的android:numColumns（默认2列）
 */
public class PullToRefreshGridView extends PullToRefreshBaseView<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setNumColumns(attrs == null ? 2
				: attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 2));
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		return new GridView(context);
	}
}
