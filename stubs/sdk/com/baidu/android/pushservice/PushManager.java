// Stand-in for the Baidu push SDK (no registry serves it): keeps the started/stopped state and the notification builders; startWork also sends the bind answer broadcast to this app.
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PushManager {
	private static final String BIND_CONTENT =
			"{\"response_params\":{\"appid\":\"local\",\"channel_id\":\"local-channel\",\"user_id\":\"local-user\"}}";

	private static final Map<Integer, CustomPushNotificationBuilder> builders =
			new HashMap<Integer, CustomPushNotificationBuilder>();
	private static boolean started;

	/**
	 * loginType and apiKey are ignored: every call reports a successful bind (error 0) with the
	 * same fixed ids, where the SDK checks the key.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		started = true;
		Intent bind = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		bind.setPackage(context.getPackageName());
		bind.putExtra("method", "method_bind");
		bind.putExtra("error_msg", 0);
		bind.putExtra("content", BIND_CONTENT.getBytes(StandardCharsets.UTF_8));
		context.sendBroadcast(bind);
	}

	public static void stopWork(Context context) {
		started = false;
	}

	public static void resumeWork(Context context) {
		started = true;
	}

	public static boolean isPushEnabled(Context context) {
		return started;
	}

	public static boolean isConnected(Context context) {
		return started;
	}

	public static void activityStarted(Activity activity) {
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		builders.put(id, builder);
	}
}
