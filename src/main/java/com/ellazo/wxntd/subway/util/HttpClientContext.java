/*
 * Sends form POSTs through HttpClientPost. executePost also strips the outer string wrapper from
 * the response text.
 */
package com.ellazo.wxntd.subway.util;

import com.ellazo.wxntd.util.HttpClientPost;

import java.io.IOException;
import java.util.HashMap;

/**
 * asmx 接口的 POST：executePost 去掉外层 &lt;string&gt; 包装，executeAllPost 返回整个响应
 */
public class HttpClientContext {

	public static String executePost(String url, HashMap<String, String> params, int connectTimeout,
			int readTimeout) throws IOException {
		String body = executeAllPost(url, params, connectTimeout, readTimeout);
		int start = body.indexOf("<string");
		if (start >= 0) {
			// For example, "<string xmlns=…>abc</string>" starts right after the first '>' and
			// ends at the last "</string>", giving "abc". When no closing tag is found, the end is
			// -1, which is less than start, so the text runs to the end of the body.
			start = body.indexOf('>', start) + 1;
			int end = body.lastIndexOf("</string>");
			body = body.substring(start, end < start ? body.length() : end);
		}
		return body;
	}

	public static String executeAllPost(String url, HashMap<String, String> params, int connectTimeout,
			int readTimeout) throws IOException {
		return HttpClientPost.executePost(url, params, connectTimeout, readTimeout);
	}
}
