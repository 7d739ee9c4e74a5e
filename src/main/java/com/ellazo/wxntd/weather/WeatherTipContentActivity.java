/*
 * Displays a server tip page in a WebView and lets the user step its text size. onCreate wires the
 * buttons and configures the WebView and its clients. It then loads a page built from Constant.IP,
 * the "tipId" extra and the app version. The size is the shared index
 * Constant.NEWS_CONTENT_FONT_SIZE. changeFontSize applies it by injected JavaScript, updates the
 * buttons and saves it, and runs at setup, after each page load and after each size click. Back
 * walks the WebView history before closing.
 */
package com.ellazo.wxntd.weather;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;

public class WeatherTipContentActivity extends Activity implements View.OnClickListener {

	private Button mBackButton;

	private ImageView mFontSmallButton;

	private ImageView mFontBigButton;

	private String mUrlString;

	private String mTipId;

	private WebView mWebView;

	private WebSettings mWebSettings;

	private ProgressBar mProgressBar;

	private final String TAG = "WeatherTipContentActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_tip_content);
		findView();
		// initView must run first: changeFontSize in setWebView removes the listener from a size
		// button already at its limit, and running initView later would restore it.
		initView();
		setWebView();
		mTipId = getIntent().getStringExtra("tipId");
		mUrlString = Constant.IP + "zhiduoxing/Clientview/" + mTipId + ".html" + "?appVersion=" + Constant.appVersion;
		Log.i(TAG, mUrlString);
		mWebView.loadUrl(mUrlString);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findView() {
		mBackButton = (Button) findViewById(R.id.weather_tip_content_top_back);
		mFontSmallButton = (ImageView) findViewById(R.id.weather_tip_content_bottom_font_small);
		mFontBigButton = (ImageView) findViewById(R.id.weather_tip_content_bottom_font_big);
		mWebView = (WebView) findViewById(R.id.weather_tip_content_webview);
		mWebSettings = mWebView.getSettings();
		mProgressBar = (ProgressBar) findViewById(R.id.weather_tip_content_progressBar);
	}

	private void initView() {
		mBackButton.setOnClickListener(this);
		mFontSmallButton.setOnClickListener(this);
		mFontBigButton.setOnClickListener(this);
	}

	private void setWebView() {
		changeFontSize();
		// Needed for the javascript: URL in changeFontSize to change the page.
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setBuiltInZoomControls(false);
		mWebSettings.setCacheMode(WebSettings.LOAD_NORMAL);
		mWebView.requestFocus();
		// 设置进度条
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// WebView reports 0–100 while Activity.setProgress takes 0–10000: 50 becomes 5000.
				WeatherTipContentActivity.this.setProgress(progress * 100);
				mProgressBar.setProgress(progress);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {

			// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 如果url不是流媒体地址，给view加载此url
				if (!url.startsWith("rtsp:")) {
					view.loadUrl(url);
				}
				// Returning true for every link keeps navigation inside this WebView; rtsp: links
				// are not loaded at all.
				return true;
			}

			// 加载结束时，移除progressbar，同时重置进度
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The 'contid' element exists only after loading, so the size class is reapplied
				// for every page, followed links included.
				changeFontSize();
				mProgressBar.setVisibility(View.GONE);
				mProgressBar.setProgress(0);
			}

			// 加载开始时，显示progressbar
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mProgressBar.setVisibility(View.VISIBLE);
			}

			// 加载失败时，toast提示请检查网络连接
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mProgressBar.setVisibility(View.GONE);
				StaticMethod.showToast(WeatherTipContentActivity.this, "网络连接异常，请稍候重试。");
			}
		});
		// 设置进度条
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				WeatherTipContentActivity.this.setProgress(progress * 100);
				mProgressBar.setProgress(progress);
			}
		});
	}

	/**
	 * 根据全局变量NEWS_CONTENT_FONT_SIZE的大小改变正文字体大小 0表示最小，4表示最大
	 */
	private void changeFontSize() {
		// 设置网页的字体大小
		mWebView.loadUrl("javascript:document.getElementById('contid').className='news" + Constant.FONT_SIZE[Constant.NEWS_CONTENT_FONT_SIZE]
				+ "'");
		// 设置增减字体按钮的显示
		switch (Constant.NEWS_CONTENT_FONT_SIZE) {
		// Only the edges of the range 0–4 change the buttons: at 0 the minus button is greyed out
		// and loses its listener, and at 4 the plus button does. Stepping to 1 or 3 restores the
		// button an edge disabled. Level 2 changes nothing, since it is reached from 1 or 3, where
		// both buttons already work.
		case 0:
			mFontSmallButton.setImageResource(R.drawable.news_content_buttom_font_minus_disable);
			mFontSmallButton.setOnClickListener(null);
			break;
		case 1:
			mFontSmallButton.setImageResource(R.drawable.news_content_buttom_font_minus_xml);
			mFontSmallButton.setOnClickListener(this);
			break;
		case 3:
			mFontBigButton.setImageResource(R.drawable.news_content_buttom_font_add_xml);
			mFontBigButton.setOnClickListener(this);
			break;
		case 4:
			mFontBigButton.setImageResource(R.drawable.news_content_buttom_font_add_disable);
			mFontBigButton.setOnClickListener(null);
			break;
		}
		// 将新的字体大小保存到配置文件
		SharedPreferences userInfo = StaticMethod.getSharedPreferences(this);
		userInfo.edit().putInt("newsContentFontSize", Constant.NEWS_CONTENT_FONT_SIZE).commit();
	}

	// 复写该方法可以使点击返回键退出当前webview界面 而不是退出activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history steps back a page. Any other key, and back with no history, clears the
		// WebView cache, disk files included, before the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		} else {
			mWebView.clearCache(true);
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weather_tip_content_top_back:
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				mWebView.clearCache(true);
				finish();
			}
			break;
		case R.id.weather_tip_content_bottom_font_small:
			// No bounds check is made, because each button's listener is removed at its own limit.
			Constant.NEWS_CONTENT_FONT_SIZE--;
			changeFontSize();
			break;
		case R.id.weather_tip_content_bottom_font_big:
			Constant.NEWS_CONTENT_FONT_SIZE++;
			changeFontSize();
			break;
		}
	}
}
