/*
 * Shows a pushed rich-media page in a WebView and turns taps on links inside it into native
 * screens. initView builds the page address from the newsId extra, loads it and installs a
 * WebViewClient whose shouldOverrideUrlLoading reads an id, a type and a title from each tapped
 * link and starts the matching news, image, video or subject screen. The same client shows the
 * progress bar while a page loads and hides it on finish or error. The back button and the back
 * key both go through closeActivity, which either just finishes or, when the screen was not opened
 * from settings, records screen metrics and opens MainPageActivity.
 */
package com.ellazo.wxntd.mainPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.NewsImageNewsDetailActivity;
import com.ellazo.wxntd.news.NewsSubjectDetailActivity;
import com.ellazo.wxntd.news.model.ImageNewsListItemModel;
import com.ellazo.wxntd.news.viedo.VideoNewsDetailsActivity;
import com.ellazo.wxntd.news.viedo.VideoNewsModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;

import java.net.URLDecoder;

public class RichPushDetailActivity extends Activity{
	
	private final String TAG = "RichPushDetailActivity";
	private Button mBackButton;
	private TextView mTitleTextView;
	private WebView mWebView;
	private String mContentURlString;
	private String mTitle;
	private String mId;
	/**
	 * These hold the values parsed from the most recently tapped link.
	 */
	private String fromset;
	private ProgressBar mProgressBar;
	private String mIdString;
	private String mTitleString;
	private int mType;
	/**
	 * These codes are compared with the second value of a tapped link; type 5 has no case and
	 * falls to default.
	 */
	private final int TYPE_NORMAL_NEWS = 1;
	private final int TYPE_IMAGE_NEWS = 2;
	private final int TYPE_VIDEO_NEWS = 3;
	private final int TYPE_SUBJECT = 4;
	private final int TYPE_PROGRAM = 5;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_rich_push_detail_activity);
		findView();
		initView();
	}
	
	//友盟统计
	@Override
	protected void onResume() {
		// 友盟统计
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}
	
	private void findView(){
		mBackButton = (Button) findViewById(R.id.news_rich_push_detail_top_back);
		mTitleTextView = (TextView) findViewById(R.id.news_rich_push_detail_top_title);
		mWebView = (WebView) findViewById(R.id.news_rich_push_detail_webview);
		mProgressBar = (ProgressBar) findViewById(R.id.news_rich_push_detail_progressbar);
	}
	
	private void initView(){
		Intent intent = getIntent();
		mId = intent.getStringExtra("newsId");
		mTitle = intent.getStringExtra("newsTitle");
		// For newsId "123" the address is Constant.IP + "news/Clientview/123.html?appVersion=" +
		// the app version + "&type=RichMedia".
		mContentURlString = Constant.IP + "news/Clientview/" + mId
		+ ".html?appVersion="+Constant.appVersion+"&type=RichMedia";
		Log.e("mContentURlString",mContentURlString + "");
		mTitleTextView.setText(mTitle);
		mWebView.loadUrl(mContentURlString);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// After the prefix is removed, the rest is read by position as three &-separated
				// key=value pairs, id, type and title; the keys themselves are not checked.
				String dw = url.replace(Constant.IP +"news/viewRichMedia?aciton=Phone&", "");
				try {
					// For a remainder of "id=42&type=2&title=Hello" this gives mIdString "42",
					// mType 2 and mTitleString "Hello".
					mIdString = dw.split("&")[0].split("=")[1];
					mType = Integer.parseInt(dw.split("&")[1].split("=")[1]);
					mTitleString = URLDecoder.decode(dw.split("&")[2].split("=")[1]);
				} catch (RuntimeException e) {
					Log.w(TAG, "unrecognized link: " + url);
					return true;
				}
				Log.i(TAG, dw);
				Log.i(TAG, mIdString);
				Log.i(TAG, mType + "");
				Log.i(TAG, mTitleString);
				Intent newintent = new Intent();
				switch (mType) {
				case TYPE_NORMAL_NEWS:
					newintent.putExtra("newsId", mIdString);
					newintent.putExtra("newsTitle", mTitleString);
					newintent.putExtra("channelName", "推送");
					newintent.setClass(RichPushDetailActivity.this, NewsContentActivity.class);
					RichPushDetailActivity.this.startActivity(newintent);
					break;
				case TYPE_IMAGE_NEWS:
					// Only id and title come from the link; the image source is empty and type is
					// 0.
					ImageNewsListItemModel mImageNewsListItemModel = new ImageNewsListItemModel();
					mImageNewsListItemModel.setNewsIdString(mIdString);
					mImageNewsListItemModel.setNewsTitleString(mTitleString);
					mImageNewsListItemModel.setImageSrcString("");
					mImageNewsListItemModel.setType(0);
					newintent.putExtra("ImageNewsListItemModel", mImageNewsListItemModel);
					newintent.setClass(RichPushDetailActivity.this, NewsImageNewsDetailActivity.class);
					RichPushDetailActivity.this.startActivity(newintent);
					break;
				case TYPE_VIDEO_NEWS:

					// The video model carries only id and title; every other field is empty or
					// zero.
					VideoNewsModel videoNewsModel = new VideoNewsModel();
					videoNewsModel.setId(mIdString);
					videoNewsModel.setTitle(mTitleString);
					videoNewsModel.setContent("");
					videoNewsModel.setImgSrc("");
					videoNewsModel.setLength(0);
					videoNewsModel.setTime("");
					videoNewsModel.setRecImgSrc("");

					newintent.putExtra("model", videoNewsModel);
					newintent.setClass(RichPushDetailActivity.this,VideoNewsDetailsActivity.class);
					RichPushDetailActivity.this.startActivity(newintent);
					break;
				case TYPE_SUBJECT:
					newintent.putExtra("subjectId", mIdString);
					newintent.putExtra("subjectTitle", mTitleString);
					newintent.setClass(RichPushDetailActivity.this, NewsSubjectDetailActivity.class);
					RichPushDetailActivity.this.startActivity(newintent);
					break;
				default:
					break;
				}
				// True is returned for every parsed link, including unknown types, so the WebView
				// never opens these links itself.
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgressBar.setVisibility(View.GONE);
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Shown at each page start and hidden by onPageFinished or onReceivedError.
				mProgressBar.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mProgressBar.setVisibility(View.GONE);
				StaticMethod.showToast(RichPushDetailActivity.this, "网络连接异常，请稍后重试。");
			}
			
		});
		mBackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
	}
	
	/**
	 * 用于关闭当前Activity
	 */
	private void closeActivity() {

		// 如果fromset为"fromset", 表示从“设置”跳转过来的
		if("fromset".equals(getIntent().getStringExtra("fromset")))
		{
			// When opened from settings, closing just returns to the previous screen.
			this.finish();
		}
		else
		{
			// Screen density and width are stored in Constant before the main page is opened.
			DisplayMetrics metric = new DisplayMetrics();
			Display display = getWindowManager().getDefaultDisplay();
			display.getMetrics(metric);
			Constant.density = metric.density;
			Constant.screenWidth = display.getWidth();
			
			//拉起主程序
			Intent intent = new Intent(RichPushDetailActivity.this, MainPageActivity.class);
			startActivity(intent);
			RichPushDetailActivity.this.finish();
		}
		
	}

		/** 重写返回键事件 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				closeActivity();

				break;
			default:
				break;
			}
			// The back key still reaches super.onKeyDown after closeActivity has run.
			return super.onKeyDown(keyCode, event);
		}
}
