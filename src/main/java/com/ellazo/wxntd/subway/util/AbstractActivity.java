/*
 * Gives subclasses the screen width, set in onCreate, plus shortcuts to the device id and to the
 * network check. Subclasses must call super.onCreate before they read screenwidth.
 */
package com.ellazo.wxntd.subway.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.ellazo.wxntd.util.HttpConnUtil;

/**
 * 公用 Activity 基类
 */
public class AbstractActivity extends Activity {

	/** 屏幕宽度（像素），onCreate 时取得 */
	protected int screenwidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// This is the width in pixels for the display's current orientation when onCreate runs; a
		// later rotation does not update it.
		screenwidth = metric.widthPixels;
	}

	public String getImei() {
		return AppUtils.getImei(this);
	}

	public boolean isNetworkAvailable() {
		return HttpConnUtil.checkNetworkConnectionState(this);
	}
}
