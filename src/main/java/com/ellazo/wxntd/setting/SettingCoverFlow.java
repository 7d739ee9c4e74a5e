/*
 * Scales each Gallery child about its own center by its distance from the gallery's center. Static
 * transformations are turned on in the constructor so that Gallery calls
 * getChildStaticTransformation for every child.
 */
package com.ellazo.wxntd.setting;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 皮肤选择的 CoverFlow：居中的一项原大，越往两边越小
 */
public class SettingCoverFlow extends Gallery {

	public SettingCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		// The offset is capped at 1, and a zero width before layout avoids dividing by zero. For
		// example, with width 480 the center is 240; a child centered at 360 gets offset 0.5 and
		// scale 0.85, and one at 480 or beyond gets 0.7.
		float offset = center == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / (float) center);
		float scale = 1f - 0.3f * offset;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
