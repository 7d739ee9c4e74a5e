package com.ellazo.wxntd.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 进度对话框
 */
public class ProgressDialogUtil {

	/** 创建（不显示）可取消的进度框；监听为空时不设置 */
	public static ProgressDialog newDialog(Context context, String title, String message,
			DialogInterface.OnCancelListener cancelListener,
			DialogInterface.OnDismissListener dismissListener) {
		ProgressDialog dialog = new ProgressDialog(context);
		if (title != null) {
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		if (dismissListener != null) {
			dialog.setOnDismissListener(dismissListener);
		}
		return dialog;
	}

	/** 正在显示时关闭 */
	public static void dismissProgressDialog(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
