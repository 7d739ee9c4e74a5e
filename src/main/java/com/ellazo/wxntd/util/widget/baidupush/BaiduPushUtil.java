/*
 * Wraps the Baidu push SDK's PushManager for starting, stopping, resuming and querying the push
 * service, and registers four custom notification styles. startWork reads the API key from
 * manifest meta-data through Utils.getMetaValue and starts the service with the application
 * context. registerBaiduPushStyle installs one CustomPushNotificationBuilder per style under the
 * style ids declared in PushMessageReceiver. PushMessageReceiver.newsNotification picks its
 * layouts by those same ids, so the id-to-layout pairs here must match the ones there.
 */
package com.ellazo.wxntd.util.widget.baidupush;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.ellazo.wxntd.R;

import java.util.List;

public class BaiduPushUtil {
	/**
	 * 开启百度推送服务
	 */
	public static void startWork(Context mContext) {
		System.out.println("startWork");
		// The application context is passed so a short-lived Activity context is not handed to the
		// SDK; the key is looked up under the meta-data name api_key.
		PushManager.startWork(mContext.getApplicationContext(),
				0,
				Utils.getMetaValue(mContext, "api_key"));
	}

	/**
	 * 停止百度推送
	 */
	public static void stopBaiduPushService(Context mContext) {
		PushManager.stopWork(mContext);
	}

	/**
	 * 恢复百度推送服务
	 */
	public static void resumeBaiduPushService(Context mContext) {
		PushManager.resumeWork(mContext);
	}

	/**
	 * 百度推送服务是否在启用状态
	 */
	public static boolean isPushServiceEnabled(Context mContext) {
		return PushManager.isPushEnabled(mContext);
	}

	/**
	 * 百度推送服务是否在连接状态
	 */
	public static boolean isPushServiceConnected(Context mContext) {
		return PushManager.isConnected(mContext);
	}

	/**
	 * Reports whether the Baidu PushService class is among the first 100 running services that
	 * ActivityManager returns. The loop keeps scanning after a match and logs each hit, and an
	 * empty list leaves the result false.
	 */
	public static boolean adjustServiceStart(Context mContext) {
		ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> mRunningServiceInfos = myManager
				.getRunningServices(100);
		boolean isStart = false;
		for (int i = 0; i < mRunningServiceInfos.size(); i++) {
			// The match is on class name only, so it does not check which package hosts the
			// service.
			if ("com.baidu.android.pushservice.PushService".equals(mRunningServiceInfos.get(i).service.getClassName())) {
				Log.e("PushService", "百度服务已经启动-- PushService");
				isStart = true;
			}
		}
		return isStart;
	}

	/**
	 * setNotificationBuilder 接口可以设置4种通知样式
	 * 注册
	 */
	public static void registerBaiduPushStyle(Context mContext) {

		// Each call registers one builder under its own style id, so the order of these calls does
		// not matter.
		indetifyShowStyle_WHITE(mContext);
		indetifyShowStyle_BLACK(mContext);
		indetifyShowStyle_BLUE(mContext);
		indetifyShowStyle_RED(mContext);
	}

	/**
	 * 白底黑字
	 */
	public static void indetifyShowStyle_WHITE(Context mContext) {
		// The layout plus the icon, title and content view ids tell the SDK where to put each
		// field; all four styles share these view ids and differ only in layout.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				R.layout.bpush_identity_white_layout, R.id.icon, R.id.title,
				R.id.content);

		// Auto-cancel clears the notification once it is tapped, and sound and vibration use the
		// system defaults.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(R.drawable.simple_notification_icon);
		cBuilder.setLayoutDrawable(R.drawable.simple_notification_icon);

		// Registered under id 1, the same value PushMessageReceiver uses to choose the white
		// layout.
		PushManager.setNotificationBuilder(mContext,
				PushMessageReceiver.BLACKCHRACTER_WHITEBACKGROUND, cBuilder);
	}

	/**
	 * 黑底白字
	 */
	public static void indetifyShowStyle_BLACK(Context mContext) {
		// Same setup as the white style, with the black layout registered under id 2.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				R.layout.bpush_identity_black_layout, R.id.icon, R.id.title,
				R.id.content);
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(R.drawable.simple_notification_icon);
		cBuilder.setLayoutDrawable(R.drawable.simple_notification_icon);

		PushManager.setNotificationBuilder(mContext,
				PushMessageReceiver.WHITECHRACTER_BLACKBACKGROUND, cBuilder);
	}

	/**
	 * 蓝底白字
	 */
	public static void indetifyShowStyle_BLUE(Context mContext) {
		// Same setup as the white style, with the blue layout registered under id 3.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				R.layout.bpush_identity_blue_layout, R.id.icon, R.id.title,
				R.id.content);

		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(R.drawable.simple_notification_icon);
		cBuilder.setLayoutDrawable(R.drawable.simple_notification_icon);

		PushManager.setNotificationBuilder(mContext,
				PushMessageReceiver.WHITECHRACTER_BLUEBACKGROUND, cBuilder);
	}

	/**
	 * 红底白字
	 */
	public static void indetifyShowStyle_RED(Context mContext) {
		// Same setup as the white style, with the red layout registered under id 4.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				R.layout.bpush_identity_red_layout, R.id.icon,
				R.id.title, R.id.content);

		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(R.drawable.simple_notification_icon);
		cBuilder.setLayoutDrawable(R.drawable.simple_notification_icon);

		PushManager.setNotificationBuilder(mContext,
				PushMessageReceiver.WHITECHRACTER_REDBACKGROUND, cBuilder);
	}

}
