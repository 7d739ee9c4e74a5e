/*
 * Lays its children side by side, each one group width wide, and scrolls between them as pages.
 * During a drag the scroll position follows the finger directly. On release, a fast fling or else
 * the nearest page picks the target, and snapToScreen animates there with the Scroller, which
 * computeScroll steps frame by frame. setToScreen jumps without animation. mCurScreen holds the
 * page being shown or animated to, and the listener hears of page changes: posted after a snap, at
 * once after a jump.
 */
package com.ellazo.wxntd.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.ellazo.wxntd.R;

/**
 * 可左右拖动翻页的容器：每个子视图占满一屏，横向排开，拖动或调用 snapToScreen/setToScreen 翻到某一屏，翻页后通知监听器
 */
public class DragableViewGroup extends ViewGroup {

	/** 快速滑动翻页的速度阈值（像素/秒） */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	/**
	 * Starts from the default_screen attribute, 0 when absent, and is clamped only when a snap or
	 * jump sets it.
	 */
	private int mCurScreen;
	private int mTouchSlop;
	private float mLastMotionX, mLastMotionY;
	private boolean mIsBeingDragged;
	private OnScrollToNextListener mOnScrollToNextListener;

	public interface OnScrollToNextListener {
		void onScrollToNext(int whichScreen);
	}

	public DragableViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragableViewGroup);
		mCurScreen = a.getInt(R.styleable.DragableViewGroup_default_screen, 0);
		a.recycle();
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScrollToNextListener(OnScrollToNextListener listener) {
		mOnScrollToNextListener = listener;
	}

	public int getCurrScreen() {
		return mCurScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured at exactly the group's width, and the group takes the tallest
		// child's height within the parent's limits.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children get no page slot, so page i is the i-th visible child.
			if (child.getVisibility() != View.GONE) {
				child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
				childLeft += width;
			}
		}
		// Skipped while an animation runs so a relayout does not cut a snap short; otherwise it
		// re-pins the scroll to the current page, for example after a width change.
		if (mScroller.isFinished()) {
			scrollTo(mCurScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * 滑动到指定的一屏；换了屏时，调用者的代码执行完后再通知监听器
	 */
	public void snapToScreen(int whichScreen) {
		// Clamped to 0 through childCount-1; with no children the outer max gives 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		boolean changed = whichScreen != mCurScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// Duration is 2 ms per pixel: from scrollX 300 to page 2 of a 480 px group, delta is
		// 960-300 = 660 and the animation lasts 1320 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		// Set when the animation starts, so a fling made during it counts from the new page.
		mCurScreen = whichScreen;
		invalidate();
		if (changed) {
			final int screen = whichScreen;
			// Posted, so the listener runs after the caller and the current touch event finish,
			// with mCurScreen already updated.
			post(new Runnable() {
				@Override
				public void run() {
					notifyScreen(screen);
				}
			});
		}
	}

	/**
	 * 直接跳到指定的一屏，并通知监听器
	 */
	public void setToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// Stops a running snap so computeScroll does not pull the view back toward the old target.
		mScroller.forceFinished(true);
		mCurScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
		// Notifies even when the page is unchanged, unlike snapToScreen.
		notifyScreen(whichScreen);
	}

	private void notifyScreen(int whichScreen) {
		if (mOnScrollToNextListener != null) {
			mOnScrollToNextListener.onScrollToNext(whichScreen);
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		// Rounds to the nearest page: at width 480, scrollX 250 gives (250+240)/480 = 1 and
		// scrollX 200 gives 0; a zero width keeps the current page and avoids dividing by zero.
		snapToScreen(width == 0 ? mCurScreen : (getScrollX() + width / 2) / width);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			mLastMotionY = ev.getY();
			// A touch that lands during a snap is taken at once, so the moving page can be caught
			// and dragged.
			mIsBeingDragged = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mLastMotionX);
			float dy = Math.abs(ev.getY() - mLastMotionY);
			// Only a mostly horizontal move past the touch slop takes the gesture from the child;
			// resetting mLastMotionX makes the drag start here without a jump.
			if (dx > mTouchSlop && dx > dy) {
				mIsBeingDragged = true;
				mLastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Aborting leaves the scroll where the animation had reached, so the drag continues
			// from there.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
			// The drag is clamped between the first and last page, with no overscroll.
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			// A positive velocity is a rightward swipe and shows the previous page; a swipe of 600
			// px/s or less falls back to the nearest page.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else {
				snapToDestination();
			}
			// The tracker is given back after each gesture and obtained again on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mIsBeingDragged = false;
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
