/*
 * Routes links tapped in a WebView and reports progress to a caller-supplied ProgressBar and
 * Handler. Links ending in "mp4" open the video player, image links are downloaded on a background
 * thread, "tel:" links open the dialer, and everything else loads in the same view. Download
 * results and load errors reach the Handler as the what codes 2 to 5 declared here.
 */
package com.ellazo.wxntd.util.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.baidu.cyberplayer.sdk.BCyberPlayerFactory;
import com.ellazo.wxntd.util.BaiduVideoUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;

import java.io.File;

public class MyWebViewClient extends WebViewClient {
	private Context mContext;
	private ProgressBar mProgressBar;
	private Handler mHandler;
	private final String TAG = "WebViewClient";

	public static final int DOWNLOAD_FILE_SUCCESS = 2;
	public static final int DOWNLOAD_FILE_ERROR = 3;
	public static final int FILE_EXITS = 4;
	public static final int FAIL_SHOW = 5;

	public MyWebViewClient(Context context, ProgressBar progressBar,
			Handler handler) {
		super();
		BCyberPlayerFactory.init(context);
		this.mContext = context;
		this.mProgressBar = progressBar;
		this.mHandler = handler;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		// Returning true below means the WebView never loads a URL on its own, so each branch has
		// to do its own handling.
		if (url.endsWith("mp4")) {
			BaiduVideoUtil.getInstance(mContext).playViedo(url, "", "", "");
		} else if (url.contains("NewsContentImage")) {
			StaticMethod.showToast(mContext, "正在下载……");
			new Thread() {
				public void run() {
					// The name comes from the URL's hashCode, so the same URL always maps to the
					// same file and repeat taps report FILE_EXITS; the hash can be negative, for
					// example "-12345.jpg".
					String fileNameString = Constant.DOWNLOAD_DIR + "/"
							+ url.hashCode() + ".jpg";
					Log.i(TAG, fileNameString);
					File file = new File(fileNameString);
					Message message = new Message();
					if (!file.exists()) {
						int flag = HttpConnUtil.saveFileFromWeb(url,
								fileNameString);
						// A return value of 0 counts as failure; any other value counts as
						// success.
						if (flag == 0) {
							message.what = DOWNLOAD_FILE_ERROR;
						} else {
							message.what = DOWNLOAD_FILE_SUCCESS;
						}
					} else {
						message.what = FILE_EXITS;
					}
					mHandler.sendMessage(message);
				}
			}.start();
		} else if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(url));
			mContext.startActivity(intent);
		} else {
			if (!url.equals("sztv://openImg") && !url.equals("sztv://closeImg"))
				view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		mProgressBar.setVisibility(View.GONE);
		mProgressBar.setProgress(0);
		// Applies the font-size class chosen by the saved preference index to the element with id
		// 'contid'; the index must lie within Constant.FONT_SIZE.
		view.loadUrl("javascript:document.getElementById('contid').className='news"
				+ Constant.FONT_SIZE[Constant.NEWS_CONTENT_FONT_SIZE] + "'");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		mProgressBar.setVisibility(View.GONE);
		StaticMethod.showToast(mContext, "网络连接异常，请重试。");
		Message message = new Message();
		message.what = FAIL_SHOW;
		mHandler.sendMessage(message);
	}
}
