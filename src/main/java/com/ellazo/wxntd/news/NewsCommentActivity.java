/*
 * Shows one news item's comment list in a WebView and posts new comments or replies to the server.
 * onCreate reads the news id, title and type from the Intent and builds the page URL from them and
 * the logged-in user id. A tap on a "reply:" link in the page records the floor, switches to reply
 * mode and, through the handler, opens the input bar. The submit button checks login and length,
 * then SubmitAsyncTask sends the text as GET parameters and, on success, reloads the page and
 * returns to publish mode. mCommentType and mFloor are the state shared between the link handler
 * and the upload task.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.Constant.NetworkFeedback;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 媒体圈某一条具体是的评论页面
 * @ClassName: NewsCommentActivity
 */
public class NewsCommentActivity extends Activity implements OnClickListener,
		OnTouchListener {

	private static final String TAG = "NewsCommentActivity";
	// 评论页面的地址
	private static final String PAGE_URL = Constant.IP + "commentNews/UserView/";
	// 提交评论信息接口
	private static final String SUBMIT_URL = Constant.URL
			+ "?method=SaveComent&type=";

	/**
	 * Used both as a path segment of the comment page URL and as the type parameter of the submit
	 * URL, so both requests name the same news category.
	 */
	private int mNewsType = NEWS_TYPE_NORMAL; // 某条新闻的类型
	private static final String COMMENT_PUBLISH = "1"; // 发表评论
	private static final String COMMENT_REPLY = "2"; // 回复评论
	/**
	 * Stays COMMENT_REPLY after a reply link is tapped until a submit succeeds, so a failed reply
	 * keeps the next submit in reply mode.
	 */
	private String mCommentType = COMMENT_PUBLISH; // 评论类型（默认是发表新评论）
	private String mId; // 当前新闻的id
	private String mTitle; // 当前新闻标题
	public static final int NEWS_TYPE_NORMAL = 1; // 普通新闻
	public static final int NEWS_TYPE_IMG = 5; // 普通图片
	public static final int NEWS_TYPE_VIDEO = 6; // 普通视频
	/**
	 * Set from the reply link and sent as relatedOrder only while mCommentType is COMMENT_REPLY.
	 */
	private String mFloor; // 评论的楼层

	private static final int MSG_NEWS_SUBMITTED = 1; // 评论发表成功
	private static final int MSG_NEWS_REPLY = 2; // 回复评论

	private TextView mSubmit; // 提交评论
	private WebView mComment; // 新闻评论内容
	private EditText mEdit; // 编辑评论内容
	private RelativeLayout mSubmitBar; // 评论布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_comment_activity);
		Intent intent = getIntent();
		mId = intent.getStringExtra("newsId");
		mTitle = intent.getStringExtra("title");
		mNewsType = intent.getIntExtra("newsType", NEWS_TYPE_NORMAL);

		findViews();
		initTopBar();
		initComment();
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

	// 绑定控件
	private void findViews() {
		mComment = (WebView) findViewById(R.id.news_comment_web);
		mEdit = (EditText) findViewById(R.id.news_comment_edit);
		mSubmit = (TextView) findViewById(R.id.news_comment_submit);
		mSubmit.setOnClickListener(this);
		mSubmitBar = (RelativeLayout) findViewById(R.id.news_comment_submitbar);
	}

	// 初始化标题栏
	private void initTopBar() {
		Button back = (Button) findViewById(R.id.news_top_bt_left);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.news_comment_title);
		title.setText(mTitle);
	}

	// 加载评论内容
	private void initComment() {
		mComment.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The page signals a reply by navigating to a reply: URL; every URL is handled
				// here and true is returned, so the WebView never loads one on its own.
				if (url.startsWith("reply:")) {
					if (Constant.userId == 0) { // 未登录
						StaticMethod.showToast(NewsCommentActivity.this, "登录后才可以发表评论");
						startActivity(new Intent(NewsCommentActivity.this,
								LoginActivity.class));
					} else {
						// "reply:" is six characters, so "reply:12" gives a floor of "12".
						mFloor = url.substring(6, url.length());
						mCommentType = COMMENT_REPLY;
						// Showing the bar is posted to the handler's queue instead of being done
						// inside the WebView callback.
						Message message = new Message();
						message.what = MSG_NEWS_REPLY;
						handler.sendMessage(message);
					}
				} else {
					// Any other link is loaded into this same WebView rather than an external
					// browser.
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		/** 显示某条新闻的评论列表 */
		String url = PAGE_URL + mNewsType + "-" + mId + ".html?";
		// Both branches write the current user id, so a guest sends "userId=0"; with type 5, id
		// "42" and user 7 the page is PAGE_URL + "5-42.html?userId=7&appVersion=...".
		if (Constant.userId == 0) {
			url += "userId=0";
		} else {
			url += "userId=" + Constant.userId;
		}
		url += "&appVersion=" + Constant.appVersion;
		Log.e(TAG + "initcomment", url);

		WebSettings webSettings = mComment.getSettings();
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		// 设置不显示滑动条
		mComment.setHorizontalScrollBarEnabled(false);
		mComment.setVerticalScrollBarEnabled(false);
		mComment.loadUrl(url);
		webSettings.setJavaScriptEnabled(true);
	}

	/**
	 * Handles only MSG_NEWS_REPLY; MSG_NEWS_SUBMITTED is never sent to it.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NEWS_REPLY:
				showCommentBar();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_comment_submit: // 提交评论
			// A guest is sent to LoginActivity and nothing is submitted.
			if (Constant.userId == 0) { // 未登录
				StaticMethod.showToast(this, "登录后才可以发表评论");
				startActivity(new Intent(NewsCommentActivity.this,
						LoginActivity.class));
				return;
			}
			String comment = mEdit.getText().toString().trim();
			// The check uses the trimmed text, so whitespace-only input counts as empty; the
			// length limit applied is 495 characters.
			if (comment == null || "".equals(comment)) {
				StaticMethod.showToastShort(this, "请输入评论内容!");
			} else if (comment.length() > 495) {
				StaticMethod.showToastShort(this, "输入内容不能超过500字");
			} else {
				// The task reads mEdit again in the background, so the text sent is the untrimmed
				// field content.
				new SubmitAsyncTask().execute();
				hideCommentBar();
			}
			break;
		}
	}

	class SubmitAsyncTask extends
			AsyncTask<String, Integer, NetworkFeedback> {
		AlertDialog dialog;
		String errorCode;
		String errorMessage; // 提供给用户的提示信息

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Non-cancelable so the user cannot act while the request runs; it is dismissed in
			// onPostExecute whatever the result.
			dialog = ProgressDialog.show(NewsCommentActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected NetworkFeedback doInBackground(String... params) {
			// Stays SUCCESS unless the response is empty, has a non-"0" errorCode or cannot be
			// parsed.
			NetworkFeedback result = NetworkFeedback.SUCCESS;
			
			// The comment is URL-encoded because it travels as a query parameter of a GET request.
			String encoderUrl = SUBMIT_URL + mNewsType + "&relateId=" + mId
					+ "&userId=" + Constant.userId + "&comment="
					+ URLEncoder.encode(mEdit.getText().toString())
					+ "&appVersion=" + Constant.appVersion;
			// Only for loginType 1 is the encoded Sina Weibo user name appended.
			if (1 == Constant.loginType) { // 新浪微博登录
				encoderUrl += "&username=";
				encoderUrl += URLEncoder.encode(Constant.sinaUserName);
			}
			if (COMMENT_REPLY.equals(mCommentType)) { // 回复评论
				encoderUrl += "&relatedOrder=" + mFloor;
			}
			Log.i(TAG, encoderUrl);
			
			String response = HttpConnUtil.getHttpContent(encoderUrl);
			Log.e(TAG, response);
			// An empty response body is treated as a network failure.
			if ("".equals(response)) {
				result = NetworkFeedback.NETWORK_FAILED;
			} else {
				try {
					JSONObject obj = new JSONObject(response);
					errorCode = obj.getString("errorCode");
					// The server reports success as errorCode "0"; any other code shows the
					// server's errorMessage to the user.
					if (!"0".equals(errorCode)) {
						errorMessage = obj.getString("errorMessage");
						result = NetworkFeedback.DATA_ERROR;
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = NetworkFeedback.DATA_ERROR;
					errorMessage = NetworkFeedback.DATA_ERROR.getValue();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(NetworkFeedback result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (result == NetworkFeedback.NETWORK_FAILED) {
				StaticMethod.showToastShort(NewsCommentActivity.this,
						result.getValue());
			} else if (result == NetworkFeedback.DATA_ERROR) {
				StaticMethod.showToastShort(NewsCommentActivity.this,
						errorMessage);
			} else {
				// RESULT_OK tells the calling activity a comment was saved.
				setResult(Activity.RESULT_OK);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
				}
				if (COMMENT_PUBLISH.equals(mCommentType)) {
					StaticMethod.showToastShort(NewsCommentActivity.this, "评论发表成功!");
				} else {
					StaticMethod.showToastShort(NewsCommentActivity.this, "评论回复成功!");
				}
				// Resetting here means the next submit is a new comment unless another reply link
				// is tapped.
				mCommentType = COMMENT_PUBLISH;
				// Reloading the page shows the new comment in the list.
				mComment.reload();
				mEdit.setText("");
			}
		}
	}

	private void showCommentBar() {
		// While attached, a touch on the WebView ends the editing state through onTouch.
		mComment.setOnTouchListener(this);
		mSubmitBar.setVisibility(View.VISIBLE);
		mEdit.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard so it appears for the focused edit field.
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Dismisses the keyboard and detaches the WebView touch listener; the submit bar is left
	 * visible.
	 */
	private void hideCommentBar() {
		mSubmitBar.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
		}
		// Detaching lets the WebView receive touches normally again.
		mComment.setOnTouchListener(null);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.news_comment_web) {
			hideCommentBar();
		}
		// Returning true consumes the event, so while this listener is attached the WebView does
		// not scroll or follow links on touch.
		return true;
	}

}
