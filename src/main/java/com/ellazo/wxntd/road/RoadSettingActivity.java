/*
 * Lets the user set the road-report range and switch keyword, place and route subscriptions on or
 * off, keeping every choice in shared preferences under road_distance, keyword_on, point_on and
 * line_on. initView reads the saved values and counts rows with is_show=0 in three database tables
 * to fill the screen, then attaches the listeners. A toggle, a tap on the range row, or leaving
 * for a sub-setting screen marks the result RESULT_OK, so the caller can tell that settings may
 * have changed. The range list is shown through a managed dialog whose item indices are the stored
 * values.
 */
package com.ellazo.wxntd.road;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.StaticMethod;

/**
 * 路况设置
 */
public class RoadSettingActivity extends Activity implements View.OnClickListener {

	private Button mBackButton;// 返回
	private TextView mDistanceRangeTextView;// 当前位置范围值
	private TextView mKeywordNumTextView;// 关键字订阅数值
	private TextView mPointNumTextView;// 地点订阅数值
	private TextView mLineNumTextView;// 轨迹订阅数值

	private CheckBox mKeywordCheckBox;// 关键字订阅开关
	private CheckBox mPointCheckBox;// 地点订阅开关
	private CheckBox mLineCheckBox;// 轨迹订阅开关

	private RelativeLayout mKeywordSettingLayout;// 关键字订阅设置
	private RelativeLayout mPointSettingLayout;// 地点订阅设置
	private RelativeLayout mLineSettingLayout;// 线路订阅设置
	private RelativeLayout mPositionSettingLayout;// 位置设置

	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DISTANCE_CHANGE = 0;

	/**
	 * Range labels; a label's index is what is saved as road_distance.
	 */
	private String[] mRangeArray;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_setting_activity);
		findView();
		initView();
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取控件对象
	 */
	private void findView() {
		mBackButton = (Button) findViewById(R.id.road_setting_top_back);
		mPositionSettingLayout = (RelativeLayout) findViewById(R.id.road_setting_position_layout);
		mDistanceRangeTextView = (TextView) findViewById(R.id.road_setting_distance_range);
		mKeywordSettingLayout = (RelativeLayout) findViewById(R.id.road_setting_keyword_layout);
		mKeywordNumTextView = (TextView) findViewById(R.id.road_setting_keyword_num);
		mKeywordCheckBox = (CheckBox) findViewById(R.id.road_setting_keyword_on);

		mPointSettingLayout = (RelativeLayout) findViewById(R.id.road_setting_point_layout);
		mPointNumTextView = (TextView) findViewById(R.id.road_setting_point_num);
		mPointCheckBox = (CheckBox) findViewById(R.id.road_setting_point_on);

		mLineSettingLayout = (RelativeLayout) findViewById(R.id.road_setting_line_layout);
		mLineNumTextView = (TextView) findViewById(R.id.road_setting_line_num);
		mLineCheckBox = (CheckBox) findViewById(R.id.road_setting_line_on);

		mRangeArray = getResources().getStringArray(R.array.road_distance_arr);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// Counts come back as String because setText(int) would treat a number as a resource id.
		mKeywordNumTextView.setText(getKeywordCount());
		mPointNumTextView.setText(getPointCount());
		mLineNumTextView.setText(getLineCount());
		
		// The stored range index defaults to 4; a saved index at or past the end of the array
		// falls back to 4, e.g. a stored 9 with a shorter array shows entry 4.
		int range = StaticMethod.getSharedPreferences(this).getInt("road_distance",
				4);
		if(range>=mRangeArray.length){
			range = 4;
		}
		mDistanceRangeTextView.setText(mRangeArray[range]);

		mBackButton.setOnClickListener(this);
		mPositionSettingLayout.setOnClickListener(this);
		mKeywordSettingLayout.setOnClickListener(this);
		mPointSettingLayout.setOnClickListener(this);
		mLineSettingLayout.setOnClickListener(this);

		// The checked state is set before the listener is attached, so restoring saved values
		// writes nothing and leaves the result unset.
		if (StaticMethod.getSharedPreferences(this).getBoolean("keyword_on", true)) {
			mKeywordCheckBox.setChecked(true);
		} else {
			mKeywordCheckBox.setChecked(false);
		}

		mKeywordCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Each toggle marks the result as changed and commits the new value at
						// once.
						RoadSettingActivity.this.setResult(Activity.RESULT_OK);
						StaticMethod.getSharedPreferences(RoadSettingActivity.this).edit()
								.putBoolean("keyword_on", isChecked).commit();
					}
				});

		if (StaticMethod.getSharedPreferences(this).getBoolean("point_on", true)) {
			mPointCheckBox.setChecked(true);
		} else {
			mPointCheckBox.setChecked(false);
		}

		mPointCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						RoadSettingActivity.this.setResult(Activity.RESULT_OK);
						StaticMethod.getSharedPreferences(RoadSettingActivity.this).edit()
								.putBoolean("point_on", isChecked).commit();

					}
				});

		if (StaticMethod.getSharedPreferences(this).getBoolean("line_on", true)) {
			mLineCheckBox.setChecked(true);
		} else {
			mLineCheckBox.setChecked(false);
		}

		mLineCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				RoadSettingActivity.this.setResult(Activity.RESULT_OK);
				StaticMethod.getSharedPreferences(RoadSettingActivity.this).edit()
						.putBoolean("line_on", isChecked).commit();
			}
		});
	}

	/**
	 * 获取关键字数量
	 */
	private String getKeywordCount() {
		// Opens a fresh helper, counts ROAD_KEYWORD rows whose is_show equals 0, then closes the
		// cursor, the database and the helper; if the query gives no cursor the count stays 0.
		int count = 0;
		DatabaseHelper mDoubanHelper = new DatabaseHelper(this);
		SQLiteDatabase mSqLiteDatabase = mDoubanHelper
				.getReadableDatabase();
		Cursor cursor = mSqLiteDatabase.query("ROAD_KEYWORD", null,
				"is_show=0", null, null, null, null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		mSqLiteDatabase.close();
		mDoubanHelper.close();

		return count + "";
	}

	/**
	 * 获取地点数量
	 */
	private String getPointCount() {
		// Same counting as getKeywordCount, on ROAD_POINT.
		int count = 0;
		DatabaseHelper mDoubanHelper = new DatabaseHelper(this);
		SQLiteDatabase mSqLiteDatabase = mDoubanHelper
				.getReadableDatabase();
		Cursor cursor = mSqLiteDatabase.query("ROAD_POINT", null,
				"is_show=0", null, null, null, null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		mSqLiteDatabase.close();
		mDoubanHelper.close();

		return count + "";
	}

	/**
	 * 获取轨迹数量
	 */
	private String getLineCount() {
		// Same counting as getKeywordCount, on ROAD_LINE.
		int count = 0;
		DatabaseHelper mDoubanHelper = new DatabaseHelper(this);
		SQLiteDatabase mSqLiteDatabase = mDoubanHelper
				.getReadableDatabase();
		Cursor cursor = mSqLiteDatabase.query("ROAD_LINE", null, "is_show=0",
				null, null, null, null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		mSqLiteDatabase.close();
		mDoubanHelper.close();

		return count + "";
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case DISTANCE_CHANGE:
			builder.setTitle("当前位置范围选择");
			// Items come from the same array as mRangeArray, so which indexes both the label shown
			// and the value saved.
			builder.setItems(R.array.road_distance_arr,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							mDistanceRangeTextView.setText(mRangeArray[which]);
							StaticMethod.getSharedPreferences(RoadSettingActivity.this).edit()
									.putInt("road_distance", which).commit();
						}
					});
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.road_setting_top_back:
			finish();
			break;
		case R.id.road_setting_position_layout:
			// The result is marked as changed when the range picker opens, before any choice is
			// made.
			RoadSettingActivity.this.setResult(Activity.RESULT_OK);
			showDialog(DISTANCE_CHANGE);
			break;
		case R.id.road_setting_keyword_layout:
			RoadSettingActivity.this.setResult(Activity.RESULT_OK);
			// Opens the sub-setting screen and finishes this one, so going back from there does
			// not return here; the RESULT_OK set just above still reaches the caller.
			Intent intentToKeyWord = new Intent(this,
					KeywordSettingActivity.class);
			startActivity(intentToKeyWord);
			this.finish();
			break;
		case R.id.road_setting_point_layout:
			RoadSettingActivity.this.setResult(Activity.RESULT_OK);
			// Same flow as the keyword screen: result marked, sub-screen opened, this one
			// finished.
			Intent intentToPoint = new Intent(this, PointSettingActivity.class);
			startActivity(intentToPoint);
			this.finish();
			break;
		case R.id.road_setting_line_layout:
			RoadSettingActivity.this.setResult(Activity.RESULT_OK);
			// Same flow as the keyword screen, for route subscriptions.
			Intent intentToLine = new Intent(this, LineSettingActivity.class);
			startActivity(intentToLine);
			this.finish();
			break;
		default:
			break;
		}
	}
}
