/*
 * Shows one road line on a Baidu map and lets the user view, create or edit it as an ordered list
 * of latitude/longitude points kept in a JSON array. The mode comes from the "intentType" extra,
 * and the mShowSave flag switches between read-only and editing. In editing mode, a map tap goes
 * through MyOverlay.onTap and the handler to a confirm dialog, which removes a nearby point or
 * appends a new one and then redraws the overlay. Saving writes the title and the JSON text to the
 * ROAD_LINE table, then returns to LineSettingActivity.
 */
package com.ellazo.wxntd.road;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.TipActivity;
import com.ellazo.wxntd.road.model.RoadLineModel;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineAddActivity extends MapActivity{
	private LinearLayout mInfoLayout; //当只有只读权限是的布局
	private TextView mInfoTitleTextView; //线路的标题文字
	private TextView mShowStatusTextView; //显示线路时的 显示 隐藏状态
	private LinearLayout mEditLayout; //只有写权限时只的布局
	private EditText mLineTitleEditText; //文字标题的输入框
	private MapView mMapView; //地图显示内容
	private MapController mMapController; //地图控制
	private Button mBackButton; 
	private TextView mTitleTextView;
	private Button mSubmitButton;
	
	/**
	 * Zero means the line has no row yet, so saveData inserts a row and keeps the new id; any
	 * other value makes it update that row.
	 */
	private int mLineId; //当前线路在数据库的id
	private int mIsShow; //线路显示隐藏
	private String mTitleString; //线路标题
	/**
	 * Each element holds "latitude" and "longitude" in degrees, plus "time" for points added here;
	 * the array order is the drawing order of the segments.
	 */
	private JSONArray mPointJSONArray; //线路点的数据
	/**
	 * A tapped point waiting for confirmation: it is drawn as a marker but joins mPointJSONArray
	 * only when the add dialog is confirmed.
	 */
	private JSONObject mAddPointJSONObject; //添加的线路点数据
	/**
	 * True while editing: the submit button saves and map taps add or delete points. False means
	 * read-only, where taps do nothing.
	 */
	private boolean mShowSave;
	
	private int mIntentType;
	
	public static final int TYPE_ADD = 0; 
	public static final int TYPE_VIEW = 1; 
	public static final int TYPE_EDIT = 2; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_line_add);
		
		if(Constant.needRoadAddLineTip){
			Intent i = new Intent(this, TipActivity.class);
			i.putExtra("type", 3);
			startActivity(i);
		}
		
		// mapview 必须
		super.initMapActivity(BaiduMapUtil.getManager());
		
		// findView must run first, because initView uses the views, mMapController and the empty
		// point array it creates.
		findView();
		initView();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		BaiduMapUtil.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BaiduMapUtil.stop();
		MobclickAgent.onPause(this);
	}
	
	private void findView(){
		mBackButton = (Button)findViewById(R.id.road_line_add_top_back);
		mTitleTextView = (TextView)findViewById(R.id.road_line_add_top_title);
		mSubmitButton = (Button)findViewById(R.id.road_line_add_top_submit);
		mInfoLayout = (LinearLayout)findViewById(R.id.road_line_add_info_layout);
		mInfoTitleTextView =(TextView)findViewById(R.id.road_line_add_info_title);
		mShowStatusTextView = (TextView)findViewById(R.id.road_line_add_info_is_show);
		mEditLayout  =(LinearLayout)findViewById(R.id.road_line_add_edit_bar_layout);
		mLineTitleEditText  = (EditText)findViewById(R.id.road_line_add_edit_bar);
		mMapView = (MapView)findViewById(R.id.road_line_add_map);
		mMapController = mMapView.getController();
		
		// Starts empty, so add mode begins with no points and the length checks below hold.
		mPointJSONArray = new JSONArray();
	}
	
	/**
	 * 界面初始化
	 */
	private void initView(){
		Intent intent = getIntent();
		// A missing extra gives 0, which is TYPE_ADD.
		mIntentType = intent.getIntExtra("intentType", 0);
		try{
			// If the stored line text fails to parse, the JSONArray constructor throws before the
			// assignment, so the array stays empty while the id, title and status are still set.
			if(mIntentType!=TYPE_ADD){
				RoadLineModel item = (RoadLineModel)intent.getSerializableExtra("line");
				mLineId = item.getId();
				mTitleString = item.getTitleString();
				mIsShow = item.getShowStatus();
				mPointJSONArray = new JSONArray(item.getLineString());
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		switch(mIntentType){
		case TYPE_ADD: //添加
			mTitleTextView.setText("增加线路");
			mSubmitButton.setText("保存");
			
			
			mLineTitleEditText.setText("线路 ");
			mEditLayout.setVisibility(View.VISIBLE);
			mShowSave=true;
			break;
		case TYPE_VIEW: //只有读取权限
			mTitleTextView.setText("线路详情");
			mSubmitButton.setText("修改");
					
			mInfoLayout.setVisibility(View.VISIBLE);
			// A status of 0 shows the "visible" label; any other value shows the "hidden" label.
			if(mIsShow ==0){
				mShowStatusTextView.setText("(显示)");
			}else{
				mShowStatusTextView.setText("(隐藏)");
			}
			mInfoTitleTextView.setText(mTitleString);
			mShowSave=false;
			break;
		case TYPE_EDIT: //修改模式需要读取和写入权限
			mTitleTextView.setText("线路修改");
			mSubmitButton.setText("保存");
			
			mEditLayout.setVisibility(View.VISIBLE);
			mLineTitleEditText.setText(mTitleString);
			mShowSave=true;
			break;
		default:break;
		}
		
		// 地图初始化
		mMapController.setCenter(new GeoPoint(31298861,120585319));
		// This is only the default view; when points exist, the zoom-to-fit below replaces it.
		mMapController.setZoom(12);
			
		// 返回按钮点击
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 去线路设置页
				Intent intent = new Intent(LineAddActivity.this,LineSettingActivity.class);
				startActivity(intent);
				finish();
			}
		});
		mSubmitButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The button toggles: it saves while editing, and otherwise switches the read-only
				// view into edit mode.
				if(mShowSave){
					// On failure, saveData has already shown a toast, and the screen stays in edit
					// mode.
					if(saveData()){
						//保存后界面调整
						mShowSave=false;
						mSubmitButton.setText("修改");
								
						mInfoLayout.setVisibility(View.VISIBLE);
						mInfoTitleTextView.setText(mLineTitleEditText.getText());
						if(mIsShow ==0){
							mShowStatusTextView.setText("(显示)");
						}else{
							mShowStatusTextView.setText("(隐藏)");
						}
						
						mEditLayout.setVisibility(View.GONE);
						
						// 回线路设置页
						Intent intent = new Intent(LineAddActivity.this,LineSettingActivity.class);
						startActivity(intent);
						finish();
					}	
				}else{
					mSubmitButton.setText("保存");
					
					mEditLayout.setVisibility(View.VISIBLE);
					mLineTitleEditText.setText(mInfoTitleTextView.getText());
					mInfoLayout.setVisibility(View.GONE);
					
					mShowSave = true;
				}
			}
			
		});
		
		
		MyOverlay overlay = new MyOverlay(this);
		mMapView.getOverlays().add(overlay);
		
		// Fits the map to the points' bounding box; getMaxSpan needs at least one point.
		if(mPointJSONArray.length()>0){
			int[] sapn = getMaxSpan();
			mMapController.zoomToSpan(sapn[0], sapn[1]);
			mMapController.setCenter(new GeoPoint(sapn[2], sapn[3]));
		}
	}
	
	/**
	 * Returns {latitude span, longitude span, centre latitude, centre longitude}, each in degrees
	 * times 1e6 and truncated to int. For example, points (31.0, 120.0) and (31.5, 121.0) give
	 * {500000, 1000000, 31250000, 120500000}. A single point gives zero spans. A JSON error leaves
	 * all four values at zero.
	 */
	public int[] getMaxSpan(){
		int[] sapn = new int[4];
		try{
			double maxLatitude = mPointJSONArray.getJSONObject(0).getDouble("latitude");
			double minLatitude = maxLatitude;
			double maxLongtitude = mPointJSONArray.getJSONObject(0).getDouble("longitude");
			double minLongtitude = maxLongtitude;
			
			for(int i = 1;i < mPointJSONArray.length();i++){
				if(mPointJSONArray.getJSONObject(i).getDouble("latitude")>maxLatitude){
					maxLatitude = mPointJSONArray.getJSONObject(i).getDouble("latitude");
				}
				if(mPointJSONArray.getJSONObject(i).getDouble("latitude")<minLatitude){
					minLatitude = mPointJSONArray.getJSONObject(i).getDouble("latitude");
				}
				if(mPointJSONArray.getJSONObject(i).getDouble("longitude")>maxLongtitude){
					maxLongtitude = mPointJSONArray.getJSONObject(i).getDouble("longitude");
				}
				if(mPointJSONArray.getJSONObject(i).getDouble("longitude")<minLongtitude){
					minLongtitude = mPointJSONArray.getJSONObject(i).getDouble("longitude");
				}
			}
			sapn[0] = (int)((maxLatitude-minLatitude)*1000000); 
			sapn[1] = (int)((maxLongtitude-minLongtitude)*1000000);
			sapn[2] = (int)((maxLatitude+minLatitude)/2*1000000);
			sapn[3] = (int)((maxLongtitude+minLongtitude)/2*1000000);
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return sapn;
	}
	/**
	 * Draws the line over the map and turns taps into delete or add requests; it reads and writes
	 * the activity's point fields directly.
	 */
	private class MyOverlay extends Overlay {
		
		private Bitmap point_img;
		
		public MyOverlay(Context context) {
			// Decoded once here and reused on every draw.
			point_img = BitmapFactory.decodeResource(context.getResources(), R.drawable.road_point);
		}

		@Override
		public synchronized void draw(Canvas canvas, MapView mapView,boolean shadow) {
			Projection projection = mapView.getProjection();//获得地图的投影关系
			
			Paint paint = new Paint();
			paint.setAntiAlias(false);
			paint.setColor(Color.RED);
			paint.setAntiAlias(true);
			paint.setAlpha(200);
			paint.setStrokeWidth(3f);
			// Point i draws its segment to point i+1, except for the last point. Its marker is
			// drawn after the segment, centred on the projected pixel.
			for(int i = 0; i<mPointJSONArray.length();i++){
				try{
					JSONObject jsonItem = mPointJSONArray.getJSONObject(i);
					//经纬度
					GeoPoint tempGeoPoint = new GeoPoint(
							(int)(jsonItem.getDouble("latitude")*1e6),
							(int)(jsonItem.getDouble("longitude")*1e6));
					//屏幕坐标
					Point tempPoint = projection.toPixels(tempGeoPoint, null);
					
					//划线
					if(i!=mPointJSONArray.length()-1){
						JSONObject nextJsonItem = mPointJSONArray.getJSONObject(i+1);
						//经纬度
						GeoPoint nextTempGeoPoint = new GeoPoint(
								(int)(nextJsonItem.getDouble("latitude")*1e6),
								(int)(nextJsonItem.getDouble("longitude")*1e6));
						//屏幕坐标
						Point nextTempPoint = projection.toPixels(nextTempGeoPoint, null);
						canvas.drawLine(tempPoint.x, tempPoint.y, nextTempPoint.x, nextTempPoint.y, paint);
					}
					
					//撒点
					canvas.drawBitmap(point_img, tempPoint.x-point_img.getWidth()/2, tempPoint.y-point_img.getHeight()/2, null);
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			//撒添加点
			if(mAddPointJSONObject!=null){
				try{	
					//经纬度
					GeoPoint tempGeoPoint = new GeoPoint(
					(int)(mAddPointJSONObject.getDouble("latitude")*1e6), 
					(int)(mAddPointJSONObject.getDouble("longitude")*1e6) 
					);
					//屏幕坐标
					Point tempPoint = projection.toPixels(tempGeoPoint, null);
					// 撒点
					canvas.drawBitmap(point_img,
							tempPoint.x - point_img.getWidth() / 2,
							tempPoint.y - point_img.getHeight() / 2, null);
				}catch(JSONException e){
				e.printStackTrace();
				}
			}
			
		}
		/**
		 * Does nothing and returns false in read-only mode. Otherwise a tap near an existing point
		 * asks to delete it, and any other tap creates a pending point and asks to add it. The
		 * dialogs are shown through the handler.
		 */
		@Override
		public boolean onTap(GeoPoint point, MapView mapView) {
			boolean ret = false;
			
			if(mShowSave){
				int tempIndex = checkIsDelete(point);
				if(tempIndex!=-1){
					// The delete dialog reads this index when it is confirmed.
					mDeleteId = tempIndex;
					
					handler.sendEmptyMessage(0);
				}else{
					mAddPointJSONObject = new JSONObject();
					try{
						// Stored back in degrees, so it matches the format of the saved points.
						mAddPointJSONObject.put("latitude", point.getLatitudeE6() / 1E6);
						mAddPointJSONObject.put("longitude", point.getLongitudeE6() / 1E6);
						mAddPointJSONObject.put("time", System.currentTimeMillis());
						
						handler.sendEmptyMessage(1);
					}catch(JSONException e){
						e.printStackTrace();
					}
				
				}
				ret =  super.onTap(point, mapView);
			}
			
			return ret;
		}
		
		/**
		 * Returns the index of the first point, in array order, whose projected pixel lies within
		 * 30 px of the tap (squared distance under 900), or -1 if none does.
		 */
		private int checkIsDelete(GeoPoint point){
			
			Projection projection = mMapView.getProjection();
			Point tapPixel = projection.toPixels(point, null);
			
			int tempIndex = -1;
			for(int i=0;i<mPointJSONArray.length();i++){
				try{
				JSONObject jsonItem = mPointJSONArray.getJSONObject(i);
				//经纬度
				GeoPoint tempGeoPoint = new GeoPoint(
					(int)(jsonItem.getDouble("latitude")*1e6),
					(int)(jsonItem.getDouble("longitude")*1e6));
				//屏幕坐标
				Point tempPoint = projection.toPixels(tempGeoPoint, null);
				// For example, a tap at (100,100) and a point at (118,120) give 324 + 400 = 724,
				// which is under 900, so that point matches.
				if(Math.pow(tapPixel.x-tempPoint.x, 2)
				  +Math.pow(tapPixel.y-tempPoint.y, 2)<900){
					tempIndex = i;
					break;
				}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			return tempIndex;
		}
	}
	
	
	/**
	 * 保存（标题，线路节点数据）
	 */
	private boolean saveData(){
		// The title must be non-blank and at most 30 characters after trimming, but the untrimmed
		// text is stored. At least one point is required. The database is opened and closed on
		// each call.
		boolean sucess = false;
		String titleString = mLineTitleEditText.getText()+"";
		if(titleString.trim().equals("")){
			Toast.makeText(this, "您还没有填写线路的标题", Toast.LENGTH_SHORT).show();
		}else if(titleString.trim().length()>30){
			Toast.makeText(this, "您输入的标题不能超过30个字", Toast.LENGTH_SHORT).show();
		}else{
			if(mPointJSONArray.length()>0){
				DatabaseHelper databaseHelper = new DatabaseHelper(LineAddActivity.this);
				SQLiteDatabase database = databaseHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("title", titleString);
				values.put("line", mPointJSONArray.toString());
				// list_id is set only when adding, so editing an existing line keeps its position.
				if(mIntentType==TYPE_ADD){
					values.put("list_id", this.getInsertNumber());
				}
				
				if(mLineId==0){
					mLineId = (int)database.insert("ROAD_LINE", null, values);
				}else{
					database.update("ROAD_LINE", values, "_id=" + mLineId, null);
				}
				database.close();
				databaseHelper.close();
				
				sucess = true;
			}else{
				Toast.makeText(this, "您还没有创建线路", Toast.LENGTH_SHORT).show();
			}
		}
		
		return sucess;
	}
	
	/**
	 * Scans list_id in ascending order and returns the first non-negative value not in use. Ids 0,
	 * 1, 3 give 2, and an empty table gives 0. With ids 0, 0, 1, the scan stops at the second 0
	 * and returns 1.
	 */
	private int getInsertNumber(){
		int number = 0;
		DatabaseHelper databaseHelper = new DatabaseHelper(LineAddActivity.this);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		Cursor cursor = database.query("ROAD_LINE", null, null, null, null,null, "list_id asc");
		if(cursor != null){
			while(cursor.moveToNext()){
				if(cursor.getInt(cursor.getColumnIndex("list_id"))==number){
					number++;
				}else{
					break;
				}
			}
		}
		cursor.close();
		database.close();
		databaseHelper.close();
		return number;
	}

	/**
	 * Message 0 opens the delete dialog. Message 1 first redraws, so the pending marker appears,
	 * then opens the add dialog.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				LineAddActivity.this.showDialog(0); //删除点
				break;
			case 1:
				mMapView.invalidate();
				LineAddActivity.this.showDialog(1); //添加点
				break;
			}
		}
	};
	
	/**
	 * Index into mPointJSONArray, set by onTap before message 0 is sent.
	 */
	private int mDeleteId;
	/**
	 * Activity-managed dialogs are built once per id and then reused. The listeners therefore read
	 * mDeleteId and mAddPointJSONObject when clicked, not when the dialog is created.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(LineAddActivity.this);
		switch (id) {
		case 0: //删除线路中的点
			{
			builder.setTitle("提示");
			builder.setMessage("是否要删除该点？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Builds a new array that skips index mDeleteId and keeps the other points in
					// order. Segments then join the neighbours of the removed point.
					JSONArray tempJsonArray = new JSONArray();
					int n = 0;
					for(int i=0;i<mPointJSONArray.length();i++){
						if(i!=mDeleteId){
							try{
								tempJsonArray.put(n, mPointJSONArray.getJSONObject(i));
								n++;
							}catch(JSONException e){
								e.printStackTrace();
							}
						}
					}
					mPointJSONArray = tempJsonArray;
					mMapView.invalidate();
				}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
				}
			});
			dialog = builder.create();
			}
			
			break;
		case 1: //添加线路中的点
			{
			builder.setTitle("提示");
			builder.setMessage("确定增加该点？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Appends to the end, so the new point connects from the previous last point.
					mPointJSONArray.put(mAddPointJSONObject);
					mAddPointJSONObject = null;
					mMapView.invalidate();
				}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Clears the pending point and redraws, which removes its marker.
					mAddPointJSONObject = null;
					mMapView.invalidate();
				}
			});
			dialog = builder.create();
			}
			
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	/**
	 * Back always opens LineSettingActivity and finishes this activity, instead of using the
	 * default back behaviour.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent i = new Intent(this, LineSettingActivity.class);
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
	
}
