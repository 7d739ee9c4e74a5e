// Stand-in for the Umeng analytics SDK (no registry serves it): records resume/pause/error-report calls locally; nothing is sent.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	private static String resumedPage;
	private static int resumeCount;
	private static int pauseCount;
	private static boolean errorReporting;

	public static void onResume(Context context) {
		resumedPage = context.getClass().getName();
		resumeCount++;
	}

	public static void onPause(Context context) {
		resumedPage = null;
		pauseCount++;
	}

	public static void onError(Context context) {
		errorReporting = true;
	}
}
