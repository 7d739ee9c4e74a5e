/*
 * Shows one road anchor point on a Baidu map and lets the user add, view or edit it. The
 * "intentType" extra chooses the mode. In view and edit modes, the serialized "point" extra fills
 * the fields. The flag mShowSave switches the screen between a read-only info bar and an edit
 * form. Map taps through MyOverlay move the point only while editing. Submitting checks the input,
 * writes one ROAD_POINT row through saveData, and then returns to PointSettingActivity.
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
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ellazo.wxntd.road.model.RoadPointModel;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.widget.MyApplication;

/**
 * 添加,修改锚点
 */
public class PointAddActivity extends MapActivity{

	/**
	 * Mode values passed in the "intentType" extra; initView picks the titles, visible layout and
	 * starting save state from them.
	 */
	public static final int TYPE_ADD = 0;
	public static final int TYPE_VIEW = 1;
	public static final int TYPE_EDIT = 2;
	
	private MyApplication app;
	private Button  mBackButton, mSubmitButton;
	private TextView mTitleTextView;
	/**
	 * Read once in initView; saveData also uses it to decide whether a new list_id is assigned.
	 */
	private int mIntentType;
	//展示模式布局
	private LinearLayout mInfoBarLayout;
	private TextView mInfoTitleTextView, mIsShowTextView, mPosTextView, mPointRangeTextView;
	//编辑模式布局
	private LinearLayout mEditLayout;
	private EditText mDescribeEditText;
	private RelativeLayout mRangeLayout;
	private TextView mRangeText;
	
	//模式控制
	private boolean mShowSave;
	/**
	 * Dialog id shared by showDialog in the range row listener and the switch in onCreateDialog.
	 */
	private static final int GET_RANGE = 1;
	
	//地图
	private MapView mMapview;
	private MapController mMapController;
	
	
	//数据
	private double mLongitude, mLatitude;
	private String mDescribeString;
	/**
	 * mPointId 0 means the point has no database row yet, so saveData inserts instead of updating.
	 * mRange is in meters and is meant to be one of 500, 1000, 3000, 5000 or 10000.
	 */
	private int mPointId, mIsShow, mRange;
	
	/**
	 * Stays null in add mode, so the overlay draws nothing and the map keeps its default center
	 * until the user taps.
	 */
	private GeoPoint mGeoPoint;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.road_point_add_activity);

		// When the flag is set, the tip screen is started on top of this one; setup below still
		// runs.
		if(Constant.needRoadAddPointTip){
			Intent intent = new Intent(this,TipActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
		}
		app = (MyApplication)getApplication();
		super.initMapActivity(BaiduMapUtil.getManager());
		findView();
		initView();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// BaiduMapUtil.start here is paired with BaiduMapUtil.stop in onPause, so the map manager
		// runs only while this screen is in the foreground.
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
		mBackButton = (Button)findViewById(R.id.road_point_add_top_back);
		mTitleTextView = (TextView)findViewById(R.id.road_point_add_top_title);
		mSubmitButton = (Button)findViewById(R.id.road_point_add_top_submit);
		mInfoBarLayout = (LinearLayout)findViewById(R.id.road_point_add_info_layout);
		mInfoTitleTextView = (TextView)findViewById(R.id.road_point_add_info_title);
		mIsShowTextView = (TextView)findViewById(R.id.road_point_add_info_is_show);
		mPosTextView = (TextView)findViewById(R.id.road_point_add_info_pos);
		mPointRangeTextView = (TextView)findViewById(R.id.road_point_add_info_range);
		mEditLayout = (LinearLayout)findViewById(R.id.road_point_add_edit_layout);
		mDescribeEditText = (EditText)findViewById(R.id.road_point_add_edit_describe);
		mRangeLayout = (RelativeLayout)findViewById(R.id.road_point_add_edit_range_layout);
		mRangeText = (TextView)findViewById(R.id.road_point_add_edit_range_text);
		
		mMapview = (MapView)findViewById(R.id.road_point_add_map);
		mMapController = mMapview.getController();
	}
	
	private void initView(){
		Intent intent = getIntent();
		// A missing extra falls back to add mode.
		mIntentType = intent.getIntExtra("intentType", TYPE_ADD);
		if(mIntentType == TYPE_ADD){
			// Add mode sets only the range; the coordinates stay 0, so saveData refuses to save
			// until a map tap sets them.
			mRange = 500;
		}else{
			RoadPointModel roadPointModel = (RoadPointModel)intent.getSerializableExtra("point");
			mPointId = roadPointModel.getId();
			mIsShow = roadPointModel.getShowStatus();
			mLongitude = roadPointModel.getLongitudeDouble();
			mLatitude = roadPointModel.getLatitudeDouble();
			mDescribeString = roadPointModel.getDescribeString();
			// GeoPoint takes integer microdegrees, e.g. latitude 31.298861 becomes 31298861; the
			// cast drops any digits beyond six decimals.
			mGeoPoint = new GeoPoint((int)(mLatitude*1e6),(int)(mLongitude*1e6));
			mRange = roadPointModel.getRange();
		}
		
		switch(mIntentType){
		case TYPE_ADD:
			mTitleTextView.setText("锚点增加");
			mSubmitButton.setText("保存");
			mDescribeEditText.setText("锚点 ");
			mEditLayout.setVisibility(View.VISIBLE);
			mShowSave = true;
			break;
		case TYPE_VIEW:
			mTitleTextView.setText("锚点详情");
			mDescribeEditText.setText(mDescribeString);
			mSubmitButton.setText("修改");
			mInfoBarLayout.setVisibility(View.VISIBLE);
			mInfoTitleTextView.setText(mDescribeString);
			// A show status of 0 displays "(显示)"; every other value displays "(隐藏)".
			if(mIsShow == 0){
				mIsShowTextView.setText("(显示)");
			}else{
				mIsShowTextView.setText("(隐藏)");
			}
			mPosTextView.setText("("+mLongitude+","+mLatitude+")");
			mPointRangeTextView.setText("锚点范围:"+getRangeText(mRange));
			mShowSave = false;
			break;
		case TYPE_EDIT:
			mTitleTextView.setText("锚点修改");
			mDescribeEditText.setText(mDescribeString);
			mSubmitButton.setText("保存");
			mEditLayout.setVisibility(View.VISIBLE);
			mDescribeEditText.setText(mDescribeString);
			changeRangeText(mRange);
			mShowSave = true;
			break;
		}
		// Default center in microdegrees at zoom 12; it is replaced below when a stored point
		// exists.
		mMapController.setCenter(new GeoPoint(31298861, 120585319));
		mMapController.setZoom(12);
		
		/**
		 * 监听器配置
		 */
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointAddActivity.this,PointSettingActivity.class);
				startActivity(intent);
				PointAddActivity.this.finish();
			}
		});
		
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//提交
				if(mShowSave){
					//保存
					if(saveData()){
						// After a successful save, the screen switches to display state, fills the
						// info bar from the form, and then navigates to the list anyway.
						mShowSave = false;
						mSubmitButton.setText("修改");
						
						//展示模式
						mInfoBarLayout.setVisibility(View.VISIBLE);
						mInfoTitleTextView.setText(mDescribeEditText.getText());
						if(mIsShow == 0){
							mIsShowTextView.setText("(显示)");
						}else{
							mIsShowTextView.setText("(隐藏)");
						}
						mPosTextView.setText("("+mLongitude+","+mLatitude+")");
						mPointRangeTextView.setText("锚点范围:"+getRangeText(mRange));
						
						mEditLayout.setVisibility(View.GONE);
						
						Intent intent = new Intent(PointAddActivity.this,PointSettingActivity.class);
						startActivity(intent);
						PointAddActivity.this.finish();
					}
				}else{
					//展示
					mSubmitButton.setText("保存");
					mEditLayout.setVisibility(View.VISIBLE);
					// Going back to edit state copies the shown title into the form, so text typed
					// earlier and not saved is replaced.
					mDescribeEditText.setText(mInfoTitleTextView.getText());
					changeRangeText(mRange);
					
					mInfoBarLayout.setVisibility(View.GONE);
					
					mShowSave = true;
				}
			}
		});
		
		mRangeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onCreateDialog builds the range picker from this id.
				showDialog(GET_RANGE);
			}
		});
		
		// The overlay is added in every mode; its tap handler checks mShowSave so that only edit
		// state can move the point.
		MyOverlay overlay = new MyOverlay(this,mGeoPoint);
		if(mGeoPoint != null){
			mMapController.setCenter(mGeoPoint);
		}
		mMapview.getOverlays().add(overlay);
	}
	
	/**
	 * Only the five known ranges update the label; any other value leaves the previous text in
	 * place.
	 */
	private void changeRangeText(int range){
		switch(range){
		case 500:
			mRangeText.setText("500米");
			break;
		case 1000:
			mRangeText.setText("1公里");
			break;
		case 3000:
			mRangeText.setText("3公里");
			break;
		case 5000:
			mRangeText.setText("5公里");
			break;
		case 10000:
			mRangeText.setText("10公里");
			break;
		}
	}
	
	/**
	 * Same mapping as changeRangeText but returned as a string; an unknown range gives an empty
	 * string.
	 */
	private String getRangeText(int range){
		String text = "";
		switch(range){
		case 500:
			text = "500米";
			break;
		case 1000:
			text = "1公里";
			break;
		case 3000:
			text = "3公里";
			break;
		case 5000:
			text = "5公里";
			break;
		case 10000:
			text = "10公里";
			break;
		}
		return text;
	}
	
	/**
	 * Returns true only after a write. Checks run in order: empty name, trimmed name longer than
	 * 30 characters, then a zero longitude or latitude, each showing its own toast. The stored
	 * name keeps its untrimmed spaces. The insert's row id is kept in mPointId, so a later save
	 * from this screen updates the same row.
	 */
	private boolean saveData(){
		boolean done = false;
		// Concatenation turns the Editable into a String.
		String des = ""+mDescribeEditText.getText();
		if(des.trim().equals("")){
			Toast.makeText(PointAddActivity.this, "您还没有填写锚点的名称", Toast.LENGTH_SHORT).show();
		}else if(des.trim().length()>30){
			Toast.makeText(PointAddActivity.this, "您输入的锚点的名称不能超过30个字", Toast.LENGTH_SHORT).show();
		}else if(mLongitude==0||mLatitude==0){
			Toast.makeText(PointAddActivity.this, "您还没有确定锚点的位置", Toast.LENGTH_SHORT).show();
		}else{
			//进行保存
			DatabaseHelper databaseHelper = new DatabaseHelper(PointAddActivity.this);
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("longitude",mLongitude);
			contentValues.put("latitude",mLatitude);
			contentValues.put("describe",des);
			contentValues.put("range", mRange);
			// Only new points get a list_id; updates leave the stored one as it is.
			if(mIntentType == TYPE_ADD){
				//增加,给ID
				contentValues.put("list_id", getInsertNumber());
			}
			
			if(mPointId==0){
				long rowId = db.insert("ROAD_POINT", null, contentValues);
				mPointId = (int)rowId;
			}else{
				// The id is an int, so the concatenated where clause is only a number.
				db.update("ROAD_POINT", contentValues, "_id="+mPointId, null);
			}
			db.close();
			databaseHelper.close();
			
			done = true;
		}
		return done;
	}
	
	/**
	 * Reads all list_id values in ascending order and counts up from 0 while each row equals the
	 * counter. It returns the counter at the first mismatch, or the row count if none is found.
	 * With 0,1,3 it returns 2; with an empty table it returns 0.
	 */
	private int getInsertNumber(){
		int list_id = 0;
		DatabaseHelper databaseHelper = new DatabaseHelper(PointAddActivity.this);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		Cursor cursor = db.query("ROAD_POINT", null, null, null, null, null, "list_id asc");
		if(cursor!=null){
			while(cursor.moveToNext()){
				if(cursor.getInt(cursor.getColumnIndex("list_id"))!=list_id){
					break;
				}
				list_id ++;
			}
		}
		cursor.close();
		db.close();
		databaseHelper.close();
		return list_id;
	}
	
	@Override
	public Dialog onCreateDialog(int id){
		Dialog dialog=null;  
        AlertDialog.Builder builder = new AlertDialog.Builder(PointAddActivity.this);  
        switch(id){
        case GET_RANGE:
        	CharSequence[] items = { "500米", "1公里", "3公里", "5公里" , "10公里"};
    		builder.setItems(items, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int item) {
    				switch(item){
    				case 0:
    					mRange = 500;
    					break;
    				case 1:
    					mRange = 1000;
    					break;
    				case 2:
    					mRange = 3000;
    					break;
    				case 3:
    					mRange = 5000;
    					break;
    				case 4:
    					mRange = 10000;
    					break;
    				}
    				//根据返回值修改TEXTVEIW
    				changeRangeText(mRange);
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
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean done;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(PointAddActivity.this,PointSettingActivity.class);
			startActivity(intent);
			PointAddActivity.this.finish();
			done = true;
			break;
		default:
			done = super.onKeyDown(keyCode, keyEvent);
			break;
		}
		return done;
	}
	
	/**
	 * Draws the anchor bitmap at its current GeoPoint. In edit state, a tap moves that point and
	 * writes the new coordinates into the activity fields used by saveData.
	 */
	private class MyOverlay extends Overlay{
		private Bitmap point_img;
		private GeoPoint p;
		
		public MyOverlay(Context context,GeoPoint p){
			if (p != null){
				this.p = p;
			}
			this.p = p;
			point_img = BitmapFactory.decodeResource(context.getResources(), R.drawable.road_point);
		}
		
		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			if(p != null) {
				Projection projection = mapView.getProjection();
				Point screenPoint = projection.toPixels(p, null);
				// Subtracting half the bitmap size centers the icon on the projected pixel.
				canvas.drawBitmap(point_img, screenPoint.x - point_img.getWidth()/2, screenPoint.y - point_img.getHeight()/2, null);
			}
		}
		
		@Override
		public boolean onTap(GeoPoint point, MapView mapView) {
			if(mShowSave){
				this.p = point;
				// Converts microdegrees to degrees, e.g. 31298861 becomes 31.298861.
				mLatitude = (double)point.getLatitudeE6()/(double)1e6;
				mLongitude = (double)point.getLongitudeE6()/(double)1e6;
				// The redraw makes the marker jump to the tapped spot at once.
				mapView.invalidate();
				return super.onTap(point, mapView);
			}else{
				// In display state, false leaves the tap unconsumed.
				return false;
			}
		}
	}


	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
}
