/*
 * Static helpers for blank-string checks, SD card state, the device id and a few HTTP GET calls
 * made through HttpConnUtil.
 */
package com.ellazo.wxntd.subway.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ellazo.wxntd.util.HttpConnUtil;

/**
 * 工具方法
 */
public class AppUtils {

	/** 天气实况、城市天气 */
	private static final String WEATHER_URL = "http://content.example/data/";

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isExistSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD 卡剩余空间（字节） */
	public static long getSDCardRemainingSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}

	/** 设备号，取不到时用 ANDROID_ID */
	public static String getImei(Context context) {
		String imei = null;
		try {
			// getDeviceId throws a SecurityException without the phone-state permission; it is
			// caught so the code can fall through to the fallback below.
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// An id that is null, empty or only whitespace is replaced with ANDROID_ID.
		if (isBlank(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei;
	}

	/** 实况：{"weatherinfo":{city,temp,time,WD,WS,…}} */
	public static String getskData(String cityid) {
		// The address is the base URL followed by "sk/", the city id and ".html", so city id 101
		// requests "sk/101.html".
		return HttpConnUtil.getHttpContent(WEATHER_URL + "sk/" + cityid + ".html");
	}

	/** 城市天气：{"weatherinfo":{weather,…}} */
	public static String getCityinfo(String cityid) {
		return HttpConnUtil.getHttpContent(WEATHER_URL + "cityinfo/" + cityid + ".html");
	}

	/** 爆料接口 GET */
	public static String getdisclose(String url) {
		return HttpConnUtil.getHttpContent(url);
	}
}
