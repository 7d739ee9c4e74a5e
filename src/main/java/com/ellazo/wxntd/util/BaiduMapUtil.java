/*
 * Keeps one process-wide map engine: init creates it only when none exists, start and stop do
 * nothing before init, and destroy releases it and clears the field so a later init builds a fresh
 * one.
 */
package com.ellazo.wxntd.util;

import android.content.Context;

import com.baidu.mapapi.BMapManager;

/**
 * 百度地图引擎（全局一个）
 */
public class BaiduMapUtil {

	private static BMapManager manager;

	public static void init(Context context) {
		if (manager == null) {
			manager = new BMapManager(context);
		}
	}

	public static BMapManager getManager() {
		return manager;
	}

	public static void start() {
		if (manager != null) {
			manager.start();
		}
	}

	public static void stop() {
		if (manager != null) {
			manager.stop();
		}
	}

	public static void destroy() {
		if (manager != null) {
			manager.destroy();
			manager = null;
		}
	}
}
