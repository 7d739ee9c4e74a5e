/*
 * Wraps a dialog with a message and a cancel button. Cancel broadcasts the action CANCLECONN from
 * the given context and then dismisses; receivers of that action decide what to cancel. show and
 * dismiss check isShowing first, so repeated calls do nothing.
 */
package com.dorledex.gamecenter.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ellazo.wxntd.R;

/**
 * 加载中对话框；点“取消”时广播 CANCLECONN（CLICK=取消），页面据此取消请求
 */
public class GameCenterLoadingDialog {

	private final Dialog dialog;
	private final Context context;

	public GameCenterLoadingDialog(Context context, String message) {
		this.context = context;
		// 标签页中的页面用其父页面显示对话框
		Context owner = context;
		// getParent is non-null only for an activity embedded in another one.
		if (context instanceof Activity && ((Activity) context).getParent() != null) {
			owner = ((Activity) context).getParent();
		}
		dialog = new Dialog(owner);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.game_center_loading_dialog_layout);
		// The back key cannot close it; only the cancel button or dismiss does.
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.game_center_loading_text)).setText(message);
		Button cancle = (Button) dialog.findViewById(R.id.game_center_loading_cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("CANCLECONN");
				intent.putExtra("CLICK", "取消");
				GameCenterLoadingDialog.this.context.sendBroadcast(intent);
				dismiss();
			}
		});
	}

	public void show() {
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
