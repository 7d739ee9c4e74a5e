/*
 * Shows the progress of the offline news download run by OffLineDataService and lets the user
 * cancel it. A receiver registered in onCreate and unregistered in onDestroy listens for the
 * "com.sjzntv.wxsjz.action.offline" broadcast, whose "status" extra selects one of four UI states:
 * preparing, progress with a percentage, complete, or cancelled. Completion and cancellation both
 * stop the service, and cancellation also shows a toast and closes the screen. The cancel button
 * reaches the service's static task and notification manager directly before taking the same
 * cancel path.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.service.OffLineDataService;
import com.ellazo.wxntd.util.StaticMethod;

public class CancelOffLineActivity extends Activity implements OnClickListener {

	private Context _context;
	private ImageView _statusImage;
	private TextView _progressText;
	private TextView _percentText;
	private TextView _completeText;
	private ProgressBar _progressBar;
	private Button _cancelButton;
	private Button _okButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = this;
		setContentView(R.layout.activity_offline);
		// findView must run before initView, which attaches listeners to the buttons it looks up.
		findView();
		initView();
		// 注册广播接收器
		registerReceiver(_receiver, new IntentFilter(
				"com.sjzntv.wxsjz.action.offline"));
	}

	/**
	 * 初始化控件
	 */
	private void findView() {
		_statusImage = (ImageView) findViewById(R.id.status_image);
		_progressText = (TextView) findViewById(R.id.progress_text);
		_percentText = (TextView) findViewById(R.id.percent_text);
		_completeText = (TextView) findViewById(R.id.complete_text);
		_progressBar = (ProgressBar) findViewById(R.id.news_pb);
		_cancelButton = (Button) findViewById(R.id.cancel_button);
		_okButton = (Button) findViewById(R.id.ok_button);
	}

	/**
	 * 初始化视图控件
	 */
	private void initView() {
		_cancelButton.setOnClickListener(this);
		_okButton.setOnClickListener(this);
	}

	/**
	 * 准备下载
	 */
	private void onPrepare() {
		_progressText.setText("正在准备下载离线新闻");
		// Preparing has no known total yet, so the bar spins until the first progress update
		// switches it back.
		if (!_progressBar.isIndeterminate()) {
			_progressBar.setIndeterminate(true);
		}
	}

	/**
	 * 下载改变
	 * 
	 * @param text
	 * @param max
	 * @param progress
	 */
	private void onChanged(String text, int max, int progress) {
		if (_progressBar.isIndeterminate()) {
			_progressBar.setIndeterminate(false);
		}
		// The max is set before the progress so that setProgress is not clamped against an older,
		// smaller max.
		if (max != _progressBar.getMax()) {
			_progressBar.setMax(max);
		}
		_progressText.setText(text);
		_progressBar.setProgress(progress);
		// Integer division truncates the percentage, e.g. progress 3 of max 8 gives 300 / 8 = 37%.
		// The receiver has already rejected max <= 0, so this never divides by zero.
		int temp = (progress * 100) / max;
		_percentText.setText(new StringBuilder(String.valueOf(temp))
				.append("%").toString());
	}

	/**
	 * 下载完成
	 */
	private void onComplete() {
		_cancelButton.setVisibility(View.GONE);
		_progressBar.setVisibility(View.GONE);
		_percentText.setVisibility(View.GONE);
		_okButton.setVisibility(View.VISIBLE);
		_completeText.setVisibility(View.VISIBLE);
		_statusImage.setImageResource(R.drawable.ic_notify);
		_progressText.setText("成功下载离线新闻");
		_completeText.setText("无网络信号时，您也可以阅读新闻了。");
		// The service is stopped here as well, because completion is reported by broadcast rather
		// than by the service ending itself.
		stopOffLineDownloadService();
	}

	/**
	 * 取消下载
	 */
	private void onCancel() {
		StaticMethod.showToastShort(_context, "已经取消离线下载");
		stopOffLineDownloadService();
		finish();
	}

	/**
	 * 停止离线下载服务
	 */
	private void stopOffLineDownloadService() {
		Intent intent = new Intent(getApplicationContext(),
				OffLineDataService.class);
		stopService(intent);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; the receiver must be removed before the
		// activity is gone.
		unregisterReceiver(_receiver);
		super.onDestroy();
	}

	// 通知栏下载线程广播接收器
	private BroadcastReceiver _receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String statusStr = intent.getStringExtra("status");

			if ("onPrepare".equals(statusStr)) {
				onPrepare();
			} else if ("onChanged".equals(statusStr)) {
				String text = intent.getStringExtra("text");
				int max;
				int progress;
				try {
					// The numbers arrive as strings; a missing extra also throws
					// NumberFormatException, so any unparseable update is dropped instead of
					// crashing.
					max = Integer.parseInt(intent.getStringExtra("max"));
					progress = Integer.parseInt(intent
							.getStringExtra("progress"));
				} catch (NumberFormatException e) {
					return;
				}
				// Out-of-range values are dropped so the bar and the percentage stay within 0 to
				// max.
				if (max <= 0 || progress < 0 || progress > max) {
					return;
				}
				onChanged(text, max, progress);
			} else if ("onComplete".equals(statusStr)) {
				onComplete();
			} else if ("onCancel".equals(statusStr)) {
				onCancel();
			}
		}

	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_button:
			// The task and the notification with id 1111 are cleared before onCancel stops the
			// service and closes this screen.
			OffLineDataService._downDataTask.cancel();
			OffLineDataService._notificationManager.cancel(1111);
			onCancel();
			break;
		case R.id.ok_button:
			finish();
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
