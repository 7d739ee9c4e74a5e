/*
 * Runs a subclass's getData on a background thread, optionally under an indeterminate progress
 * dialog, then dispatches on the returned string. An empty or null result means success and runs
 * the first Runnable passed to execute; anything else goes to onStateError and then the optional
 * second Runnable. One dialog is shared statically by every instance, so a task started with a
 * message replaces any dialog still open.
 */
package com.ellazo.wxntd.disclosure.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

public abstract class BaseTask extends AsyncTask<Runnable, Void, String> {
	private static ProgressDialog progressDialog = null;
	private String preDialogMessage = "";
	private Runnable errorRunnable = null;
	private Runnable finishRunnable = null;
	protected Context mContext = null;
	private ProgressDialog ownDialog = null;

	public BaseTask(int predialogmessageid, Context context) {
		this.mContext = context;
		this.preDialogMessage = this.getString(predialogmessageid);
	}
	public BaseTask(Context context) {
		this.mContext = context;
	}
	
	public BaseTask(String preDialogMessage, Context context) {
		this.preDialogMessage = preDialogMessage;
		this.mContext = context;

	}

	@Override
	protected void onPreExecute() {
		// Without a message no dialog is created and ownDialog stays null.
		if (!TextUtils.isEmpty(this.preDialogMessage)) {
			if (BaseTask.progressDialog != null) {
				this.closeProgressDialog();
			}
			BaseTask.progressDialog = new ProgressDialog(this.mContext);
			BaseTask.progressDialog.setTitle("");
			BaseTask.progressDialog.setMessage(this.preDialogMessage);
			BaseTask.progressDialog.setIndeterminate(true);
			BaseTask.progressDialog.setCancelable(false);
			// Records which shared dialog this task opened, so onPostExecute closes only its own
			// and not one opened by a later task.
			this.ownDialog = BaseTask.progressDialog;
			if (this.mContext!=null) {
				if (!((Activity) this.mContext).isFinishing()) {
					BaseTask.progressDialog.show();
				}
			}
			BaseTask.progressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							BaseTask.this.cancel(true);
						}
					});

		}
	}

	@Override
	protected String doInBackground(Runnable... runnabs) {
		// Called with no Runnables, the task returns empty and so counts as success with nothing
		// to run.
		if (runnabs.length == 0) {
			return "";
		}
		this.finishRunnable = runnabs[0];
		// The error callback is kept only when exactly two Runnables are passed.
		if (runnabs.length == 2) {
			this.errorRunnable = runnabs[1];
		}

		try {
            return getData();
			
		} catch (Exception e) {
			// Any exception becomes a fixed non-empty message, which onPostExecute treats as an
			// error.
			String content = "调用数据出错，请稍后重试";
			e.printStackTrace();
			
			return content;
		}
	}

	public abstract String getData() throws Exception;

	/**
	 * Receives the non-empty result, from getData or from the exception path, before the error
	 * Runnable runs.
	 */
	public abstract void onStateError(String result);

	@Override
	protected void onPostExecute(String result) {
		if (BaseTask.progressDialog == this.ownDialog) {
			this.closeProgressDialog();
		}

		// A cancelled task skips both callbacks, though its dialog is still closed above.
		if (!this.isCancelled()) {
			if (TextUtils.isEmpty(result)) {
				if (this.finishRunnable != null) {
					this.finishRunnable.run();
				}
			} else {
				this.onStateError(result);
				if (this.errorRunnable != null) {
					this.errorRunnable.run();
				}
			}
		}
	}

	// 关闭进度对话框
	public void closeProgressDialog() {
		if (!TextUtils.isEmpty(this.preDialogMessage)
				&& BaseTask.progressDialog != null
				&& BaseTask.progressDialog.isShowing()) {
			if (this.mContext!=null) {
				try {
					BaseTask.progressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				// Cleared only when a Context exists, so a later task finds no dialog to close.
				BaseTask.progressDialog = null;
			}
		}
	}

	public String getString(int resId) {
		return this.mContext.getResources().getString(resId);
	}

}
