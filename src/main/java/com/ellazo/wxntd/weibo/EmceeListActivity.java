/*
 * Shows a host's Weibo list page in a WebView, titled with the host name taken from the "url"
 * extra. onCreate parses the name, sizes the title and loads the page, and onNewIntent repeats all
 * three for a new link. Page loads post a delayed timeout message, which the finish and error
 * callbacks and onDestroy cancel. Tapped plain http links whose path after the base starts with
 * pageWeiboDetail open DetailActivity; every other link is ignored.
 */
package com.ellazo.wxntd.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.TextViewUtil;

import java.net.URLDecoder;

public class EmceeListActivity extends Activity implements View.OnClickListener {
	private WebView webView;
	private Button backButton;
	private Context context;
	private LinearLayout progressLayout;
	private TextView titleText;
	private String url, emceeName;

	private static final String URL_BASE = Constant.IP + "weibo/";
	/**
	 * Offset of the path segment that handleUrl tests: the length of Constant.IP plus "weibo/".
	 */
	private static final int baseUrlLength = URL_BASE.length();

	private static final String STR_PAGE_WEIBO_DETAIL = "pageWeiboDetail",
			STR_EMCEE_NAME = "emceename";

	private static final String STR_TIP_NETWORK_ERROR = "网络异常，请确保其通畅";
	private static final String STR_TIP_RECEIVE_ERROR = "数据异常，无法载入";

	private static final int MSG_TIME_OUT = 90;

	private static int TIME_OUT = 60 * 1000;// 连接超时时长

	/**
	 * Fires only if a page has not finished or failed within TIME_OUT; it then stops loading and
	 * shows a network-error toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIME_OUT:
				// 提示联网超时
				webView.stopLoading();
				StaticMethod.showToastShort(context, STR_TIP_NETWORK_ERROR);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_emcee_list);
		handleIntent(getIntent());
		findView();
		initView();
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

	@Override
	protected void onDestroy() {
		finishTimeoutCheck();
		super.onDestroy();
	}

	private void handleIntent(Intent intent) {
		url = intent.getStringExtra("url");// 取出url
		// Takes everything after "emceename" plus one character (the "="), decodes it and appends
		// a fixed suffix; e.g. "...&emceename=A%20B" yields "A B" followed by the suffix. If the
		// key is absent, indexOf returns -1 and the cut starts at offset 9.
		emceeName = URLDecoder.decode(url.substring(url.indexOf(STR_EMCEE_NAME)
				+ STR_EMCEE_NAME.length() + 1))
				+ "的微博";// 取出主持人名字
	}

	/**
	 * A new link reuses this instance: the title field is re-parsed, the title text is set again
	 * and the page reloaded.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
		initTitleText();
		webView.loadUrl(url);
	}

	private void findView() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		webView = (WebView) findViewById(R.id.web_view);
		progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
	}

	private void initView() {
		initTitleText();
		backButton.setOnClickListener(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// isHttpUrl rejects https, so those links reach the return and are dropped;
				// returning true keeps the WebView on the current page.
				if (URLUtil.isHttpUrl(url)) {
					handleUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgressBar();
				// Same timeout scheme as the detail screen: each page start posts a timeout, and a
				// finish or error removes them all.
				startTimeoutCheck();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hide progress bar
				hideProgressBar();
				finishTimeoutCheck();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				hideProgressBar();
				finishTimeoutCheck();
				webView.stopLoading();
				webView.clearView();
				StaticMethod.showToastShort(context, STR_TIP_RECEIVE_ERROR);
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);

		load(url);
	}

	private void load(String url) {
		webView.loadUrl(url);
	}

	private void showProgressBar() {
		progressLayout.setVisibility(View.VISIBLE);
	}

	private void hideProgressBar() {
		progressLayout.setVisibility(View.GONE);
	}

	private void handleUrl(String url) {
		// Only the text at offset baseUrlLength is compared, and nothing happens for a link whose
		// segment does not start with pageWeiboDetail.
		if (url.startsWith(STR_PAGE_WEIBO_DETAIL, baseUrlLength)) {
			// 微博详细
			Intent intent = new Intent(context, DetailActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

	private void initTitleText() {
		// The title budget is 186 dp in pixels, e.g. 279 px at density 1.5.
		float maxTextWidth = 186 * Constant.density;
		TextViewUtil.autoChangeTextSize(titleText, maxTextWidth, emceeName, 19,
				17, null);
		// When the name is still too wide after the size adjustment, the title gets a wider cap
		// and moves beside the back button.
		if (TextViewUtil.isTextOverLong(titleText.getPaint(), maxTextWidth,
				emceeName)) {
			// The cast applies to density before the multiplication, so density 1.5 gives 320 * 1
			// = 320 px.
			titleText.setMaxWidth(320 * (int) Constant.density);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleText
					.getLayoutParams();
			// A value of 0 removes the CENTER_VERTICAL rule from the params.
			lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			lp.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
			titleText.setLayoutParams(lp);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void startTimeoutCheck() {
		/* 开始超时计时 */
		handler.sendEmptyMessageDelayed(MSG_TIME_OUT, TIME_OUT);
	}

	private void finishTimeoutCheck() {
		/* 结束超时计时 */
		handler.removeMessages(MSG_TIME_OUT);
	}
}
