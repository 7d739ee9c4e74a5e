/*
 * Lists the stored ROAD_POINT rows and links to PointAddActivity for viewing one point or adding a
 * new one. onCreate must load the data with getData before initRoadPointList hands the list to the
 * adapter. Every way out starts the next screen explicitly and finishes this one, so each visit
 * rebuilds the list from the database. Adding is refused once 20 points exist.
 */
package com.ellazo.wxntd.road;

import android.app.Activity;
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

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.road.adapter.RoadPointAdapter;
import com.ellazo.wxntd.road.model.RoadPointModel;
import com.ellazo.wxntd.util.DatabaseHelper;

import java.util.ArrayList;

/**
 * 锚点设置
 */
public class PointSettingActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private Button  mBackButton, mAddButton;
	private ListView mListView;
	private LinearLayout mNoDataLayout;
	
	/**
	 * Holds rows in cursor order; list positions in onItemClick index straight into it.
	 */
	private ArrayList<RoadPointModel> mRoadPointModelList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.road_point_setting_activity);
		
		findView();
		initView();
		getData();
		initRoadPointList();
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
		mBackButton = (Button)findViewById(R.id.road_point_setting_top_back);
		mAddButton = (Button)findViewById(R.id.road_point_setting_top_add);
		mListView = (ListView)findViewById(R.id.road_point_setting_list);
		mNoDataLayout = (LinearLayout)findViewById(R.id.road_point_setting_no_data_layout);
	}
	
	private void initView(){
		mBackButton.setOnClickListener(this);
		mAddButton.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		// The empty-state layout is only ever made visible here, based on a separate count query.
		if(getPointCount()==0){
			mNoDataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void initRoadPointList(){
		RoadPointAdapter adapter = new RoadPointAdapter(PointSettingActivity.this,mRoadPointModelList);
		mListView.setAdapter(adapter);
	}
	
	/**
	 * Counts rows with a full query on the table; used for the empty state and for the 20-point
	 * limit.
	 */
	private int getPointCount(){
		int count = 0;
		DatabaseHelper databaseHelper = new DatabaseHelper(PointSettingActivity.this);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("ROAD_POINT", null, null, null, null, null, null);
		if(cursor!=null){
			count = cursor.getCount();
			cursor.close();
		}
		db.close();
		databaseHelper.close();
		return count;
	}
	
	/**
	 * Builds one model per row from its id, coordinates, name, show status and range, in query
	 * order.
	 */
	private void getData(){
		mRoadPointModelList = new ArrayList<RoadPointModel>();
		RoadPointModel roadPointModel;
		DatabaseHelper databaseHelper = new DatabaseHelper(PointSettingActivity.this);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("ROAD_POINT", null, null, null, null, null, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				roadPointModel = new RoadPointModel();
				roadPointModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				roadPointModel.setLongitudeDouble(cursor.getDouble(cursor.getColumnIndex("longitude")));
				roadPointModel.setLatitudeDouble(cursor.getDouble(cursor.getColumnIndex("latitude")));
				roadPointModel.setDescribeString(cursor.getString(cursor.getColumnIndex("describe")));
				roadPointModel.setShowStatus(cursor.getInt(cursor.getColumnIndex("is_show")));
				roadPointModel.setRange(cursor.getInt(cursor.getColumnIndex("range")));
				mRoadPointModelList.add(roadPointModel);
			}
		}else{
			return;
		}
		cursor.close();
		db.close();
		databaseHelper.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean done;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(PointSettingActivity.this,RoadSettingActivity.class);
			startActivity(intent);
			PointSettingActivity.this.finish();
			done = true;
			break;
		default:
			done = super.onKeyDown(keyCode, keyEvent);
			break;
		}
		return done;
	}
	

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Only clicks from the point list are handled; other adapter views are ignored.
		switch(adapterView.getId()){
		case R.id.road_point_setting_list:
			Intent intent = new Intent(PointSettingActivity.this,PointAddActivity.class);
			// Opens the chosen point read-only by passing its whole serialized model, so
			// PointAddActivity needs no query of its own.
			intent.putExtra("intentType", PointAddActivity.TYPE_VIEW);
			intent.putExtra("point", mRoadPointModelList.get(position));
			startActivity(intent);
			PointSettingActivity.this.finish();
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.road_point_setting_top_back:
			Intent intent = new Intent(PointSettingActivity.this,RoadSettingActivity.class);
			startActivity(intent);
			PointSettingActivity.this.finish();
			break;
		case R.id.road_point_setting_top_add:
			// The count is read again on every press, so points saved since the list was built are
			// included.
			if(getPointCount()<20){
				Intent i = new Intent(PointSettingActivity.this,PointAddActivity.class);
				i.putExtra("intentType", PointAddActivity.TYPE_ADD);
				startActivity(i);
				PointSettingActivity.this.finish();
			}else{
				Toast.makeText(PointSettingActivity.this, "您最多只能添加20个锚点...", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
