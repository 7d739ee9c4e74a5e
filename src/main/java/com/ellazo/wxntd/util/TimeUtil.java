/*
 * Formats and reformats dates with a new SimpleDateFormat on each call, so no formatter is shared
 * between calls or threads.
 */
package com.ellazo.wxntd.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式转换
 */
public class TimeUtil {

	/**
	 * 毫秒数转为北京时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNowTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Fixed UTC+8 offset, so the result does not depend on the device's own time zone.
		format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		return format.format(new Date(millis));
	}

	/**
	 * “2013年5月1日”或“2013年05月01日”转为 yyyy-MM-dd；不是这种格式时原样返回，由调用者的解析报错
	 */
	public static String getDateTime(String dateString) {
		try {
			Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(dateString);
			return new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (ParseException e) {
			return dateString;
		}
	}
}
