/*
 * Builds and closes progress dialogs; the dialog comes from StaticMethod.createProgressDialog,
 * which already makes it cancelable, so the back key can trigger the cancel listener.
 */
package com.ellazo.wxntd.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 进度对话框
 */
public class ProgressDialogUtil {

	/** 创建（不显示）可取消的进度框 */
	public static ProgressDialog newDialog(Context context, String title, String message,
			DialogInterface.OnCancelListener cancelListener,
			DialogInterface.OnDismissListener dismissListener) {
		ProgressDialog dialog = StaticMethod.createProgressDialog(context, message);
		dialog.setTitle(title);
		dialog.setIndeterminate(true);
		dialog.setOnCancelListener(cancelListener);
		dialog.setOnDismissListener(dismissListener);
		return dialog;
	}

	/** 正在显示时关闭 */
	public static void dismissProgressDialog(ProgressDialog dialog) {
		// Checking for null and isShowing lets this be called on a dialog that was never shown or
		// is already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
