/*
 * Checks whether the app is out of the foreground in two ways, each by querying ActivityManager.
 * One compares the package of the top running task with the caller's own package. The other finds
 * a running process whose name starts with a fixed prefix, then checks that process's importance
 * and the keyguard state. The two methods share no state and can be called in any order.
 */
package com.ellazo.wxntd.util.widget.baidupush;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class BackGroudProcessUtil {

	/**
	 * 应用程序运行在后台 [默认: false]
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested; an empty list falls through to false,
		// meaning not in the background.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public static boolean isBackgroundRunning(Context mContext) {
		String processName = "com.sjzntv.wxsjz";
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager keyguardManager = (KeyguardManager) mContext
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (activityManager == null) {
			return false;
		}
		// get running application processes
		List<ActivityManager.RunningAppProcessInfo> processList = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo process : processList) {
			// The first process matching the prefix decides the result on its own, and any later
			// matches are never looked at.
			if (process.processName.startsWith(processName)) {
				// Anything other than FOREGROUND or VISIBLE counts as background; a locked
				// keyguard also returns true, even for a foreground process.
				boolean isBackground = process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
				boolean isLockedState = keyguardManager
						.inKeyguardRestrictedInputMode();
				if (isBackground || isLockedState) {
					return true;
				} else {
					return false;
				}
			}
		}
		// Reached only when no running process name starts with the prefix.
		return false;
	}
}
