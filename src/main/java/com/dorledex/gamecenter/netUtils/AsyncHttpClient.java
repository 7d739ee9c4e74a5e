/*
 * Sends form POST requests on a shared thread pool and hands the results to a
 * LoadCacheResponseLoginouthandler on the main thread, in the order onStart, then onSuccess or
 * onFailure, then onFinish. post files each request under its Context, so cancelRequests can flag
 * and cancel every request of a page at once. The flag is read inside the main-thread callback, so
 * callbacks that run after cancellation report nothing. execute builds the URL-encoded body, sends
 * it, and returns the response as UTF-8 text.
 */
package com.dorledex.gamecenter.netUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 异步 HTTP 请求：在后台线程请求，回调在主线程；可按页面取消
 */
public class AsyncHttpClient {

	/**
	 * Shared by all clients; a cached pool adds threads as needed, so requests do not queue behind
	 * each other.
	 */
	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	private final int connectTimeout;
	private final int readTimeout;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Weak keys let a finished page's entry be collected even if cancelRequests is never called;
	 * every access holds the map's lock.
	 */
	private final Map<Context, List<Request>> requests = new WeakHashMap<Context, List<Request>>();

	public AsyncHttpClient(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/**
	 * 表单方式提交 params，Content-Type 为 contentType（调用方不传请求头 headers）
	 */
	public void post(Context context, final String url, Map<String, String> headers,
			final Map<String, Object> params, final String contentType,
			final LoadCacheResponseLoginouthandler handler) {
		final Request request = new Request();
		synchronized (requests) {
			List<Request> list = requests.get(context);
			if (list == null) {
				list = new ArrayList<Request>();
				requests.put(context, list);
			}
			list.add(request);
		}
		// The handler holds one URL, which becomes its cache key, so it reflects whatever URL it
		// was last given.
		handler.setUrl(url);
		handler.onStart();
		request.future = POOL.submit(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					body = execute(url, params, contentType);
				} catch (Exception e) {
					// Any failure, including an HTTP code of 400 or above, becomes the exception's
					// text, passed to onFailure with a fixed user message.
					error = String.valueOf(e);
				}
				final String data = body;
				final String fail = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked when the callback runs, so a request cancelled after its network
						// call finished skips onFinish too.
						if (request.cancelled) {
							return;
						}
						if (fail == null) {
							handler.onSuccess(data);
						} else {
							handler.onFailure(fail, "网络不给力，请稍后再试");
						}
						handler.onFinish();
					}
				});
			}
		});
	}

	/**
	 * 取消该页面发出的请求，取消后不再回调
	 */
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		synchronized (requests) {
			// Removing the list means a second cancel does nothing, and later posts for the page
			// start a new list.
			List<Request> list = requests.remove(context);
			if (list != null) {
				for (Request request : list) {
					request.cancelled = true;
					// With mayInterruptIfRunning false a running call still completes, but the
					// flag silences its callbacks.
					request.future.cancel(mayInterruptIfRunning);
				}
			}
		}
	}

	private String execute(String url, Map<String, Object> params, String contentType) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", contentType);
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are URL-encoded as UTF-8, and a null value becomes the text
				// "null"; e.g. a=1 and b="x y" give a=1&b=x+y, in the map's order.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(form.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			// Codes below 400 count as success and their body is read.
			if (code >= 400) {
				throw new Exception("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try {
				byte[] b = new byte[8192];
				int n;
				while ((n = in.read(b)) > 0) {
					buffer.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			// Decoded as UTF-8 whatever charset the response declares.
			return buffer.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Per-request handle: the Future used to cancel the call, and a volatile flag read by the
	 * main-thread callback.
	 */
	private static class Request {
		Future<?> future;
		volatile boolean cancelled;
	}
}
