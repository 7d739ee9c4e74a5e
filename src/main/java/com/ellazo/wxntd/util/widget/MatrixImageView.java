/*
 * Draws its drawable through a matrix built from two parts: a base matrix that fits and centres
 * the image in the view, and a supplementary matrix holding the user's zoom and pan. fitImage
 * rebuilds the base and clears the user part whenever the drawable or the frame changes. zoomTo
 * and postTranslate change the user part, and applyMatrix then corrects it so the image stays
 * centred on an axis where it is smaller than the view and shows no gap on an axis where it is
 * larger.
 */
package com.ellazo.wxntd.util.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先按比例居中放满视图，再通过 Matrix 放大（1～4 倍）和拖动，放大后不露出边外空白。
 */
public class MatrixImageView extends ImageView {

	private static final float MAX_SCALE = 4.0f;

	/** 居中放满 */
	private final Matrix mBaseMatrix = new Matrix();
	/** 用户的缩放和拖动 */
	private final Matrix mSuppMatrix = new Matrix();
	/**
	 * Scratch matrix reused to combine the base and supplementary parts.
	 */
	private final Matrix mDisplayMatrix = new Matrix();
	private final float[] mValues = new float[9];

	public MatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		if (changed) {
			fitImage();
		}
		return changed;
	}

	private void fitImage() {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Before layout the size is zero; setFrame calls this again once the size is known.
		if (drawable == null || width == 0 || height == 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		mBaseMatrix.reset();
		if (dw > 0 && dh > 0) {
			// Fit scale example: a 1000x500 image in a 480x800 view scales by min(0.48, 1.6) =
			// 0.48 to 480x240 and moves down (800-240)/2 = 280.
			float scale = Math.min((float) width / dw, (float) height / dh);
			mBaseMatrix.postScale(scale, scale);
			mBaseMatrix.postTranslate((width - dw * scale) / 2, (height - dh * scale) / 2);
		}
		mSuppMatrix.reset();
		applyMatrix();
	}

	/** 当前放大倍数，1 为未放大 */
	public float getScale() {
		// Reads only the user part's X scale, so 1 means the fitted size.
		mSuppMatrix.getValues(mValues);
		return mValues[Matrix.MSCALE_X];
	}

	public boolean isZoomed() {
		// The small margin above 1 keeps float error left after zooming back out from counting as
		// zoomed.
		return getScale() > 1.01f;
	}

	/** 以 (centerX, centerY) 为中心缩放到 scale 倍 */
	public void zoomTo(float scale, float centerX, float centerY) {
		// The target is clamped to 1 through 4, and the step applied is its ratio to the current
		// scale: going from 1.5 to 2 scales by about 1.333 around the focus.
		scale = Math.max(1.0f, Math.min(MAX_SCALE, scale));
		float delta = scale / getScale();
		mSuppMatrix.postScale(delta, delta, centerX, centerY);
		applyMatrix();
	}

	public void postTranslate(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/** 把图片限制在视图内：比视图小的一边居中，比视图大的一边不露出空白 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			mDisplayMatrix.set(mBaseMatrix);
			mDisplayMatrix.postConcat(mSuppMatrix);
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			mDisplayMatrix.mapRect(rect);
			float dx = delta(rect.left, rect.right, getWidth());
			float dy = delta(rect.top, rect.bottom, getHeight());
			mSuppMatrix.postTranslate(dx, dy);
		}
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		setImageMatrix(mDisplayMatrix);
	}

	private static float delta(float start, float end, int size) {
		if (end - start <= size) {
			// Content no wider than the view is centred: start 100 and end 300 in a 480 view gives
			// (480-200)/2-100 = 40.
			return (size - (end - start)) / 2 - start;
		}
		// Wider content is shifted only to close a gap at either edge, e.g. start 20 gives -20.
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}
}
