/*
 * Forgiving HTTP layer: the public methods catch every exception, print it, and return an empty
 * string or 0 instead of throwing. The package-private helpers open, encode, read and copy do the
 * real work and are shared with HttpClientUtil and HttpMultipartRequest, which add their own error
 * handling. Every connection made through open gets 20-second connect and read timeouts.
 */
package com.ellazo.wxntd.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP 访问：失败时返回空字符串
 */
public class HttpConnUtil {

	private static final int TIMEOUT = 20000;

	public static boolean checkNetworkConnectionState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as disconnected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** GET */
	public static String getHttpContent(String url) {
		try {
			HttpURLConnection conn = open(url);
			// read returns an empty string for a status of 400 or above, the same result as a
			// thrown exception.
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 表单 POST */
	public static String postHttpContent(String url, Map<String, Object> form) {
		try {
			return HttpClientUtil.post(url, form, TIMEOUT, TIMEOUT);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 离线数据：与 GET 相同 */
	public static String getOfflineData(String url) {
		return getHttpContent(url);
	}

	/** 下载文件，成功返回 1，失败返回 0 */
	public static int saveFileFromWeb(String url, String path) {
		try {
			HttpURLConnection conn = open(url);
			// Any status other than 200 returns 0 before a file is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return 0;
			}
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
					copy(in, out);
				} finally {
					out.close();
				}
			} catch (Exception e) {
				// Removes the partly written file so a failed download leaves nothing at path.
				file.delete();
				throw e;
			} finally {
				in.close();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static Drawable readSD(String path) {
		return new File(path).exists() ? Drawable.createFromPath(path) : null;
	}

	static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	static String encode(Map<String, ?> form) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (form != null) {
			for (Map.Entry<String, ?> entry : form.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are URL-encoded as UTF-8, so a space becomes + and a null value
				// is sent as the text null: {q: "a b", n: null} gives q=a+b&n=null.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		return sb.toString();
	}

	static String read(HttpURLConnection conn) throws Exception {
		if (conn.getResponseCode() >= 400) {
			return "";
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		// Decodes the collected bytes as UTF-8 only after the whole body is read, so a multi-byte
		// character split across two buffers is not broken.
		return out.toString("UTF-8");
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// read returns -1 at end of stream, which ends the loop.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
