/*
 * A drag runs in three steps: onInterceptTouchEvent claims a down press on a row's handle,
 * onTouchEvent moves that row with the finger, and on release positionAt finds the target row
 * before the DropListener is told. mFromPos marks an active drag, and no drag starts unless a
 * DropListener is set. moveCheckState is separate and shifts checked states for callers that move
 * rows themselves.
 */
package com.ellazo.wxntd.news.draglistwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ellazo.wxntd.R;

/**
 * 可拖动排序的ListView：按住条目中的拖动把手（id为drag_handle）上下拖动，
 * 松开时把起止位置交给DropListener，由它调整数据。
 */
public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener mDropListener;

	/** 正在拖动的条目位置，不拖动时为INVALID_POSITION */
	private int mFromPos = INVALID_POSITION;

	private View mDragView;

	private float mDownY;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		mDropListener = listener;
	}

	/**
	 * 条目从from移到to后，让列表的选中状态随条目一起移动
	 */
	public void moveCheckState(int from, int to) {
		SparseBooleanArray checked = getCheckedItemPositions();
		if (checked == null) {
			return;
		}
		int low = Math.min(from, to);
		int high = Math.max(from, to);
		// States from low to high are copied first because setItemChecked overwrites them inside
		// the loop. Example, from 1 to 3: row 1 gets row 2's old state, row 2 gets row 3's, and
		// row 3 gets row 1's.
		boolean[] states = new boolean[high - low + 1];
		for (int i = low; i <= high; i++) {
			states[i - low] = checked.get(i);
		}
		for (int i = low; i <= high; i++) {
			int source = i == to ? from : (from < to ? i + 1 : i - 1);
			setItemChecked(i, states[source - low]);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && mDropListener != null) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION) {
				View row = getChildAt(position - getFirstVisiblePosition());
				View handle = row.findViewById(R.id.drag_handle);
				// x is converted into row coordinates before it is compared with the handle's left
				// and right edges.
				int x = (int) ev.getX() - row.getLeft();
				if (handle != null && x >= handle.getLeft() && x < handle.getRight()) {
					mFromPos = position;
					mDragView = row;
					mDownY = ev.getY();
					row.setAlpha(0.6f);
					// Returning true sends the rest of this gesture to onTouchEvent.
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mFromPos == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Only the translation changes and the row's layout position stays put, so positionAt
			// still measures the rows as laid out.
			mDragView.setTranslationY(ev.getY() - mDownY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragView.setTranslationY(0);
			mDragView.setAlpha(1.0f);
			int from = mFromPos;
			mFromPos = INVALID_POSITION;
			int to = positionAt((int) ev.getY());
			// A cancelled gesture restores the row without calling the listener, and a release on
			// the starting row is ignored.
			if (ev.getAction() == MotionEvent.ACTION_UP && to != from) {
				mDropListener.drop(from, to);
			}
			break;
		}
		return true;
	}

	/** 手指所在的条目位置（按未拖动时的位置算），超出上下边界时取第一个或最后一个可见条目 */
	private int positionAt(int y) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Example: first visible position 5 and child bottoms 100, 200, 300; y 150 gives 6,
			// while y 350 falls through to 7.
			if (y < getChildAt(i).getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return getFirstVisiblePosition() + count - 1;
	}
}
