/*
 * AsyncTask base that runs getData off the UI thread, optionally behind a modal progress dialog,
 * and then acts on its string result. An empty or null result means success and runs the first
 * Runnable passed to execute. Any other result is an error message: it goes to onStateError and
 * then to the optional second Runnable. The progress dialog sits in a static field shared by all
 * tasks, so starting a new task closes a dialog that another task is still showing.
 */
package com.ellazo.wxntd.convenience;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

public abstract class BaseTask  extends AsyncTask<Runnable, Void, String>  {
	private static ProgressDialog progressDialog = null;
	/**
	 * Remembers the dialog this task created, so onPostExecute closes the shared dialog only if no
	 * later task has replaced it.
	 */
	private ProgressDialog ownDialog = null;
	private String preDialogMessage = "";
	private Runnable errorRunnable = null;
	private Runnable finishRunnable = null;
	
	protected Context mContext = null;
	
	/**
	 * @param message : 
	 * 			提示信息
	 * @param context : 
	 * 			上下文
	 */
	public BaseTask(String message, Context context) {
		preDialogMessage = message;
		this.mContext = context;
	}
	/**
	 * @param msgId : 
	 * 			提示信息资源ID
	 * @param context : 
	 * 			上下文
	 */
	public BaseTask(int msgId, Context context) {
		// the context must be set before the resource lookup
		this.mContext = context;
		preDialogMessage = getString(msgId);
	}
	
	/**
	 * @param context : 
	 * 			上下文
	 */
	public BaseTask(Context context) {
		this.mContext = context;
	}
	
	@Override
	protected void onPreExecute() {
		// With no message, as with the context-only constructor, no dialog is created at all.
		if (!TextUtils.isEmpty(preDialogMessage)) {
			if (progressDialog != null) {
				if(progressDialog.isShowing()) {
			    	closeProgressDialog();
			    }
			}
			
			progressDialog = new ProgressDialog(mContext);
			progressDialog.setTitle("");
			progressDialog.setMessage(preDialogMessage);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			ownDialog = progressDialog;
			// mContext is cast to Activity here, so a task with a message needs an Activity
			// context.
			if (mContext != null && !((Activity) mContext).isFinishing()) {
				progressDialog.show();
			}
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					BaseTask.this.cancel(true);
				}	
			});
		}
	}

	/**
	 * 这个方法由后台运行，需要执行比较费时的耗时操作放入这里
	 */
	@Override
	protected String doInBackground(Runnable... params) {
		String errorMessage = "";
		if (params.length == 0) {
			return errorMessage;
		}
		// The Runnables are stored on the worker thread and read later in onPostExecute; the
		// second one is taken only when exactly two are passed.
		finishRunnable = params[0];
		
		if (params.length == 2) {
			errorRunnable = params[1];
		}

		try {
			// Any exception from getData becomes a fixed error message, so the error path still
			// runs.
			errorMessage = getData();
		} catch (Exception e) {
			// 后台任务错误
			errorMessage = "调用数据出错，请稍后重试";
			e.printStackTrace();
		}
		return errorMessage;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if (progressDialog == ownDialog) {
			closeProgressDialog();
		}
		if (this.isCancelled()) {
			return;
		} else if (TextUtils.isEmpty(result)) {
			finishRunnable.run();
		} else {
			onStateError(result);
			if (errorRunnable != null) {
				errorRunnable.run();
			}
		}
	}
	
	
	public void closeProgressDialog() {
		if (!TextUtils.isEmpty(preDialogMessage) && progressDialog != null) {
			if (progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			progressDialog = null;
		}
	}
	
	public String getString(int ResourceId) {
		return mContext.getResources().getString(ResourceId);
	}

	
	
	/**
	 * 请求异常时执行
	 * 
	 * @param resString
	 */
	public abstract void onStateError(String resString);

	/**
	 * ①请求数据，②处理成功或错误的信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public abstract String getData() throws Exception;

}
