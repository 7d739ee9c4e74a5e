/*
 * Stacks a fixed-height header text above a list that the subclass creates, and hides the header
 * with a negative top padding. When the list is at its top, a downward drag is intercepted and
 * shows the header by half the finger distance. Releasing after a full header height enters the
 * refreshing state, keeps the header shown and calls the listener once; the caller must then call
 * onRefreshComplete to hide the header and allow the next pull. With no listener set, touches pass
 * through unhandled.
 */
package com.ellazo.wxntd.util.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新控件：顶部是隐藏的提示头，下面是可刷新的列表。列表在顶部时向下拉，
 * 超过提示头高度后松开即调用OnRefreshListener，刷新完成后调用onRefreshComplete收起提示头。
 * 提示头不是列表的HeaderView，列表的position不受影响。
 */
public abstract class PullToRefreshBaseView<T extends AbsListView> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private final T mRefreshableView;
	private final TextView mHeaderText;
	private final int mHeaderHeight;
	private final int mTouchSlop;
	/**
	 * One of the three states above; REFRESHING blocks all touch handling.
	 */
	private int mState = PULL_TO_REFRESH;
	private float mStartY;
	private OnRefreshListener mOnRefreshListener;

	public PullToRefreshBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 50 dp, converted to pixels by screen density.
		mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setText("下拉可以刷新");
		addView(mHeaderText, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
		mRefreshableView = createRefreshableView(context);
		// Height 0 with weight 1 gives the list all the height below the header.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		// createRefreshableView runs inside this constructor, before the subclass's own fields and
		// constructor body run, so it must not rely on them.
		showHeader(0);
	}

	/** 创建被包裹的列表 */
	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/** 刷新完成，收起提示头 */
	public void onRefreshComplete() {
		mState = PULL_TO_REFRESH;
		mHeaderText.setText("下拉可以刷新");
		showHeader(0);
	}

	/** 列表为空或已滚到最顶时才可下拉 */
	private boolean isReadyForPull() {
		if (mRefreshableView.getCount() == 0) {
			return true;
		}
		View first = mRefreshableView.getChildAt(0);
		// At the top means the first adapter item is shown and not scrolled above the list's top
		// padding; an empty list also counts as ready.
		return mRefreshableView.getFirstVisiblePosition() == 0 && first != null
				&& first.getTop() >= mRefreshableView.getPaddingTop();
	}

	/** 提示头露出height像素 */
	private void showHeader(int height) {
		// Top padding is height minus the header height: 0 hides the header, mHeaderHeight shows
		// it all, and more pushes it further down.
		setPadding(getPaddingLeft(), height - mHeaderHeight, getPaddingRight(), getPaddingBottom());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, no new pull starts until onRefreshComplete.
		if (mOnRefreshListener == null || mState == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move past the touch slop is taken from the list, so taps and upward
			// scrolls still reach it.
			if (event.getY() - mStartY > mTouchSlop && isReadyForPull()) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mOnRefreshListener == null || mState == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = event.getY();
			// A down arrives here only if no child took it; keeping it only when a pull can start
			// lets other touches go elsewhere.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			// 拉动距离减半，显得有阻力
			int pulled = Math.max(0, (int) ((event.getY() - mStartY) / 2));
			// With a 150 px header, a 400 px drag shows 200 px and arms the refresh, while a 700
			// px drag is capped at 300 px.
			showHeader(Math.min(pulled, mHeaderHeight * 2));
			mState = pulled >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
			mHeaderText.setText(mState == RELEASE_TO_REFRESH ? "松开即可刷新" : "下拉可以刷新");
			return true;
		case MotionEvent.ACTION_UP:
			// Below the threshold the header closes without calling the listener.
			if (mState == RELEASE_TO_REFRESH) {
				mState = REFRESHING;
				mHeaderText.setText("正在刷新…");
				showHeader(mHeaderHeight);
				mOnRefreshListener.onRefresh();
			} else {
				onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancel always closes the header, even after passing the threshold.
			onRefreshComplete();
			return true;
		}
		return true;
	}
}
