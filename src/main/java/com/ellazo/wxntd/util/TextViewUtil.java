/*
 * Shrinks a TextView's font one sp at a time until the text fits a pixel width, then sets the
 * text.
 */
package com.ellazo.wxntd.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 标题文字大小自适应
 */
public class TextViewUtil {

	/**
	 * 从 maxSp 起逐级减小字号，直到文字宽度不超过 maxWidth（像素），最小为 minSp（调用者不传字体 typeface）
	 */
	public static void autoChangeTextSize(TextView textView, float maxWidth, String text,
			int maxSp, int minSp, Typeface typeface) {
		// With maxSp 18 and minSp 12, sizes 18, 17 and so on are tried until one fits; if none
		// does the view stays at 12, and if maxSp is below minSp the size is left unchanged.
		for (int sp = maxSp; sp >= minSp; sp--) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
			if (!isTextOverLong(textView.getPaint(), maxWidth, text)) {
				break;
			}
		}
		textView.setText(text);
	}

	/** 文字按该画笔绘制时是否比 maxWidth 宽 */
	public static boolean isTextOverLong(Paint paint, float maxWidth, String text) {
		if (text == null) {
			return false;
		}
		return paint.measureText(text) > maxWidth;
	}
}
