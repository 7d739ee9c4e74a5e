/*
 * ListView with a pull-down header, driven by the states DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH
 * and REFRESHING. onTouchEvent records a drag only when the first row is visible, turns it into
 * header padding, and on release either starts a refresh or snaps back. changeHeaderView sets the
 * text, spinner and padding for each state. Touch tracking is skipped until setonRefreshListener
 * is called, and every event still reaches the ListView.
 */
package com.ellazo.wxntd.bicycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellazo.wxntd.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的列表：列表在顶部时下拉出表头，拉过表头高度后松手即刷新，
 * 调用者加载完后以 onRefreshComplete() 收起表头。表头占第 0 行。
 */
public class BicycleListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指移动距离与表头露出距离之比 */
	private static final int RATIO = 2;

	private View headView;
	private TextView tipsText;
	private TextView updatedText;
	private ProgressBar progressBar;
	private int headHeight;
	private int state = DONE;
	private boolean recording = false;
	private int startY;
	private OnRefreshListener refreshListener;

	public BicycleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.bicycle_list_head, null);
		tipsText = (TextView) headView.findViewById(R.id.bicycle_list_head_tips);
		updatedText = (TextView) headView.findViewById(R.id.bicycle_list_head_updated);
		progressBar = (ProgressBar) headView.findViewById(R.id.bicycle_list_head_progress);
		// Measured up front because the header is hidden by a top padding equal to minus its
		// height, e.g. -120 for a 120px header.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		headView.setPadding(0, -headHeight, 0, 0);
		// As the first header it sits at position 0, so a first visible position of 0 means the
		// list is at its top.
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** 加载完成，收起表头 */
	public void onRefreshComplete() {
		state = DONE;
		// Stamps the time the refresh completed, as month-day hour:minute.
		updatedText.setText("最近更新:" + new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		changeHeaderView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener != null) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Recording starts on DOWN only at the top; MOVE below also starts it if the top
				// is reached mid-gesture.
				if (getFirstVisiblePosition() == 0 && !recording) {
					recording = true;
					startY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!recording && getFirstVisiblePosition() == 0) {
					recording = true;
					startY = y;
				}
				// While refreshing, moves are ignored, so the header stays fully open.
				if (recording && state != REFRESHING) {
					// With headHeight 100, a 150px drag gives offset 75, PULL_TO_REFRESH and
					// padding -25; a 240px drag gives 120, RELEASE_TO_REFRESH and padding +20.
					int offset = (y - startY) / RATIO;
					int newState = offset >= headHeight ? RELEASE_TO_REFRESH
							: offset > 0 ? PULL_TO_REFRESH : DONE;
					if (newState != state) {
						state = newState;
						changeHeaderView();
					}
					// In DONE the padding is left as changeHeaderView set it, so dragging upward
					// never pushes the header further up.
					if (state != DONE) {
						headView.setPadding(0, offset - headHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// CANCEL counts as a release; the state stays REFRESHING until onRefreshComplete.
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeaderView();
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeaderView();
				}
				recording = false;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	private void changeHeaderView() {
		switch (state) {
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setText("松开刷新");
			break;
		case REFRESHING:
			progressBar.setVisibility(View.VISIBLE);
			tipsText.setText("正在刷新...");
			// Zero padding holds the header fully open during the refresh.
			headView.setPadding(0, 0, 0, 0);
			break;
		default:
			progressBar.setVisibility(View.GONE);
			tipsText.setText("下拉刷新");
			headView.setPadding(0, -headHeight, 0, 0);
			break;
		}
	}
}
