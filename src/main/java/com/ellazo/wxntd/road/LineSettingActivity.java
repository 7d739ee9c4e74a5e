/*
 * Lists the saved road lines from the ROAD_LINE table and is the entry point to LineAddActivity. A
 * list tap opens a line in view mode. The add button opens add mode unless 20 or more lines
 * already exist. Every navigation starts the target activity and finishes this one. The data is
 * read once in onCreate.
 */
package com.ellazo.wxntd.road;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.MapActivity;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.road.adapter.RoadLineAdapter;
import com.ellazo.wxntd.road.model.RoadLineModel;
import com.ellazo.wxntd.util.DatabaseHelper;

import java.util.ArrayList;

public class LineSettingActivity extends MapActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private Button mBackButton; //返回按钮
	private Button mAddButton; //添加按钮
	private ListView mListView; //列表
	private LinearLayout mNoDataLayout;
	
	/**
	 * Filled by getData; its positions match the adapter rows, so onItemClick can index it
	 * directly.
	 */
	private ArrayList<RoadLineModel> mRoadLineModelList; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_line_setting_activity);
		
		findView();
		initView();
		
		// getData assigns a new list object, so it must run before initRoadLineList hands the list
		// to the adapter.
		getData();
		initRoadLineList();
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
	
	private void findView(){
		mBackButton =(Button)findViewById(R.id.road_line_setting_top_back);
		mAddButton =(Button)findViewById(R.id.road_line_setting_top_add);
		mListView = (ListView)findViewById(R.id.road_line_setting_list);
		mNoDataLayout =(LinearLayout)findViewById(R.id.road_line_setting_no_data_layout);
		
		mRoadLineModelList = new ArrayList<RoadLineModel>();
	}
	private void initView(){
		mBackButton.setOnClickListener(this);
		mAddButton.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		// Shown only when the table is empty at creation time; nothing here hides it again.
		if(this.getLineCount()==0){
			mNoDataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void initRoadLineList(){
		RoadLineAdapter roadAdapter = new RoadLineAdapter(LineSettingActivity.this,mRoadLineModelList);
		mListView.setAdapter(roadAdapter);
	}
	
	/**
	 * 获取线路数目
	 */
	private int getLineCount(){
		int lineCount = 0;
		DatabaseHelper databaseHelper = new DatabaseHelper(LineSettingActivity.this);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query("ROAD_LINE", null, null, null, null,null, null);
		if (cursor != null) {
			lineCount = cursor.getCount();
			cursor.close();
		}
		database.close();
		databaseHelper.close();
		
		return lineCount;
	}
	
	/**
	 * 从数据库中获得数据
	 */
	private void getData(){
		mRoadLineModelList = new ArrayList<RoadLineModel>();
		DatabaseHelper databaseHelper = new DatabaseHelper(LineSettingActivity.this);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query("ROAD_LINE", null, null, null, null, null, null);
		// The database and helper are closed only when the cursor is not null.
		if(cursor != null){
			while(cursor.moveToNext()){
				RoadLineModel roadLineModel = new RoadLineModel();
				roadLineModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				roadLineModel.setShowStatus(cursor.getInt(cursor.getColumnIndex("is_show")));
				roadLineModel.setTitleString(cursor.getString(cursor.getColumnIndex("title")));
				roadLineModel.setLineString(cursor.getString(cursor.getColumnIndex("line")));
				mRoadLineModelList.add(roadLineModel);
			}
			cursor.close();
			database.close();
			databaseHelper.close();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Back goes explicitly to RoadSettingActivity and finishes this activity.
			Intent i = new Intent(this, RoadSettingActivity.class);
			startActivity(i);
			finish();
			
			consume = true;
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}	
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(parent.getId()){
		case R.id.road_line_setting_list:
			
			// 去线路详情页
			Intent i = new Intent(LineSettingActivity.this,LineAddActivity.class);
			i.putExtra("intentType", LineAddActivity.TYPE_VIEW);
			// The model is passed as a Serializable extra, which LineAddActivity reads as "line"
			// together with TYPE_VIEW.
			i.putExtra("line", mRoadLineModelList.get(position));
			startActivity(i);
			finish();
			
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.road_line_setting_top_back:
			
			// 回设置页
			Intent backIntent = new Intent(LineSettingActivity.this,RoadSettingActivity.class);
			startActivity(backIntent);
			finish();
			
			break;
		case R.id.road_line_setting_top_add:
			
			// The limit is checked against a fresh count on each click, not against the loaded
			// list.
			if( getLineCount() >= 20 ){
				Toast toast = Toast.makeText(this, "您最多只能添加20条线路...", Toast.LENGTH_SHORT);
				toast.show();
			}else{
				// 去线路增加页 用修改页面
				Intent intent = new Intent(LineSettingActivity.this,LineAddActivity.class);
				intent.putExtra("intentType", LineAddActivity.TYPE_ADD);
				startActivity(intent);
				finish();
			}
			
			break;
		}
	}
}
