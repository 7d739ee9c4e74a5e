/*
 * Throwing HTTP layer: it builds requests with HttpConnUtil, turns any status of 400 or above into
 * an IOException, and wraps every other failure in IOException so callers catch a single type.
 */
package com.ellazo.wxntd.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.io.OutputStream;
import java.util.Map;

/**
 * GET / POST，失败时抛出 IOException
 */
public class HttpClientUtil {

	public static String executeGet(String url, Map<String, String> params) throws IOException {
		try {
			String query = HttpConnUtil.encode(params);
			// Joins the encoded query with ? or, when the url already has one, with &:
			// "list?page=2" plus {id: 5} becomes "list?page=2&id=5"; an empty map leaves the url
			// unchanged.
			HttpURLConnection conn = HttpConnUtil.open(query.length() == 0 ? url
					: url + (url.contains("?") ? "&" : "?") + query);
			return check(conn);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public static String executePost(String url, Map<String, String> params) throws IOException {
		// Fixed 20-second connect and read timeouts.
		return HttpClientPost.executePost(url, params, 20000, 20000);
	}

	static String check(HttpURLConnection conn) throws Exception {
		if (conn.getResponseCode() >= 400) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		return HttpConnUtil.read(conn);
	}

	static String post(String url, Map<String, ?> params, int connectTimeout, int readTimeout)
			throws IOException {
		try {
			HttpURLConnection conn = HttpConnUtil.open(url);
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			// Output must be enabled before getOutputStream, and the stream is closed before check
			// reads the response.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(HttpConnUtil.encode(params).getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return check(conn);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
