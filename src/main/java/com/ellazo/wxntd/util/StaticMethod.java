/*
 * Shared helpers: one private preferences file that SharedprefUtil also goes through, toasts of
 * long or short duration, and progress dialogs that are created cancelable but left unshown.
 */
package com.ellazo.wxntd.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 公用静态方法
 */
public class StaticMethod {

	public static final String PREFS_NAME = "sztv_user_info";

	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 创建（不显示）进度框 */
	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// Cancelable lets the back key cancel the dialog, which ProgressDialogUtil relies on for
		// its cancel listener.
		dialog.setCancelable(true);
		return dialog;
	}
}
