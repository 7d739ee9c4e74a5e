/*
 * Base for game center pages: subclasses supply four hooks, and setTitleAndRightBtn wires the
 * shared top bar once the page's layout has been set. When a pull-to-refresh list in the page
 * fires onRefresh, initDatas simply runs again, so loading data has to cope with repeated calls.
 */
package com.dorledex.gamecenter.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorledex.gamecenter.widgets.PullToRefreshListView;
import com.ellazo.wxntd.R;

/**
 * 游戏中心页面基类：顶部导航栏（game_center_top_nav_layout）
 * 页面下拉刷新时重新加载数据（initDatas）
 */
public abstract class AbstractActivity extends Activity implements
		PullToRefreshListView.OnRefreshListener {

	/**
	 * Shares its name with Activity.findViewById(int) but takes no argument; it is a separate hook
	 * for subclasses.
	 */
	protected abstract void findViewById();

	protected abstract void initView();

	protected abstract void initDatas();

	protected abstract void rightBtnAction();

	/**
	 * 设置标题和左右按钮，按钮图片为 0 时不显示该按钮；左按钮返回，右按钮执行 rightBtnAction
	 */
	public void setTitleAndRightBtn(String title, int leftBtnDrawable, int rightBtnDrawable) {
		// Requires that the current layout includes the top bar; otherwise these lookups return
		// null and the setText below fails.
		TextView titleText = (TextView) findViewById(R.id.game_center_top_title);
		Button leftBtn = (Button) findViewById(R.id.game_center_top_left_btn);
		Button rightBtn = (Button) findViewById(R.id.game_center_top_right_btn);
		titleText.setText(title);
		if (leftBtnDrawable == 0) {
			leftBtn.setVisibility(View.GONE);
		} else {
			leftBtn.setBackgroundResource(leftBtnDrawable);
			leftBtn.setVisibility(View.VISIBLE);
			leftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		if (rightBtnDrawable == 0) {
			rightBtn.setVisibility(View.GONE);
		} else {
			rightBtn.setBackgroundResource(rightBtnDrawable);
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rightBtnAction();
				}
			});
		}
	}

	@Override
	public void onRefresh() {
		initDatas();
	}
}
