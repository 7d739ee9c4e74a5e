/*
 * Logs under one fixed tag; appending "" turns a null message into the text null.
 */
package com.ellazo.wxntd.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtill {

	private static final String TAG = "SZTV";

	public static void e(String msg) {
		Log.e(TAG, msg + "");
	}

	public static void i(String msg) {
		Log.i(TAG, msg + "");
	}
}
