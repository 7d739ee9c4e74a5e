/*
 * Null-tolerant status checks on an AsyncTask: a null task counts as finished but neither running
 * nor pending, so callers can test a task field before the task is ever created.
 */
package com.ellazo.wxntd.util;

import android.os.AsyncTask;

/**
 * 异步任务状态
 */
public class AsyncTaskUtil {

	public static boolean isAsyncTaskFinished(AsyncTask<?, ?, ?> task) {
		return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
	}

	public static boolean isAsyncTaskRunning(AsyncTask<?, ?, ?> task) {
		return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
	}

	public static boolean isAsyncTaskPending(AsyncTask<?, ?, ?> task) {
		return task != null && task.getStatus() == AsyncTask.Status.PENDING;
	}
}
