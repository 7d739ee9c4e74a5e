/*
 * Shows one Weibo post page in a WebView and lets the user comment on it or share it. onCreate
 * parses the post id and text from the "url" extra, wires the buttons and loads the page, and
 * onNewIntent repeats the parse and reload for a new link. Each page load posts a delayed timeout
 * message, which onPageFinished, onReceivedError or onDestroy cancels. Tapped network links go to
 * handleUrl, which opens emcee pages in EmceeListActivity and hands other links to an external
 * viewer. Commenting needs an app login and sharing needs a stored Sina token. Without them a
 * dialog offers login or OAuth, and onResume exchanges the OAuth PIN.
 */
package com.ellazo.wxntd.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.sina.Oauth;

import java.net.URLDecoder;

public class DetailActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private Button backButton, commentButton, shareButton;
	private Context context;
	private LinearLayout progressLayout;
	private String weiboId, url, contentText;

	private static final String URL_BASE = Constant.IP + "weibo/";
	private static final int baseUrlLength = URL_BASE.length();

	private static final String STR_TIP_NETWORK_ERROR = "网络异常，请确保其通畅";
	private static final String STR_TIP_RECEIVE_ERROR = "数据异常，无法载入";

	/**
	 * Message code for the load timeout: handleMessage matches it, and removeMessages cancels only
	 * messages with this code.
	 */
	private static final int MSG_TIME_OUT = 90;

	/**
	 * Only REQCODE_REPOST is checked in onActivityResult; REQCODE_OAUTH is stored in reqType as a
	 * flag for onResume.
	 */
	private static final int REQCODE_LOGIN = 11, REQCODE_REPOST = 12,
			REQCODE_OAUTH = 13;

	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog.
	 */
	private static final int WEIBO_NOT_LOGIN = 1, APP_NOT_LOGIN = 2;

	/**
	 * Sent as the "type" extra to WeiboRepostAcivity; TYPE_COMMENT also decides whether a result
	 * is awaited.
	 */
	private static final int TYPE_COMMENT = 0, TYPE_SHARE = 1;

	private static int TIME_OUT = 60 * 1000;// 连接超时时长

	/**
	 * Stays -1 when idle and is set to REQCODE_OAUTH when the OAuth dialog starts authorization,
	 * so the next onResume does the PIN exchange once.
	 */
	private int reqType = -1;
	private Oauth oauth;
	/**
	 * The handler is created on the main thread, so the delayed timeout can touch webView
	 * directly. It fires only if no finish or error callback removed it within TIME_OUT.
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
		setContentView(R.layout.activity_detail);
		handleIntent(getIntent());
		findView();
		initView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
		webView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		// On return from the Sina authorization started by the WEIBO_NOT_LOGIN dialog, the stored
		// PIN is traded for a token. The PIN and the flag are then reset so a later resume does
		// not repeat the exchange.
		if (reqType == REQCODE_OAUTH) {
			oauth.GetAccessToken(Constant.sinPin, this);// 用PIN换取授权
			Constant.sinPin = "0";
			reqType = -1;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending timeout stops the handler from calling stopLoading on a destroyed
		// WebView.
		finishTimeoutCheck();
		super.onDestroy();
	}

	private void handleIntent(Intent intent) {
		// Expects the URL to hold "?weiboid=" and, later, "&content="; e.g.
		// "…/pageWeiboDetail?weiboid=42&content=a%20b" gives weiboId "42" and contentText "a b",
		// and a missing "&content=" makes substring throw.
		url = intent.getStringExtra("url");// 取出url
		weiboId = url.substring(url.indexOf("?weiboid=")
				+ "?weiboid=".length(), url.indexOf("&content="));// 取出weiboId
		contentText = URLDecoder.decode(url.substring(url.indexOf("&content=")
				+ "&content=".length()));// 取出内容
	}

	private void findView() {
		backButton = (Button) findViewById(R.id.btn_back);
		commentButton = (Button) findViewById(R.id.btn_comment);
		shareButton = (Button) findViewById(R.id.btn_share);
		webView = (WebView) findViewById(R.id.web_view);
		progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
	}

	private void initView() {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every URL keeps the WebView on this page: network links are
				// rerouted and any other scheme is dropped.
				if (URLUtil.isNetworkUrl(url)) {
					handleUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each page start posts a fresh timeout, and a finish or error removes all pending
				// ones.
				showProgressBar();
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

		backButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// The load comes last so the client set above already receives onPageStarted for the first
		// page.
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
		// Only the text at offset baseUrlLength is tested, so base+"pageEmcee?..." opens
		// EmceeListActivity with the whole URL; the host part is not compared.
		if (url.startsWith("pageEmcee", baseUrlLength)) {
			// 主持人信息
			Intent intent = new Intent(context, EmceeListActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		} else {
			// 其它交给浏览器打开
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_comment:
			/* 评论 */
			if (canComment()) {
				/* 跳转至评论页面 */
				gotoRepost(TYPE_COMMENT);
			} else {
				/* 提示前往登录 */
				showDialog(APP_NOT_LOGIN);
			}
			break;
		case R.id.btn_share:
			/* 分享 */
			if (canShare()) {
				/* 跳转至发表微博页面 */
				gotoRepost(TYPE_SHARE);
			} else {
				/* 提示前往微博授权 */
				showDialog(WEIBO_NOT_LOGIN);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog;
		switch (id) {
		case APP_NOT_LOGIN:
			dialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tip)
					.setMessage(R.string.wbq_comment_no_login)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									/* 前往登录 */
									Intent intent = new Intent(context,
											LoginActivity.class);
									startActivityForResult(intent, REQCODE_LOGIN);
								}
							}).setNegativeButton(R.string.no, null).create();
			break;
		case WEIBO_NOT_LOGIN:
			dialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tip)
					.setMessage(R.string.wbq_comment_no_weibo_login)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 跳转至微博授权
									reqType = REQCODE_OAUTH;
									oauth = new Oauth("", Constant.sinaKey,
											Constant.sinaSecret, 1, 0);// 新建authoAPI
									oauth.isLogin(false);
									oauth.RequestAccessToken(DetailActivity.this);// 向新浪API请求PIN
								}
							}).setNegativeButton(R.string.no, null).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private boolean canComment() {
		System.out.println("sinaUserId->" + Constant.userId);
		// Any positive app user id counts as logged in; zero or a negative id shows the login
		// dialog.
		boolean can = Constant.userId > 0;

		return can;
	}

	private boolean canShare() {
		// The Sina token and the Sina user id must both be non-null and non-empty.
		boolean can = (Constant.sinaToken != null
				&& !"".equals(Constant.sinaToken)
				&& Constant.sinaUserId != null && !"".equals(Constant.sinaUserId));
		return can;
	}

	private void gotoRepost(int type) {
		Intent intent = new Intent(context, WeiboRepostAcivity.class);
		intent.putExtra("type", type);
		intent.putExtra("content", contentText);
		intent.putExtra("weiboId", weiboId);
		// Only comments wait for a result, so a successful comment reloads the page through
		// onActivityResult; shares return nothing.
		if (type == TYPE_COMMENT) {
			startActivityForResult(intent, REQCODE_REPOST);
		} else {
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQCODE_REPOST:
			if (resultCode == RESULT_OK) {
				// 转发回来
				// 重新load页面
				webView.clearView();// 先清view
				webView.loadUrl(url);// 再load页面
			}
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
