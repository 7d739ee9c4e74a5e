/*
 * Form POST entry point with caller-chosen timeouts; both overloads send the same request through
 * HttpClientUtil.post and pass its IOException on.
 */
package com.ellazo.wxntd.util;

import java.io.IOException;
import java.util.Map;

/**
 * 表单 POST（可设超时），失败时抛出 IOException
 */
public class HttpClientPost {

	public static String executePost(String url, Map<String, String> params, int connectTimeout,
			int readTimeout) throws IOException {
		// An HTTP status of 400 or higher also surfaces here as an IOException.
		return HttpClientUtil.post(url, params, connectTimeout, readTimeout);
	}

	/** 爆料接口所用的形式，flag 只是调用方的标记，请求相同 */
	public static String executePost(String url, Map<String, String> params, int connectTimeout,
			int readTimeout, String flag) throws IOException {
		return executePost(url, params, connectTimeout, readTimeout);
	}
}
