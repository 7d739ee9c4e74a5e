package com.dorledex.gamecenter.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 解析
 */
public class JSONUtils {

	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, TypeToken<T> tt) {
		return GSON.fromJson(json, tt.getType());
	}
}
