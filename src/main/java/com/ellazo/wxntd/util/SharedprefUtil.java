/*
 * Reads and writes single values in the shared sztv_user_info preferences file from StaticMethod;
 * save uses commit, so the write finishes before the method returns.
 */
package com.ellazo.wxntd.util;

import android.content.Context;

/**
 * 应用公用偏好设置的读写
 */
public class SharedprefUtil {

	public static void save(Context context, String key, int value) {
		StaticMethod.getSharedPreferences(context).edit().putInt(key, value).commit();
	}

	public static void save(Context context, String key, String value) {
		StaticMethod.getSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static String get(Context context, String key, String defValue) {
		return StaticMethod.getSharedPreferences(context).getString(key, defValue);
	}
}
