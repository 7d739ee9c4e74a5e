/*
 * Process-wide mutable state shared through public static fields: server base addresses,
 * third-party keys, cache folders, device and screen facts, the logged-in user's tokens and
 * settings, and lists of open activities and bitmap maps. Nothing here is synchronized or
 * persisted, so values set at startup or login last only until the process ends. The nested enum
 * supplies the user-facing text for each kind of network outcome.
 */
package com.ellazo.wxntd.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局常量及运行时状态
 */
public class Constant {

	// 服务器地址
	public static String URL = "http://news.example/Json";
	public static String IP = "http://news.example/";
	public static String sztvURL = "http://news.example/sztv/";
	public static String ELECTRICITY_NEWS_URL = "http://news.example/electricity/Json";
	public static String BIANMING_NEWS_URL = "http://news.example/bianmin/";
	// 在线预约
	public static String CONVENIENCE_URL = "http://203.0.113.10:52003/";

	// 新浪微博
	public static String sinaKey = "sina-app-key";
	public static String sinaSecret = "sina-app-secret";
	public static String sinPin = "0";

	// 文件夹
	public static String IMAGE_CACHE_DIR;
	/**
	 * These folder paths, like IMAGE_CACHE_DIR above, stay null until assigned; ImageLoader falls
	 * back to the app cache folder while IMAGE_CACHE_DIR is null.
	 */
	public static String DOWNLOAD_DIR;
	public static String PLAYER_DIR;

	// 新闻字体（css 样式 news0 ~ news4）
	public static final String[] FONT_SIZE = { "0", "1", "2", "3", "4" };
	public static int NEWS_CONTENT_FONT_SIZE = 1;
	public static int NEWS_LIST_SORT_ORDER = 3;
	public static int NEWS_LIST_SORT_ORDER_POSITION = 0;

	// 设备
	public static String appVersion = "";
	public static String deviceId = "";
	public static String deviceModel = "";
	public static String osVersion = "";
	public static float density = 1;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean networkConnection;

	// 用户
	public static int userId = 0;
	public static int loginType = -1;
	public static String username = "";
	public static String password = "";
	public static String nickname = "";
	public static String phoneNum = "";
	public static String sinaToken = "";
	public static String sinaTokenSecret = "";
	public static String sinaUserId = "";
	public static String sinaUserName = "";
	public static String qqToken = "";
	public static String qqTokenSecret = "";
	public static String renrenToken = "";
	public static String renrenTokenSecret = "";
	public static String kaixinToken = "";
	public static String kaixinTokenSecret = "";
	public static String doubanToken = "";
	public static String doubanTokenSecret = "";
	/**
	 * Six flags that start all false; the array length is fixed, so only indexes 0 to 5 are valid.
	 */
	public static boolean[] boundWeibo = new boolean[6];
	public static String ELECTRICITY_USERID = "";

	// 设置
	public static int offlineDate = 0;
	public static boolean needRoadSettingTip = true;
	public static boolean needRoadAddPointTip = true;
	public static boolean needRoadAddLineTip = true;
	public static boolean needNewsContentTip = true;
	public static String localCityIdString = "101190501";
	public static String cityIdString = ",101190502,101190507,101190509";
	public static String myCityIdString = "";

	// 百度推送
	public static String appid = "";
	public static String channelid = "";
	public static String userid = "";

	// 打车
	public static boolean ORDERCANCLEOK = false;
	public static boolean TAXICHECKOK = false;
	public static int CONNECTOUTTIME = 0;

	/**
	 * These lists hold strong references to activities, so an activity stays reachable until it is
	 * removed or the list is cleared.
	 */
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static List<Activity> newsListActivities = new ArrayList<Activity>();
	public static Map<String, Bitmap> disclosureMap = new HashMap<String, Bitmap>();
	public static Map<String, Bitmap> roadMap = new HashMap<String, Bitmap>();

	/**
	 * Finishes every activity in newsListActivities, then empties the list so the finished
	 * activities are not finished again or kept reachable.
	 */
	public static void finishNewsListActivities() {
		for (Activity activity : newsListActivities) {
			activity.finish();
		}
		newsListActivities.clear();
	}

	/**
	 * 网络请求结果
	 */
	public enum NetworkFeedback {
		/**
		 * Each constant carries its user-facing message, which getValue returns.
		 */
		SUCCESS("成功"), NETWORK_FAILED("网络不给力，请稍后再试"), DATA_ERROR("数据错误"), NO_DATA("暂无数据"), NO_MORE_DATA("没有更多数据了");

		private final String value;

		NetworkFeedback(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
