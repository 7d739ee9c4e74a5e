/*
 * Shows a category list over a WebView of server pages. onCreate loads category 0 (all) into the
 * WebView and starts TypeTask, whose result fills the adapter on the UI thread. Picking a category
 * hides the list and reloads the WebView with that id. Link taps never navigate in place:
 * handleUrl reads the path after URL_BASE and either starts a detail or emcee screen with the URL
 * as an extra, or reloads a list page. The type button toggles the list and refetches categories
 * when it is still empty.
 */
package com.ellazo.wxntd.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.util.JSONUtils;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.weibo.adapter.WeiboTypeAdapter;
import com.ellazo.wxntd.weibo.model.WeiboType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微博圈：按分类浏览微博列表页
 */
public class WeiboquanActivity extends Activity implements View.OnClickListener {

	private static final String URL_BASE = Constant.IP + "weibo/";
	/**
	 * Offset used by handleUrl. startsWith(prefix, baseUrlLength) compares only the text after
	 * URL_BASE, so for URL_BASE + "pageEmcee?id=3" the match starts right at "pageEmcee".
	 */
	private static final int baseUrlLength = URL_BASE.length();
	private static final String URL_API = URL_BASE + "Api";
	/**
	 * The category id is appended as is. Id 0 gives the list of all categories, which onCreate
	 * loads first.
	 */
	private static final String URL_LIST = URL_BASE + "pageWeiboList?typeid=";

	private static final String STR_TIP_RECEIVE_ERROR = "数据异常，无法载入";

	private Context context;
	private WebView webView;
	private Button backButton, typeButton;
	private ListView typeListView;
	private LinearLayout progressLayout;
	private WeiboTypeAdapter typeAdapter;
	private TypeTask typeTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_weiboquan);
		findView();
		initView();
		// The category fetch runs in the background while the WebView loads the full list, so
		// neither waits for the other.
		typeTask = new TypeTask();
		typeTask.execute();
		webView.loadUrl(URL_LIST + 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	private void findView() {
		backButton = (Button) findViewById(R.id.btn_back);
		typeButton = (Button) findViewById(R.id.btn_type);
		typeListView = (ListView) findViewById(R.id.list_weibo_type);
		webView = (WebView) findViewById(R.id.web_view);
		progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
	}

	private void initView() {
		typeAdapter = new WeiboTypeAdapter(context);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WeiboType type = (WeiboType) typeAdapter.getItem(position);
				// Id 0 shows the fixed label 全部 in place of the item's title.
				typeButton.setText(type.getId() == 0 ? "全部" : type.getTitle());
				typeListView.setVisibility(View.GONE);
				webView.loadUrl(URL_LIST + type.getId());
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (URLUtil.isHttpUrl(url)) {
					handleUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressLayout.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The spinner is hidden and loading stopped before the toast, so the progress
				// layout does not stay up after an error.
				progressLayout.setVisibility(View.GONE);
				webView.stopLoading();
				StaticMethod.showToastShort(context, STR_TIP_RECEIVE_ERROR);
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		backButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
	}

	/**
	 * 与 DetailActivity 相同，只看 URL_BASE 之后的一段
	 */
	private void handleUrl(String url) {
		// intent stays null for list pages and for unknown page names, so those start no activity.
		Intent intent = null;
		if (url.startsWith("pageWeiboDetail", baseUrlLength)) {
			intent = new Intent(context, DetailActivity.class);
		} else if (url.startsWith("pageEmcee", baseUrlLength)) {
			intent = new Intent(context, EmceeListActivity.class);
		} else if (url.startsWith("pageWeiboList", baseUrlLength)) {
			// List links reload this same WebView, while detail and emcee links open a new screen
			// with the URL as the extra "url".
			webView.loadUrl(url);
		}
		if (intent != null) {
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_type:
			if (typeListView.getVisibility() == View.VISIBLE) {
				typeListView.setVisibility(View.GONE);
			} else {
				// A new fetch starts only if the list is still empty and AsyncTaskUtil reports the
				// current task finished. So a tap during a running fetch, or after a successful
				// one, sends no request. The list is shown either way and stays empty until
				// onPostExecute fills it.
				if (typeAdapter.getCount() == 0 && AsyncTaskUtil.isAsyncTaskFinished(typeTask)) {
					typeTask = new TypeTask();
					typeTask.execute();
				}
				typeListView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 取微博分类
	 */
	class TypeTask extends AsyncTask<Void, Void, ArrayList<WeiboType>> {

		/**
		 * Posts method=getWeiboType and the app version to the shared Api endpoint. Only an
		 * errorCode of 0 gives a parsed list. A non-zero code, unparseable JSON or any exception
		 * gives null, which onPostExecute reports as a network failure.
		 */
		protected ArrayList<WeiboType> doInBackground(Void... params) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("method", "getWeiboType");
			map.put("appVersion", Constant.appVersion);
			String response = HttpConnUtil.postHttpContent(URL_API, map);
			try {
				JSONObject respObj = new JSONObject(response);
				if (respObj.getInt("errorCode") == 0) {
					return JSONUtils.fromJson(respObj.getJSONArray("list").toString(),
							new TypeToken<ArrayList<WeiboType>>() {
							});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(ArrayList<WeiboType> result) {
			if (result == null) {
				StaticMethod.showToastShort(context, Constant.NetworkFeedback.NETWORK_FAILED.getValue());
			} else {
				// The list is set and the adapter notified on the UI thread, so the ListView
				// redraws with the new categories.
				typeAdapter.setTypeList(result);
				typeAdapter.notifyDataSetChanged();
			}
		}
	}
}
