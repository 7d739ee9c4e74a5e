/*
 * Looks up a fixed code for each of thirteen city names held in a static map that is filled once
 * at class load.
 */
package com.ellazo.wxntd.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市名称与区域编码
 */
public class CityUtils {

	private static final Map<String, String> CODES = new HashMap<String, String>();

	static {
		CODES.put("南京", "3201");
		CODES.put("无锡", "3202");
		CODES.put("徐州", "3203");
		CODES.put("常州", "3204");
		CODES.put("苏州", "3205");
		CODES.put("南通", "3206");
		CODES.put("连云港", "3207");
		CODES.put("淮安", "3208");
		CODES.put("盐城", "3209");
		CODES.put("扬州", "3210");
		CODES.put("镇江", "3211");
		CODES.put("泰州", "3212");
		CODES.put("宿迁", "3213");
	}

	/** 城市名（可带“市”）的区域编码，未知城市返回 null */
	public static String getCode(String cityName) {
		if (cityName == null) {
			return null;
		}
		// Trims the name and drops one trailing 市, so "苏州市" and " 苏州 " both find the 苏州 entry; any
		// other spelling returns null.
		String name = cityName.trim();
		if (name.endsWith("市")) {
			name = name.substring(0, name.length() - 1);
		}
		return CODES.get(name);
	}
}
