/*
 * Provides an image Gallery that moves one item per fling and keeps an optional caption TextView
 * and an optional GroupLocation indicator in step with the selected position. Callers supply the
 * ImageViews, titles and indicator through the setters; each selection change updates both.
 */
package com.ellazo.wxntd.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SlowGallery extends Gallery implements AdapterView.OnItemSelectedListener {

	private GroupLocation mLocation;
	private TextView mTitleView;
	private ArrayList<String> mTitles;
	public SlowGallery(Context context) {
		super(context);
		setOnItemSelectedListener(this);
	}

	public SlowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemSelectedListener(this);
	}

	public SlowGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemSelectedListener(this);
	}

	public void setImages(ArrayList<ImageView> imgs) {
		ImageAdapter imgAdapter = new ImageAdapter(imgs);
		setAdapter(imgAdapter);
	}
	
	public void setLocation(GroupLocation location){
		this.mLocation = location;
	}
	
	public void setTitleView(TextView titleView){
		mTitleView = titleView;
	}
	
	public void setTitleList(ArrayList<String> recTitleList){
		mTitles = recTitleList;
	}
	
	public class ImageAdapter extends BaseAdapter {
		public ImageAdapter(ArrayList<ImageView> imgs) {
			mImages = imgs;
		}

		public int getCount() {
			return mImages.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the caller's own ImageView for each position and ignores convertView, so each
		 * image view is reused as is.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = mImages.get(position);
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			i.setLayoutParams(new Gallery.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			return i;
		}

		private final ArrayList<ImageView> mImages;
	}

	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// Titles are shown only when a non-empty list is set, and that list must have an entry for
		// every image position.
		if (mTitleView!=null&&mTitles!=null&&mTitles.size()!=0) {
			mTitleView.setText(mTitles.get(position));
		}
		if(mLocation != null){
			mLocation.showIndex(position);
		}
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Replaces the momentum fling with a single D-pad key press, so any fling moves exactly one
	 * item.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int kEvent;
		if (isScrollingLeft(e1, e2)) {
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(kEvent, null);
		return true;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		// A finger moving right (for example from x 100 to x 300) counts as scrolling left and
		// shows the previous item; equal x counts as right.
		return e2.getX() > e1.getX();
	}
}
