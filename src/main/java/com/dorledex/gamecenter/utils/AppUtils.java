/*
 * Static helpers for the game center: a stable per-device tag and a short toast.
 */
package com.dorledex.gamecenter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.UUID;

/**
 * 游戏中心工具方法
 */
public class AppUtils {

	private static final String PREFS_NAME = "game_center";

	/**
	 * 设备唯一标识：ANDROID_ID，取不到时用首次生成并保存的 UUID
	 */
	public static String getOnlyTag(Context context) {
		String tag = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// The system's ANDROID_ID is used whenever it is non-empty.
		if (!TextUtils.isEmpty(tag)) {
			return tag;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		tag = prefs.getString("only_tag", "");
		if (TextUtils.isEmpty(tag)) {
			// Fallback: a random UUID with its dashes removed, 32 hex characters, created once and
			// then reused from preferences.
			tag = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("only_tag", tag).commit();
		}
		return tag;
	}

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
