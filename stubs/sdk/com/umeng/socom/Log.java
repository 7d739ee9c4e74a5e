// Stand-in for the Umeng common SDK (no registry serves it): its logger, writing to android.util.Log.
package com.umeng.socom;

public class Log {
	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, msg);
	}
}
