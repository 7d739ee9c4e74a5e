/*
 * Passes AsyncHttpClient's calls to a LoadDatahandler in the same order, saving each successful
 * body in private preferences under the request URL. When a request fails and that URL has a saved
 * body, the page gets onSuccess with the old data and never sees the failure.
 */
package com.dorledex.gamecenter.netUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 把 AsyncHttpClient 的结果交给 LoadDatahandler，并缓存成功的响应：
 * 请求失败而该地址有缓存时，交出缓存的数据
 */
public class LoadCacheResponseLoginouthandler {

	private static final String PREFS_NAME = "game_center_response_cache";

	private final Context context;
	private final LoadDatahandler handler;
	private String url;

	public LoadCacheResponseLoginouthandler(Context context, LoadDatahandler handler) {
		this.context = context;
		this.handler = handler;
	}

	void setUrl(String url) {
		this.url = url;
	}

	void onStart() {
		handler.onStart();
	}

	void onSuccess(String data) {
		// commit writes at once on the calling thread; the latest success for a URL replaces
		// earlier ones.
		prefs().edit().putString(url, data).commit();
		handler.onSuccess(data);
	}

	void onFailure(String error, String message) {
		String cached = prefs().getString(url, null);
		if (cached != null) {
			handler.onSuccess(cached);
		} else {
			handler.onFailure(error, message);
		}
	}

	void onFinish() {
		handler.onFinish();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
