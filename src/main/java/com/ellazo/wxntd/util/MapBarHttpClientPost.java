/*
 * Form POST with caller-chosen timeouts, delegating to HttpClientUtil.post, which throws
 * IOException on failure or on a status of 400 and above.
 */
package com.ellazo.wxntd.util;

import java.io.IOException;
import java.util.Map;

/**
 * 地图接口的表单 POST
 */
public class MapBarHttpClientPost {

	public static String executePost(String url, Map<String, String> params, int connectTimeout,
			int readTimeout) throws IOException {
		return HttpClientUtil.post(url, params, connectTimeout, readTimeout);
	}
}
