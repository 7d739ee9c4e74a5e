// Stand-in for the Baidu CyberPlayer SDK (no registry serves it): init only records the application context.
package com.baidu.cyberplayer.sdk;

import android.content.Context;

public class BCyberPlayerFactory {
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
