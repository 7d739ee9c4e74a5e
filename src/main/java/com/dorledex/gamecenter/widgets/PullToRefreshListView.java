package com.dorledex.gamecenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新列表：列表在顶部时下拉，超过一定距离松开即刷新。
 * 未设置监听时，上下文（页面）实现了 OnRefreshListener 就由页面刷新。
 */
public class PullToRefreshListView extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final GameCenter_self_listView mListView;
	private final TextView mHeader;
	private final int mTouchSlop;
	private final int mRefreshHeight;
	private OnRefreshListener mListener;
	private float mDownY;
	private boolean mPulling;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setTextColor(0xff666666);
		mHeader.setText("下拉刷新");
		addView(mHeader, new LayoutParams(LayoutParams.FILL_PARENT, 0));
		mListView = new GameCenter_self_listView(context);
		mListView.setCacheColorHint(0);
		addView(mListView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		if (context instanceof OnRefreshListener) {
			mListener = (OnRefreshListener) context;
		}
	}

	public GameCenter_self_listView getRefreshableView() {
		return mListView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - mDownY > mTouchSlop && mListView.isAtTop()) {
				mPulling = true;
			}
			break;
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mPulling) {
			return super.onTouchEvent(ev);
		}
		int height = (int) Math.max(0, (ev.getY() - mDownY) / 2);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mHeader.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
			setHeaderHeight(height);
			break;
		case MotionEvent.ACTION_UP:
			mPulling = false;
			setHeaderHeight(0);
			if (height >= mRefreshHeight && mListener != null) {
				mListener.onRefresh();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mPulling = false;
			setHeaderHeight(0);
			break;
		}
		return true;
	}

	private void setHeaderHeight(int height) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		lp.height = height;
		mHeader.setLayoutParams(lp);
	}
}
