// Stand-in for the Baidu push SDK (no registry serves it): there is no push service process to restart.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushConstants {
	public static void restartPushService(Context context) {
	}
}
