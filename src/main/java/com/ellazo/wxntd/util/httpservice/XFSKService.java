/*
 * Opens the app named by XFSK_PACKAGE when it is installed with a version code at least the one
 * stored under "xfsk_version", and otherwise asks CheckVersionUpdateUtils to offer its download,
 * with an update prompt or a first-install prompt.
 */
package com.ellazo.wxntd.util.httpservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ellazo.wxntd.mainPage.CheckVersionUpdateUtils;
import com.ellazo.wxntd.util.StaticMethod;

/**
 * 先锋书库：已安装且不低于服务器版本（xfsk_version）时直接打开，否则提示下载安装包
 */
public class XFSKService {

	/** 先锋书库应用的包名 */
	public static final String XFSK_PACKAGE = "com.ellazo.xfsk";

	public static void goToXfsk(Context context) {
		PackageManager pm = context.getPackageManager();
		// MyApplication 启动时从服务器取得的最新版本号
		int version = StaticMethod.getSharedPreferences(context).getInt("xfsk_version", 0);
		try {
			PackageInfo info = pm.getPackageInfo(XFSK_PACKAGE, 0);
			Intent intent = pm.getLaunchIntentForPackage(XFSK_PACKAGE);
			// An installed copy with no launch intent is treated like an outdated one and gets the
			// update prompt.
			if (info.versionCode >= version && intent != null) {
				context.startActivity(intent);
			} else {
				new CheckVersionUpdateUtils(context, 0).getBookAPK("先锋书库有新版本，是否下载更新？");
			}
		} catch (PackageManager.NameNotFoundException e) {
			new CheckVersionUpdateUtils(context, 0).getBookAPK("您即将下载先锋书库");
		}
	}
}
