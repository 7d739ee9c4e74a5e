/*
 * Small wrappers that build standard alert, list and toast UI from a Context.
 */
package com.ellazo.wxntd.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 对话框
 */
public class DialogHelper {

	/** listeners[0] 取消，listeners[1] 确定 */
	public static void showAlert(Context context, String message,
			DialogInterface.OnClickListener[] listeners) {
		// listeners needs at least two entries; a null entry leaves that button simply dismissing
		// the dialog.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setNegativeButton("取消", listeners[0])
				.setPositiveButton("确定", listeners[1]).show();
	}

	public static AlertDialog getListOptionsDialog(Context context,
			DialogInterface.OnClickListener listener, String title, String[] items) {
		// Returned created but not shown, so the caller decides when to call show().
		return new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).create();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
