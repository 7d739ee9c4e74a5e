/*
 * Shows a full-screen hint image chosen by the integer "type" extra and records that the hint has
 * been seen. Each known type sets its drawable as the image background, clears the matching flag
 * in Constant and writes the same false value to shared preferences, so the flag stays cleared on
 * later runs. A missing or unknown type shows no image and writes nothing, though the editor is
 * still committed. Tapping the image closes the activity, and the analytics agent brackets each
 * resume and pause.
 */
package com.ellazo.wxntd.mainPage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;

/**
 * 提示启动层
 * 
 */
public class TipActivity extends Activity {

	/**
	 * 线路设定
	 */
	public final static int ROAD_SETTING_TIP = 1;

	/**
	 * 添加输入框提醒
	 */
	public final static int ROAD_ADD_POINT_TIP = 2;

	/**
	 * 添加线路按钮提醒
	 */
	public final static int ROAD_ADD_LINE_TIP = 3;

	/**
	 * 新闻内容页面提醒
	 */
	public final static int NEWS_CONTENT_TIP = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tip_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A missing extra yields 0, which matches no case, so the switch falls through with the
		// image left blank.
		int type = getIntent().getIntExtra("type", 0);
		SharedPreferences shared = StaticMethod.getSharedPreferences(this);
		Editor editor = shared.edit();

		ImageView tipView = (ImageView) findViewById(R.id.tip_image);
		switch (type) {
		case ROAD_SETTING_TIP:
			tipView.setBackgroundResource(R.drawable.road_setting_tip);
			// The in-memory flag and the stored key are set together so the current run and the
			// next launch agree that this hint is done.
			Constant.needRoadSettingTip = false;
			editor.putBoolean("needRoadSettingTip", Constant.needRoadSettingTip);
			break;
		case ROAD_ADD_POINT_TIP:
			tipView.setBackgroundResource(R.drawable.road_add_point_tip);
			Constant.needRoadAddPointTip = false;
			editor.putBoolean("needRoadAddPointTip",
					Constant.needRoadAddPointTip);
			break;
		case ROAD_ADD_LINE_TIP:
			tipView.setBackgroundResource(R.drawable.road_add_line_tip);
			Constant.needRoadAddLineTip = false;
			editor.putBoolean("needRoadAddLineTip",
					Constant.needRoadAddLineTip);
			break;
		case NEWS_CONTENT_TIP:
			tipView.setBackgroundResource(R.drawable.news_content_tip);
			Constant.needNewsContentTip = false;
			editor.putBoolean("needNewsContentTip",
					Constant.needNewsContentTip);
			break;
		}
		// commit writes synchronously and runs on every launch, even when no case matched and
		// nothing was put.
		editor.commit();

		tipView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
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
}
