/*
 * Makes each Gallery item fill the gallery and lets the selected item's image be zoomed with two
 * fingers and panned with one. Every touch event first goes to a ScaleGestureDetector, whose
 * listener zooms the MatrixImageView kept in the selected view's tag. While that image is zoomed
 * or being scaled, moves are kept from the gallery so the page does not turn, and mHandled decides
 * whether the closing up reaches the gallery as a tap or as a cancel.
 */
package com.ellazo.wxntd.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Gallery;

/**
 * 图片浏览的 Gallery：每项占满整个 Gallery；两指缩放当前一项的 MatrixImageView（项的 tag），
 * 放大后单指拖动图片而不翻页，缩回原大后照常滑动翻页。
 */
public class MatrixGallery extends Gallery {

	private final ScaleGestureDetector mScaleDetector;
	private float mLastX, mLastY;
	/** 本次触摸拖动过放大的图片或缩放过，抬起时不再当作点击 */
	private boolean mHandled;

	public MatrixGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/** 当前一项的图片，没有时为 null */
	private MatrixImageView currentImage() {
		View view = getSelectedView();
		if (view != null && view.getTag() instanceof MatrixImageView) {
			return (MatrixImageView) view.getTag();
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		MatrixImageView image = currentImage();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mHandled = false;
		}
		// True when the image is already past its fitted size, a pinch is under way, or a second
		// finger is down; with no image in the tag, the gallery handles the event as usual.
		boolean zooming = image != null
				&& (image.isZoomed() || mScaleDetector.isInProgress() || event.getPointerCount() > 1);
		if (zooming && action == MotionEvent.ACTION_MOVE) {
			if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
				// One finger pans the zoomed image by the change since the last event; during a
				// pinch the detector handles movement instead.
				image.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
			}
			mHandled = true;
		}
		// When the first pointer lifts, the finger that stays is at index 1 in this event, so the
		// next pan starts from it rather than jumping.
		int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		mLastX = event.getX(index);
		mLastY = event.getY(index);
		if (zooming || mHandled) {
			// The gallery sees the down and, unless the image was moved or scaled, the up: a tap
			// still selects the item, a drag of the zoomed image does not turn the page.
			if (action == MotionEvent.ACTION_DOWN) {
				return super.onTouchEvent(event);
			}
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				if (mHandled) {
					// The gallery gets a cancel instead of the up, which ends its gesture without
					// an item click.
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				return super.onTouchEvent(event);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			MatrixImageView image = currentImage();
			if (image != null) {
				View item = getSelectedView();
				image.zoomTo(image.getScale() * detector.getScaleFactor(),
						detector.getFocusX() - item.getLeft(), detector.getFocusY() - item.getTop());
				mHandled = true;
			}
			return true;
		}
	}
}
