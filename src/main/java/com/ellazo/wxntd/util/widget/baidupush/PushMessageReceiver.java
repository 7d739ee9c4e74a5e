/*
 * Handles broadcasts from the Baidu push service. RECEIVE broadcasts carry bind results; on a
 * successful bind, the app, channel and user ids are stored in Constant and posted to the server's
 * push-bind endpoint on a background thread. MESSAGE broadcasts carry JSON, and news-type pushes
 * become custom status-bar notifications that open a rich-media or news detail activity. A news
 * notification is shown only when the push_info preference SETTINGS_NOTIFICATION_ENABLED is true
 * and the payload's news_id, news_type and style are all present. The notification, RemoteViews,
 * PendingIntent and manager live in instance fields shared by newsNotification and the countdown
 * Handler.
 */
package com.ellazo.wxntd.util.widget.baidupush;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.RichPushDetailActivity;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 */
public class PushMessageReceiver extends BroadcastReceiver {
	/**
	 * Values of a push's news_type: 0 opens RichPushDetailActivity and 1 opens
	 * NewsContentActivity; any other value shows nothing.
	 */
	public static final int NEWS_MEDIA = 0;
	public static final int NEWS_COMMON = 1;

	/**
	 * Style ids shared with the builder registration in BaiduPushUtil and used here to choose the
	 * notification layout; any other value shows nothing.
	 */
	public static final int BLACKCHRACTER_WHITEBACKGROUND = 1; // 黑字、白背景的通知样式
	public static final int WHITECHRACTER_BLACKBACKGROUND = 2; // 白字、黑背景的通知样式
	public static final int WHITECHRACTER_BLUEBACKGROUND = 3; // 白字、蓝背景的通知样式
	public static final int WHITECHRACTER_REDBACKGROUND = 4; // 白字、红背景的通知样式
	/**
	 * message_type values: TAXIID pushes are skipped, and only NEWSID pushes lead to a
	 * notification.
	 */
	public static final String TAXIID = "10001";
	public static final String NEWSID = "20001";

	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	/**
	 * 开机启动
	 */
	static final String action_boot = "android.intent.action.BOOT_COMPLETED";
	AlertDialog.Builder builder;
	private RemoteViews rv = null;
	private Notification notification = null;
	private NotificationManager m_NotificationManager = null;
	private PendingIntent pendingIntent = null;
	private Intent intent = null;
	private Context mContext = null;

	/**
	 * Drives a once-per-second countdown in notification 0. While Constant.ORDERCANCLEOK is false
	 * and Constant.CONNECTOUTTIME is positive, it reposts message 1 after 1000 ms and shows the
	 * count. Otherwise it writes a final status, posts and then cancels notification 0, and drops
	 * the handler. It needs rv, pendingIntent, m_NotificationManager and mContext to be set before
	 * message 1 arrives.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 1:
				if(!Constant.ORDERCANCLEOK&&Constant.CONNECTOUTTIME>0){
					//倒计时等待
					Message message = handler.obtainMessage(1);
					handler.sendMessageDelayed(message, 1000);
					
					// Post-decrement shows the current value, then lowers it: starting at 3, the
					// texts read 3, 2 and 1, and the next message, seeing 0, takes the final
					// branch.
					rv.setTextViewText(R.id.tv_count_time, "倒计时"+(Constant.CONNECTOUTTIME--));
					notification.contentView = rv;
					notification.contentIntent = pendingIntent;
					m_NotificationManager.notify(0, notification);
					
				}else{
					if(Constant.ORDERCANCLEOK){
						rv.setTextViewText(R.id.tv_count_time, "此订单完成.");
					}else{
						rv.setTextViewText(R.id.tv_count_time, "倒计时结束.");
					}
					
					notification = new Notification(R.drawable.icon,"处理订单完成", System.currentTimeMillis());
					// Zeroing the counter sends any later message 1 straight to this final branch
					// instead of restarting the countdown.
					Constant.CONNECTOUTTIME = 0;
					notification.contentView = rv;
					notification.contentIntent = pendingIntent;
					m_NotificationManager.notify(0, notification);
					NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(0);
					handler = null;
					
				}
				
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 显示消息
	 * 
	 * @param context
	 * @param news_type
	 *            新闻类型 0-富媒体消息 1-新闻消息
	 * @param style
	 *            显示样式 BLACKCHRACTER_WHITEBACKGROUND = 1; //
	 *            黑字、白背景的通知样式 WHITECHRACTER_BLACKBACKGROUND = 2; // 白字、黑背景的通知样式
	 *            WHITECHRACTER_BLUEBACKGROUND = 3; // 白字、蓝背景的通知样式
	 *            WHITECHRACTER_REDBACKGROUND = 4; // 白字、红背景的通知样式
	 * @param news_id
	 *            消息id
	 * @param news_Title
	 *            消息内容
	 */
	private void newsNotification(Context context, int news_type, int style,
			String news_id, String news_Title) {
		// One timestamp serves both as the notification's when and as the HH:mm time shown in the
		// title view.
		long when = System.currentTimeMillis();
		m_NotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.icon, news_Title, when);
		Log.e("pushmessage", news_id + "---<<");
		// The intent extras differ by type: the rich-media screen gets a fixed title and a fromset
		// marker, while the news screen gets the type and a push_message flag.
		if (news_type == NEWS_MEDIA) {
			intent = new Intent(context, RichPushDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.putExtra("newsId", news_id);
			intent.putExtra("newsTitle", "富媒体消息");
			intent.putExtra("fromset", "fromset");
		} else if (NEWS_COMMON == news_type) {
			intent = new Intent(context, NewsContentActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.putExtra("newsId", news_id);
			intent.putExtra("notice_type", news_type + "");
			intent.putExtra("push_message", "1");
		} else {
			return;
		}
		// news_id is both the PendingIntent request code and the notification id, so it must parse
		// as an int; a push with the same id replaces the earlier notification and, through
		// FLAG_UPDATE_CURRENT, its extras.
		pendingIntent = PendingIntent.getActivity(context,
				Integer.parseInt(news_id), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentIntent = pendingIntent;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND; // 默认声音
		notification.defaults |= Notification.DEFAULT_VIBRATE; // 默认震动
		// Vibration pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
		long[] vibrate = { 0, 100, 200, 300 };
		notification.vibrate = vibrate;// 自定义震动效果
		notification.defaults |= Notification.DEFAULT_LIGHTS;// 默认指示灯
		// Green LED that is on for 300 ms and off for 1000 ms; FLAG_SHOW_LIGHTS is OR-ed in so the
		// auto-cancel flag set above is kept.
		notification.ledARGB = 0xff00ff00;
		notification.ledOnMS = 300;// 亮的时间
		notification.ledOffMS = 1000;// 灭的时间
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		// An unknown style returns before anything is posted, even though the notification and
		// intent have already been built.
		if (style == BLACKCHRACTER_WHITEBACKGROUND) {
			rv = new RemoteViews(context.getPackageName(),
					R.layout.bpush_identity_white_layout);
		} else if (style == WHITECHRACTER_BLACKBACKGROUND) {
			rv = new RemoteViews(context.getPackageName(),
					R.layout.bpush_identity_black_layout);
		} else if (style == WHITECHRACTER_BLUEBACKGROUND) {
			rv = new RemoteViews(context.getPackageName(),
					R.layout.bpush_identity_blue_layout);
		} else if (style == WHITECHRACTER_REDBACKGROUND) {
			rv = new RemoteViews(context.getPackageName(),
					R.layout.bpush_identity_red_layout);
		} else {
			return;
		}

		// The content view gets the message text, and the title view gets the receive time, for
		// example "14:05".
		rv.setTextViewText(R.id.content, news_Title);
		rv.setTextViewText(R.id.title, getNowTime(when) + ""); // 设置接收的时间
		notification.contentView = rv;

		m_NotificationManager.notify(Integer.parseInt(news_id), notification);

	}

	/**
	 * Formats a millisecond timestamp as 24-hour HH:mm in the device's default time zone, using a
	 * new formatter on each call.
	 */
	public String getNowTime(long nowtime) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
		Date date = new Date();
		date.setTime(nowtime);
		String date_string = sDateFormat.format(date);
		return date_string;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The message_string extra is itself JSON holding message_string (the notification text),
		// message_type and custom_content (a nested JSON string).
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
			Log.e("message", message + "");
			String messageString = "";
			String message_type = "";
			String message_content = "";
			// A parse failure is only logged, so the later fields stay empty and the type check
			// below drops the push.
			try {
				JSONObject jsonObject = new JSONObject(message);
				messageString = jsonObject.getString("message_string");
				message_type = jsonObject.getString("message_type");
				message_content = jsonObject.getString("custom_content");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(message_type)
					&& !TAXIID.equals(message_type)) {
				if (NEWSID.equals(message_type)) {
					boolean newstrue = false;
					SharedPreferences sharedPreferences = context
							.getSharedPreferences(
									"push_info",
									Context.MODE_PRIVATE);
					// A missing preference counts as enabled, so notifications show until the
					// setting is stored as false.
					newstrue = sharedPreferences.getBoolean(
							"SETTINGS_NOTIFICATION_ENABLED", true);
					if (newstrue) {
						String news_id = "";
						String news_type = "";
						String style = "";
						try {
							JSONObject jsonObject = new JSONObject(
									message_content);
							news_id = jsonObject.getString("news_id");
							news_type = jsonObject.getString("news_type");
							style = jsonObject.getString("style");
							Log.e("pushmessage", news_id + "");
							Log.e("pushmessage", news_type + "");
							Log.e("pushmessage", style + "");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// All three fields must be non-empty, and news_type and style must also be
						// numeric for parseInt to succeed.
						if (!TextUtils.isEmpty(news_id)
								&& !TextUtils.isEmpty(news_type)
								&& !TextUtils.isEmpty(style)) {
							newsNotification(context,
									Integer.parseInt(news_type),
									Integer.parseInt(style), news_id,
									messageString);
						}
					}
				}
			}

		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {

			// error_msg is read as an int that defaults to 0, the value doGetInfo treats as
			// success; content bytes are decoded with the platform default charset.
			String method = intent
					.getStringExtra("method");
			
			int errorCode = intent.getIntExtra("error_msg", 0);
			String content = new String(intent.getByteArrayExtra("content"));
			Log.d(TAG, "onMessage: method : " + method);
			Log.d(TAG, "onMessage: result : " + errorCode);
			Log.d(TAG, "onMessage: content : " + content);
			doGetInfo(context,method, errorCode, content);
			boolean isTaxiOrder = Constant.TAXICHECKOK;
		}

	}
	
	/**
	 * Passes the logged-in user's id as uid, or an empty uid when Constant.userId is 0, meaning no
	 * login.
	 */
	private void sendToServer(Context context){
		if (Constant.userId == 0) {
			// 非登陆用户，需上传数据到服务器
 			register(Constant.appid, Constant.channelid, Constant.userid, "", 1);
		} else {
			// 是登录用户
 			register(Constant.appid, Constant.channelid, Constant.userid, Constant.userId+"", 1);

		}
	}

	/**
	 * Only successful (errorCode 0) method_bind responses are handled. Their ids are stored in
	 * Constant before sendToServer reads them back, so the assignments must come before that call.
	 */
	private void doGetInfo(Context context,String method, int errorCode,
			String content) {
		// 在这里处理result结果

		if ("method_bind".equals(method)) {
			Log.d(TAG, "Handle bind response");
			if (errorCode == 0) {
				String appid = "";
				String channelid = "";
				String userid = "";
				try {
					JSONObject jsonContent = new JSONObject(content);
					JSONObject params = jsonContent
							.getJSONObject("response_params");
					appid = params.getString("appid");
					channelid = params.getString("channel_id");
					userid = params.getString("user_id");
					
					Constant.appid = appid;
					Constant.channelid = channelid;
					Constant.userid = userid;
					
					Log.e("---->userid",userid);
					sendToServer(context);
					 
				} catch (JSONException e) {
					// All three keys are read before any assignment, so a missing key leaves
					// Constant unchanged and skips the server call.
					Log.e(TAG, "Parse bind json infos error: " + e);
				}
			}
		}  
	}


	/**
	 * 将设备信息注册用户接口
	 */
	public static void register(final String app_id, final String channel_id,
			final String user_id, final String uid, final int fixed) {
		// The POST runs on a new thread, off the main thread where onReceive runs; its result is
		// only logged and is never returned or retried.
		new Thread() {
			public void run() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("channel_id", channel_id);
				params.put("user_id", user_id);
				params.put("uid", uid);
				params.put("fixed", fixed);
				params.put("os", android.os.Build.VERSION.RELEASE);
				params.put("device", android.os.Build.BRAND);
				params.put("dorledex_version", Constant.appVersion);
				params.put("platform", 2); // 2-android
				String backData = HttpConnUtil
						.postHttpContent(Constant.IP + "mcenter/push/bind",params);
				Log.e("backData", backData + "");
				// Any non-empty response containing the character 1 is logged as success.
				if (!backData.equals("") && backData.contains("1")) {
					Log.e("backData", "backData success !");
				} else {
					Log.e("backData", "backData failed !");
				}
			};
		}.start();

	}

}
