/*
 * Flips a view about the Y axis over 600 ms. applyTransformation first reports each interpolated
 * time to the listener, then rotates about the given center. The angle climbs to 90 degrees over
 * the first half, jumps to -90 just past the midpoint, and returns to 0 at the end.
 */
package com.ellazo.wxntd.bicycle;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴翻转半圈的动画（地图与列表切换用）。前半程转离，后半程从另一侧转回，
 * 中途通过 InterpolatedTimeListener 通知调用者换内容。
 */
public class RotateAnimation extends Animation {

	public interface InterpolatedTimeListener {
		void interpolatedTime(float interpolatedTime);
	}

	private static final long DURATION = 600;
	private final float centerX;
	private final float centerY;
	/** true 向左翻（地图到列表），false 向右翻 */
	private final boolean forward;
	private Camera camera;
	private InterpolatedTimeListener listener;

	public RotateAnimation(float centerX, float centerY, boolean forward) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.forward = forward;
		setDuration(DURATION);
	}

	public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
		this.listener = listener;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is made here, so applyTransformation needs initialize to have run first.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (listener != null) {
			listener.interpolatedTime(interpolatedTime);
		}
		// At time 0.25 the angle is 45; at 0.75 it is 135 - 180 = -45, so the view comes back from
		// the other side.
		float degrees = 180.0f * interpolatedTime;
		if (interpolatedTime > 0.5f) {
			degrees -= 180.0f;
		}
		// Flipping the sign mirrors the whole turn for the other direction.
		if (!forward) {
			degrees = -degrees;
		}
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the center to the origin before the rotation and back after it turns the view
		// about (centerX, centerY), not its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
