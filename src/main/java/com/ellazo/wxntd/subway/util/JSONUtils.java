/*
 * Parses JSON with a single shared Gson instance into the type that a TypeToken captures.
 */
package com.ellazo.wxntd.subway.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Gson 解析
 */
public class JSONUtils {

	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, TypeToken<T> tt) throws IOException {
		if (json == null) {
			// A null response is turned into an IOException, so callers handle a missing response
			// the same way as a network failure.
			throw new IOException("no response");
		}
		return GSON.fromJson(json, tt.getType());
	}
}
