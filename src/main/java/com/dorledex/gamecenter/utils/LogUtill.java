package com.dorledex.gamecenter.utils;

import android.util.Log;

/**
 * 游戏中心日志
 */
public class LogUtill {

	private static final String TAG = "GameCenter";

	public static void e(String msg) {
		Log.e(TAG, msg + "");
	}
}
