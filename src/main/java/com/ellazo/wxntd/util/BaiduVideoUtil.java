/*
 * Lazily created singleton that hands a video address to an installed app that handles video, and
 * separately initializes the player library with the stored context.
 */
package com.ellazo.wxntd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.cyberplayer.sdk.BCyberPlayerFactory;

/**
 * 视频播放：交给系统的视频播放器
 */
public class BaiduVideoUtil {

	private static BaiduVideoUtil instance;
	private Context context;

	private BaiduVideoUtil(Context context) {
		this.context = context;
	}

	public static BaiduVideoUtil getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context rather than the caller's, so the singleton does not
			// keep an Activity reachable.
			instance = new BaiduVideoUtil(context.getApplicationContext());
		}
		return instance;
	}

	/** 初始化播放引擎 */
	public void checkVersion() {
		BCyberPlayerFactory.init(context);
	}

	public void playViedo(String url, String title, String shareText, String imageUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		intent.putExtra(Intent.EXTRA_TITLE, title);
		// Needed because the stored context is the application context, which can only start an
		// activity in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
