/*
 * Shows road-condition reports in three tabs: followed reports, reports near the current position,
 * and an upload form. Opening the followed or nearby tab sets urlString. If that tab has no cache
 * yet, it shows a blocking dialog and posts GET_ROAD_LIST to mHandler. The handler starts
 * getRoadPositionTask, which fetches the list over HTTP and hands it to parseRoadData; that fills
 * the adapter's list and the tab's cache, and the map overlay draws the cache. Location fixes
 * update mLongitude and mLatitude, which the requests, the map and the uploads read. Committing an
 * upload chains text, image and video uploads through mHandler messages, ending in a completion
 * dialog.
 */
package com.ellazo.wxntd.road;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.mainPage.TipActivity;
import com.ellazo.wxntd.road.adapter.RoadAdapter;
import com.ellazo.wxntd.road.model.RoadModel;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.Constant.NetworkFeedback;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.FtpUtil;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.HttpMultipartRequest;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.TimeUtil;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationListener, but the class's own onLocationChanged is empty. Fixes are handled
 * by the separate listener that local() builds and onResume registers.
 */
public class RoadActivity extends MapActivity implements LocationListener,
		View.OnClickListener {
	private final String TAG = "RoadActivity";

	// 界面id
	private final int BUTTOM_SHOW_LIST = 0; // 显示列表模式
	/**
	 * The list and map modes are remembered separately for each tab, in mFocusStatus and
	 * mRoadStatus. BUTTOM_SHOW_MAP has the same value 1 as SHOW_FOCUS, so these two sets of
	 * constants must never be compared in one switch.
	 */
	private final int BUTTOM_SHOW_MAP = 1; // 显示地图模式
	/**
	 * Page indices stored in mCurrentPageIndex. They choose the request URL, the cached list the
	 * list view reads, and the list the map overlay draws.
	 */
	private final int SHOW_FOCUS = 1;// 显示关注的页面
	private final int SHOW_POSITION = 2;// 显示位置的页面
	private final int SHOW_UPLOAD = 3;// 显示上传的页面

	/**
	 * Request codes for startActivityForResult; onActivityResult dispatches on them.
	 */
	private final int GET_IMAGE_FROM_CAMERA = 1;
	private final int GET_IMAGE_FROM_FILE = 2;
	private final int GET_VIDEO_FROM_CAMERA = 3;
	private final int GET_VIDEO_FROM_FILE = 4;
	private final int GO_TO_SET_PAGE = 5;

	/**
	 * Message codes for mHandler. The three upload codes form a chain: text, then image, then
	 * video, then the completion dialog. The pull-to-refresh listener sends the literal 99, so
	 * GET_ROAD_LIST must keep that value.
	 */
	private final int UPLOAD_TEXT_SUCCESS = 11;
	private final int UPLOAD_IMAGE_SUCCESS = 22;
	private final int UPLOAD_VIDEO_SUCCESS = 33;
	private final int GET_ROAD_LIST = 99;

	/**
	 * Ids for showDialog; onCreateDialog builds one dialog for each id.
	 */
	private final int DIALOG_SELECT_IMAGE = 12;
	private final int DIALOG_SELECT_VIDEO = 23;
	private final int DIALOG_UPLOAD_COMPLETE = 34;
	private final int DIALOG_PLZ_LOGIN_FIRST = 56;

	// 当前所在的位置
	private double mLongitude = 120.5852589;
	/**
	 * Current position in degrees. It starts at fixed defaults and is overwritten by every
	 * location fix. Map points use micro-degrees, so 31.298941 times 1E6 becomes 31298941.
	 */
	private double mLatitude = 31.298941;

	// mSettingButton 为设置按钮， mHomeButton 为主页按钮
	private Button mSettingButton, mHomeButton;

	// 导航的三个按钮，分别是 关注路况 ， 位置路况 ， 我要上传
	private TextView mFocusButton, mPositionButton, mUploadButton;

	// 导航的按钮下方的cursor
	private ImageView mFocusCursor, mPostionCursor, mUploadCursor;

	// 显示路况列表的list
	private ListView mListView;
	/**
	 * Pull-to-refresh wrapper; mListView is the inner list it refreshes.
	 */
	private PullToRefreshListView mRoadPullToRefreshListView;	
	/**
	 * Progress dialog for the upload chain. Each upload step replaces it, and mHandler dismisses
	 * it before starting the next step.
	 */
	private ProgressDialog mProgressDialog;

	// 导航列表与地图列表的底栏的layout
	private LinearLayout mBottomBarLayout;
	// 上传页面的layout
	private LinearLayout mUploadPageLayout;

	// 底栏的两个按钮，分别是 列表模式 ，地图模式
	private TextView mListModeButton, mMapModeButton;

	// 获取图片和视频的布局
	private ImageView mGetImagelayout, mGetVideolayout;

	// 路况公示的多行输入框
	private EditText mContentEditText;

	// 上传提交的按钮
	private Button mCommitButton;

	/**
	 * roadScope values from a resource array, indexed by the saved "road_distance" preference in
	 * uploadData.
	 */
	private String[] mScopeArray;

	// 路况的各种图标
	private Bitmap ico0, ico1, ico2, ico3, ico4, ico5, ico6, ico7, mMyPoint;

	// 路况页面因时间阻塞产生的对话框
	private Dialog dialog;

	// 显示路况列表的adapter和list
	private RoadAdapter mRoadAdapter;
	/**
	 * The one list bound to mRoadAdapter. It is always cleared and refilled in place, from a
	 * parsed response or from a tab cache, so the adapter's reference stays valid.
	 */
	private List<RoadModel> mRoadModelList;
	/**
	 * Cache for the nearby tab. Null means it was never loaded, which makes showPage fetch it
	 * behind a dialog; onActivityResult sets it back to null to force a reload.
	 */
	private List<RoadModel> mTempRoadModelList;
	/**
	 * Cache for the followed tab, with the same null-means-reload rule as mTempRoadModelList.
	 */
	private List<RoadModel> mTempFocusRoadModelList;

	// 用于记录地图模式和列表模式的数值
	private int mFocusStatus;
	/**
	 * Last list/map mode of each tab, restored by onClick through changeButtomBg.
	 */
	private int mRoadStatus;

	/**
	 * Empty-state view, shown when a loaded list has no entries or the server reports error code
	 * 4.
	 */
	private LinearLayout mNoDataLayout;

	/**
	 * The tab on screen; also read by the list click handler and the map overlay to pick a cache.
	 */
	private int mCurrentPageIndex;
	private MapView mRoadMapView;

	/**
	 * Used to set the zoom and the center; resetMap and the locate button center on mGeoPoint.
	 */
	private MapController mMapController;
	private Button mloactionButton;
	/**
	 * Rebuilt from mLatitude/mLongitude on every fix, on every overlay draw, and before resetMap.
	 */
	private GeoPoint mGeoPoint;// 我的位置

	/**
	 * errorCode of the last parsed response. 0 means a list was returned; 4 is shown as "no
	 * followed conditions set".
	 */
	private int mErrorCode;
	/**
	 * Kept so showPage can cancel a load still running when the user switches tabs.
	 */
	private getRoadPositionTask mGetRoadPositionTask;

	/**
	 * True while a blocking load dialog is up; the task clears it when it dismisses that dialog.
	 */
	private boolean mNeedDialog;
	/** pos is added when the request is sent, from the latest location fix. */
	private final String GET_ROAD_POSITION = Constant.URL
			+ "?method=GetRoadPosition&version=2&appVersion="
			+ Constant.appVersion
			+ "&minutes=100000&userId=";// 获取所有路况
	/**
	 * showPage appends Constant.userId to build urlString for the followed tab.
	 */
	private String GET_ROAD_ATTENTION = Constant.URL
			+ "?method=GetRoadAttention&version=2&appVersion="
			+ Constant.appVersion + "&minutes=100000&userId=";// 获取关注的路况

	// 上传数据的时候的路况的id
	private int mRoadId;
	// 上传图片的时候的image的uri
	private Uri mImageUri;
	// 上传视频的时候的video的uri
	private Uri mVideoUri;
	// 拍摄
	private String mFilePathString;
	// 请求的路况服务器连接
	private String urlString = "";

	// 地图所用的相关变量
	private MyLocationOverlay mLocationOverlay = null;
	private LocationListener mLocationListener = null; // 位置监听
	/**
	 * 0 until the map has been animated to a located point. The reverse-geocode callback sets it
	 * to 1, and onResume resets it to 0 so the next fix recenters the map.
	 */
	private int MAPTAG = 0;
	/**
	 * Search object whose reverse-geocode callback centers the map once a fix arrives.
	 */
	private MKSearch mSearch = null;

	// 获取手机屏幕的分辨率，为了适配手机
	private int screenwidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_activity);
		// While the tip flag is set, the tip screen opens over this one with type 1.
		if (Constant.needRoadSettingTip) {
			Intent intent = new Intent(this, TipActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
		}

		// Runs before findView, which creates the MapView controller, overlays and search on the
		// manager.
		super.initMapActivity(BaiduMapUtil.getManager());
		findView();

		initView();

		// On first launch the nearby tab opens in list mode. On re-creation this is skipped and
		// onRestoreInstanceState opens the upload page instead.
		if (savedInstanceState == null) {
			// 初始化打开路况页面的时候，显示位置的导航条目
			showPage(2);
			// 切换列表模式和地图模式
			changeButtomBg(BUTTOM_SHOW_LIST);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Location updates, the overlay's location and compass, and the map manager are stopped
		// here and started again in onResume.
		BaiduMapUtil.getManager().getLocationManager()
				.removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		BaiduMapUtil.stop();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		BaiduMapUtil.getManager().getLocationManager()
				.requestLocationUpdates(mLocationListener);
		mLocationOverlay.enableMyLocation(); // 绘制位置图，并可以接收位置信息
		mLocationOverlay.enableCompass(); // 可以接收指南针信息
		BaiduMapUtil.start();
		// Resetting MAPTAG lets the next location fix trigger a reverse geocode and recenter the
		// map.
		MAPTAG = 0;
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 保存已上传的图片或视频uri
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A chosen image URI takes precedence over a pending camera file path; only one of the two
		// is saved. The video URI is saved independently.
		if (mImageUri != null) {
			outState.putString("image_uri", mImageUri.toString());
		} else if (mFilePathString != null) {
			outState.putString("mFilePathString", mFilePathString);
		}

		if (mVideoUri != null) {
			outState.putString("video_uri", mVideoUri.toString());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restoring always opens the upload page, since the saved values belong to the upload
		// form.
		showPage(SHOW_UPLOAD);
		if (savedInstanceState.containsKey("image_uri")) {
			mImageUri = Uri.parse(savedInstanceState.getString("image_uri"));
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// inSampleSize 16 decodes at 1/16 of the width and height, so a 3200x2400 image
				// becomes 200x150 for a preview.
				opts.inSampleSize = 16;
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(mImageUri), null, opts);
				// Recycles and clears the earlier preview bitmaps in Constant.roadMap before
				// storing the new one.
				resetBitmap();
				Constant.disclosureMap.put("disclosureImage", bitmap);
				mGetImagelayout
						.setBackgroundResource(R.drawable.road_upload_pic2);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (savedInstanceState.containsKey("mFilePathString")) {
			mFilePathString = savedInstanceState.getString("mFilePathString");
		}

		if (savedInstanceState.containsKey("video_uri")) {
			mVideoUri = Uri.parse(savedInstanceState.getString("video_uri"));
			mGetVideolayout
					.setBackgroundResource(R.drawable.road_upload_vedio2);
		}
	}

	private void findView() {
		mSettingButton = (Button) findViewById(R.id.road_top_layout_setting);
		mHomeButton = (Button) findViewById(R.id.road_top_layout_home);

		mFocusButton = (TextView) findViewById(R.id.road_function_layout_focus);
		mFocusCursor = (ImageView) findViewById(R.id.road_function_layout_focus_cursor);
		mPositionButton = (TextView) findViewById(R.id.road_function_layout_position);
		mPostionCursor = (ImageView) findViewById(R.id.road_function_layout_position_cursor);
		mUploadButton = (TextView) findViewById(R.id.road_function_layout_upload);
		mUploadCursor = (ImageView) findViewById(R.id.road_function_layout_upload_cursor);

		mRoadPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.road_list);
		mListView = mRoadPullToRefreshListView.getRefreshableView();
		mBottomBarLayout = (LinearLayout) findViewById(R.id.road_bottom_layout);

		mListModeButton = (TextView) findViewById(R.id.road_bottom_layout_list);
		mMapModeButton = (TextView) findViewById(R.id.road_bottom_layout_map);
		mloactionButton = (Button) findViewById(R.id.road_map_loaction);

		// 上传页面的findviewbyid
		mUploadPageLayout = (LinearLayout) findViewById(R.id.road_upload_layout);

		mGetImagelayout = (ImageView) findViewById(R.id.road_upload_layout_get_image_layout);
		mGetVideolayout = (ImageView) findViewById(R.id.road_upload_layout_get_video_layout);

		mContentEditText = (EditText) findViewById(R.id.road_upload_layout_et);
		// 获取屏幕的信息的类
		DisplayMetrics metric = new DisplayMetrics();
		// 给各个成员变量赋值
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// 获取屏幕的宽
		screenwidth = metric.widthPixels;
		// Screens exactly 240 px wide get an edit box 100 px high.
		if (screenwidth == 240) {
			mContentEditText.setHeight(100);
		}
		mCommitButton = (Button) findViewById(R.id.road_upload_commit);

		mScopeArray = getResources().getStringArray(R.array.road_scope_arr);

		// Marker icons chosen by RoadModel type 0 to 7 in the overlay's draw; any other type gets
		// no marker.
		ico0 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico0);
		ico1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico1);
		ico2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico2);
		ico3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico3);
		ico4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico4);
		ico5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico5);
		ico6 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico6);
		ico7 = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_type_ico7);
		mMyPoint = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_my_point);

		mNoDataLayout = (LinearLayout) findViewById(R.id.no_data);

		// 成员变量的赋值
		mRoadMapView = (MapView) findViewById(R.id.road_map);

		mMapController = mRoadMapView.getController();

		mMapController = mRoadMapView.getController();
		// The map starts at the default coordinates at zoom 13 until a fix moves it.
		mMapController.setCenter(new GeoPoint((int) (mLatitude * 1E6),
				(int) (mLongitude * 1E6)));
		mRoadMapView.getController().setZoom(13);
		// 给MapView添加定位图标
		mLocationOverlay = new MyLocationOverlay(this, mRoadMapView);
		mRoadMapView.getOverlays().add(mLocationOverlay);
		// Builds mLocationListener, which onResume registers; onCreate runs before onResume, so
		// the listener exists when it is registered.
		local();
		mSearch = new MKSearch();
		mSearch.init(BaiduMapUtil.getManager(), new MKSearchListener() {

			// 逆地理编码回调函数，定位控制比例
			public void onGetAddrResult(MKAddrInfo res, int error) {
				// A non-zero error only shows a toast; MAPTAG stays 0, so the next fix tries the
				// reverse geocode again.
				if (error != 0) {
					String errorText = String.format("错误号：%d", error);
					Toast.makeText(RoadActivity.this, errorText,
							Toast.LENGTH_LONG).show();
				} else if (res != null) {

					// When the located city matches the fixed name, the map animates to the
					// located point once, guarded by MAPTAG. Otherwise it moves to the fixed
					// default coordinates and stops recentering.
					if (res.addressComponents.city.equals("南通")) {
						if (MAPTAG == 0) {
							mRoadMapView.getController().animateTo(
									res.geoPt);
							MAPTAG = 1;
						}
					} else {
						GeoPoint pt = new GeoPoint((int) (mLatitude * 1E6),
								(int) (mLongitude * 1E6));
						mRoadMapView.getController().animateTo(pt);
						MAPTAG = 1;
					}
				} else {
					// A null result with no error resets the position to the defaults and
					// recenters, without setting MAPTAG.
					mLatitude = 31.298941;
					mLongitude = 120.5852589;
					GeoPoint pt = new GeoPoint((int) (mLatitude * 1E6),
							(int) (mLongitude * 1E6));
					mRoadMapView.getController().animateTo(pt);

				}
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult arg0,
					int arg1) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				// 错误号可参考MKEvent中的定义

				// 将地图移动到第一个POI中心点
				if (error == 0 && res != null) {
					// Only the first POI is used to center the map.
					if (res != null && res.getCurrentNumPois() > 0) {
						GeoPoint ptGeo = ((MKPoiInfo) res.getAllPoi().get(0)).pt;
						mRoadMapView.getController().animateTo(ptGeo);
					}
				} else {
					Toast.makeText(RoadActivity.this, "解析失败",
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onGetRGCShareUrlResult(String arg0, int arg1) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0,
					int arg1) {
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {
			}
		});

		// The adapter is bound to mRoadModelList here, before any load can fill it.
		mRoadModelList = new ArrayList<RoadModel>();
		mRoadAdapter = new RoadAdapter(this, mRoadModelList);
		mListView.setAdapter(mRoadAdapter);
	}

	private void local() {
		mLocationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				Log.e("local", "local");
				if (location != null) {
					Log.e("location", "location");
				}
				// Each fix updates the shared coordinates and mGeoPoint. A reverse geocode is
				// requested only until MAPTAG shows the map has been centered.
				if (location != null) {
					mLongitude = location.getLongitude();
					mLatitude = location.getLatitude();
					mGeoPoint = new GeoPoint((int) (mLatitude * 1E6),
							(int) (mLongitude * 1E6));
					if (MAPTAG == 0) {
						GeoPoint ptCenter = new GeoPoint(
								(int) (location.getLatitude() * 1E6),
								(int) (location.getLongitude() * 1E6));

						mSearch.reverseGeocode(ptCenter);
					}
				}
			}
		};
	}

	private void initView() {
		mHomeButton.setOnClickListener(this);
		mSettingButton.setOnClickListener(this);
		mFocusButton.setOnClickListener(this);
		mPositionButton.setOnClickListener(this);
		mUploadButton.setOnClickListener(this);
		mListModeButton.setOnClickListener(this);
		mMapModeButton.setOnClickListener(this);
		mloactionButton.setOnClickListener(this);

		mGetImagelayout.setOnClickListener(this);
		mGetVideolayout.setOnClickListener(this);
		mCommitButton.setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(RoadActivity.this,
						RoadDetailActivity.class);
				RoadModel roadModel = null;
				// The clicked position indexes the current tab's cache. After a load or a tab
				// switch it holds the same items, in the same order, as mRoadModelList.
				switch (mCurrentPageIndex) {
				case SHOW_FOCUS:
					roadModel = mTempFocusRoadModelList.get(position);
					break;
				case SHOW_POSITION:
					roadModel = mTempRoadModelList.get(position);
					break;

				default:
					break;
				}
				intent.putExtra("roadModel", roadModel);
				intent.putExtra("longitude", mLongitude);
				intent.putExtra("latitude", mLatitude);
				startActivity(intent);
			}
		});
		mRoadPullToRefreshListView
		.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 99 equals GET_ROAD_LIST, so a pull re-fetches the current urlString; the task's
				// onRefreshComplete ends the spinner.
				mHandler.sendEmptyMessage(99);
			}
		});

	}

	/**
	 * 当点击的从状态栏下面的按钮的时候，调用showPage(id);来标记当前的导航状态
	 * 
	 * @param pageIndex
	 *            表示当前所在的选择跳转页面
	 */
	private void showPage(int pageIndex) {
		// Cancels a load still running so its result is not applied to the new tab; onPostExecute
		// checks isCancelled before touching the screen.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetRoadPositionTask)) {
			mGetRoadPositionTask.cancel(true);
			mRoadPullToRefreshListView.onRefreshComplete();
			mNoDataLayout.setVisibility(View.GONE);
		}

		mCurrentPageIndex = pageIndex;
		// The followed and nearby cases set the URL, the data and the tab styling only. Whether
		// the list or the map shows is set by changeButtomBg, which callers invoke after this.
		switch (mCurrentPageIndex) {
		case SHOW_FOCUS:
			urlString = GET_ROAD_ATTENTION + Constant.userId;

			// A first visit creates an empty cache and shows a non-cancelable dialog. The request
			// is posted at once; the task dismisses the dialog.
			if (mTempFocusRoadModelList == null) {
				mTempFocusRoadModelList = new ArrayList<RoadModel>();
				mNeedDialog = true;
				dialog = ProgressDialog.show(this, "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
				mHandler.sendEmptyMessage(GET_ROAD_LIST);

			} else {
				// Later visits copy the cache into the adapter list without a network call; pull
				// to refresh reloads.
				mRoadModelList.clear();
				mRoadModelList.addAll(mTempFocusRoadModelList);
				mRoadAdapter.notifyDataSetChanged();
			}

			mBottomBarLayout.setVisibility(View.VISIBLE);
			mUploadPageLayout.setVisibility(View.GONE);
			mCommitButton.setVisibility(View.GONE);

			mFocusCursor.setVisibility(View.VISIBLE);
			mPostionCursor.setVisibility(View.INVISIBLE);
			mUploadCursor.setVisibility(View.INVISIBLE);

			mFocusButton.setTextColor(this.getResources().getColor(
					R.color.cursor));
			mPositionButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			mUploadButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			break;
		case SHOW_POSITION:
			urlString = GET_ROAD_POSITION + Constant.userId;
			if (mTempRoadModelList == null) {
				mTempRoadModelList = new ArrayList<RoadModel>();
				mNeedDialog = true;
				dialog = ProgressDialog.show(this, "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
				// The nearby request runs 3000 ms later. GET_ROAD_LIST reads the coordinates when
				// it runs, so a fix arriving in that window is sent as pos.
				mHandler.sendEmptyMessageDelayed(GET_ROAD_LIST, 3000);

			} else {
				mRoadModelList.clear();
				mRoadModelList.addAll(mTempRoadModelList);
				mRoadAdapter.notifyDataSetChanged();
			}

			mBottomBarLayout.setVisibility(View.VISIBLE);

			mUploadPageLayout.setVisibility(View.GONE);
			mCommitButton.setVisibility(View.GONE);

			mFocusCursor.setVisibility(View.INVISIBLE);
			mPostionCursor.setVisibility(View.VISIBLE);
			mUploadCursor.setVisibility(View.INVISIBLE);

			mFocusButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			mPositionButton.setTextColor(this.getResources().getColor(
					R.color.cursor));
			mUploadButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			break;
		case SHOW_UPLOAD:
			// 把标签栏隐藏，只显示上传的布局
			mBottomBarLayout.setVisibility(View.GONE);
			mUploadPageLayout.setVisibility(View.VISIBLE);
			mCommitButton.setVisibility(View.VISIBLE);
			// 把多余的组件都隐藏，避免对上传页面产生干扰
			mRoadPullToRefreshListView.setVisibility(View.GONE);
			mRoadMapView.setVisibility(View.GONE);
			mloactionButton.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.GONE);

			mFocusCursor.setVisibility(View.INVISIBLE);
			mPostionCursor.setVisibility(View.INVISIBLE);
			mUploadCursor.setVisibility(View.VISIBLE);

			mFocusButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			mPositionButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			mUploadButton.setTextColor(this.getResources().getColor(
					R.color.cursor));
			break;
		default:
			break;
		}
	}

	/**
	 * pageIndex here is BUTTOM_SHOW_LIST or BUTTOM_SHOW_MAP, not a tab index. The choice is stored
	 * for whichever tab is current.
	 */
	private void changeButtomBg(int pageIndex) {

		switch (pageIndex) {
		case BUTTOM_SHOW_LIST:
			mListModeButton.setTextColor(this.getResources().getColor(
					R.color.cursor));
			mMapModeButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			mRoadPullToRefreshListView.setVisibility(View.VISIBLE);
			mRoadMapView.setVisibility(View.GONE);
			mloactionButton.setVisibility(View.GONE);

			// In list mode the empty-state view follows whether the adapter list is empty; map
			// mode always hides it.
			if (mRoadModelList.size() == 0) {
				mNoDataLayout.setVisibility(View.VISIBLE);
			} else {
				mNoDataLayout.setVisibility(View.GONE);
			}

			// 用于记录两个页面各自的状态，是列表模式的还是地图模式的
			switch (mCurrentPageIndex) {
			// Recorded so that returning to this tab restores the same mode.
			case SHOW_FOCUS:
				mFocusStatus = BUTTOM_SHOW_LIST;
				break;
			case SHOW_POSITION:
				mRoadStatus = BUTTOM_SHOW_LIST;
				break;
			default:
				break;
			}
			break;

		case BUTTOM_SHOW_MAP:
			mListModeButton.setTextColor(this.getResources().getColor(
					R.color.live_bottom_gray));
			mMapModeButton.setTextColor(this.getResources().getColor(
					R.color.cursor));
			mRoadPullToRefreshListView.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.GONE);
			mRoadMapView.setVisibility(View.VISIBLE);
			mloactionButton.setVisibility(View.VISIBLE);

			switch (mCurrentPageIndex) {
			case SHOW_FOCUS:
				mFocusStatus = BUTTOM_SHOW_MAP;
				break;
			case SHOW_POSITION:
				mRoadStatus = BUTTOM_SHOW_MAP;
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	private void parseRoadData(String jsonString, int pageIndex) {
		// Clears the shared list first, so a failed parse leaves the list empty. On a JSON error
		// mErrorCode keeps its earlier value.
		mRoadModelList.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);

			mErrorCode = jsonObject.getInt("errorCode");

			if (mErrorCode == 0) {
				String jsonArray = jsonObject.getString("list");

				Gson gson = new Gson();
				// Gson turns the "list" string into RoadModel objects using the generic list type
				// from TypeToken.
				List<RoadModel> list = gson.fromJson(jsonArray,
						new TypeToken<List<RoadModel>>() {
								}.getType());

				mRoadModelList.addAll(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The result goes into the cache of the tab passed in, which the task takes from
		// mCurrentPageIndex when the response arrives.
		switch (pageIndex) {
		case SHOW_FOCUS:
			mTempFocusRoadModelList.clear();
			mTempFocusRoadModelList.addAll(mRoadModelList);
			break;

		case SHOW_POSITION:
			mTempRoadModelList.clear();
			mTempRoadModelList.addAll(mRoadModelList);
			break;
		default:
			break;
		}
	}

	private void resetMap() {
		// The overlay draws the user point and the current tab's reports. The zoom is set to 15
		// and the center to mGeoPoint, which onClick sets just before this call.
		mRoadMapView.getOverlays().add(overLay);
		mMapController.setZoom(15);
		mRoadMapView.displayZoomControls(true);
		mMapController.setCenter(mGeoPoint);

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * 1.获取上传的路况扫描的距离，单位：km
	 * 
	 * 2.如果用户发送了关注关键词,那么将所输入关键词，用“|”分隔，加”，”； 如果是默认的关注关键词, 区分是否被选中，选中的话标签为1,否则为0；
	 * 
	 * 3.判断是否有关注的地点 : 格式：:标签|名称|中心经度,中心纬度|半径 **
	 * 
	 * 4.判断是否有线路,格式:标签|名称|经度,纬度 **道路名称|经度,纬度
	 * 
	 * 5.关注逻辑处理 的 设置
	 * 
	 */
	private void uploadData() {
		// Builds one GET query from the saved road settings and the three local tables. It is
		// called on a background thread from the GO_TO_SET_PAGE task.
		StringBuffer sb = new StringBuffer();
		sb.append(Constant.URL + "?method=SaveRoadset&appVersion="
				+ Constant.appVersion + "&userId=" + Constant.userId);
		// 获取上传的路况扫描的距离，单位：km
		int rangeIndex = StaticMethod.getSharedPreferences(this).getInt(
				"road_distance", 4);
		// A saved index past the array end falls back to 4; the default when nothing is saved is
		// also 4.
		if (rangeIndex >= mScopeArray.length) {
			rangeIndex = 4;
		}

		sb.append("&roadScope=" + mScopeArray[rangeIndex]);
		// 2.如果用户发送了关注关键词,那么将所输入关键词，用“|”分隔，加”，”；
		// 如果是默认的关注关键词, 区分是否被选中，选中的话标签为1,否则为0；
		// 格式:标签|名称
		try {
			// Each joined field is URL-encoded as UTF-8, because it contains "|", "," and "*"
			// separators and free text.
			sb.append("&roadKeyword="
					+ URLEncoder.encode(getKeywords(), "UTF-8"));
			// 3.判断是否有关注的地点 :
			// 格式：:标签|名称|中心经度,中心纬度|半径 **
			sb.append("&roadAnchor=" + URLEncoder.encode(getPoints(), "UTF-8"));

			// 4.判断是否有线路,格式:标签|名称|经度,纬度 **道路名称|经度,纬度
			sb.append("&roadRoute=" + URLEncoder.encode(getLines(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 5.关注逻辑处理 的 设置
		// roadKeywordShow 为关注的关键词的开关
		// roadAnchorShow 为关注的anchor的开关
		// roadRouteShow 为关注的路线的开关
		// roadVersion为图标名称版本号
		sb.append("&roadKeywordShow="
				+ (StaticMethod.getSharedPreferences(this).getBoolean(
						"keyword_on", true) ? 1 : 0));
		sb.append("&roadAnchorShow="
				+ (StaticMethod.getSharedPreferences(this).getBoolean(
						"point_on", true) ? 1 : 0));
		sb.append("&roadRouteShow="
				+ (StaticMethod.getSharedPreferences(this).getBoolean(
						"line_on", true) ? 1 : 0));
		sb.append("&roadVersion="
				+ StaticMethod.getSharedPreferences(this).getInt(
						"road_version", 1));

		// The response is only logged; nothing here checks whether the save succeeded.
		String responseString = HttpConnUtil.getHttpContent(sb.toString());
		Log.i(TAG, sb.toString());
		Log.i(TAG, responseString);

	}

	// 获取关键词
	private synchronized String getKeywords() {
		StringBuffer sb = new StringBuffer();
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query("ROAD_KEYWORD", null, null, null, null,
				null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// (is_show + 1) % 2 flips the stored flag: 0 is sent as 1 and 1 as 0.
				int is_show = (cursor.getInt(cursor.getColumnIndex("is_show")) + 1) % 2;
				// Rows are joined as "flag|keyword,". For rows (0,"a") and (1,"b") this gives
				// "1|a,0|b," before the trailing comma is trimmed.
				sb.append(is_show
						+ "|"
						+ cursor.getString(cursor.getColumnIndex("keyword"))
						+ ",");
			}
			cursor.close();
		}

		database.close();
		databaseHelper.close();
		String str = sb.toString();
		// With no rows the result is the empty string, and nothing is trimmed.
		if (!str.equals(""))
			str = str.substring(0, str.length() - 1);

		return str;
	}

	// 获取关注的点 格式 标签|名称|经度,纬度|范围
	private synchronized String getPoints() {
		StringBuffer sb = new StringBuffer();
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query("ROAD_POINT", null, null, null, null,
				null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Same flag flip as getKeywords: a stored 0 is sent as 1 and a stored 1 as 0.
				int is_show = (cursor.getInt(cursor.getColumnIndex("is_show")) + 1) % 2;
				// 拼接标签
				sb.append(is_show
						+ "|"
						+ cursor.getString(cursor.getColumnIndex("describe")));
				// 拼接经度
				sb.append("|" + cursor.getString(cursor.getColumnIndex("longitude")));
				// 拼接纬度
				sb.append("," + cursor.getString(cursor.getColumnIndex("latitude")));
				String range = cursor.getInt(cursor.getColumnIndex("range"))
				+ "";
				// 拼接范围
				sb.append("|" + range + "**");
			}
			cursor.close();
		}
		database.close();
		databaseHelper.close();
		String str = sb.toString();
		if (!str.equals(""))
			str = str.substring(0, str.length() - 2);
		return str;
	}

	// 获取关注的线路
	// 格式:标签|名称|经度,纬度 **道路名称|经度,纬度
	private synchronized String getLines() {
		StringBuffer sb = new StringBuffer();
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query("ROAD_LINE", null, null, null, null,
				null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int is_show = (cursor.getInt(cursor.getColumnIndex("is_show")) + 1) % 2;
				// isShow | 起点-终点|经度,纬度
				sb.append(is_show
						+ "|"
						+ cursor.getString(cursor.getColumnIndex("title")));

				JSONArray line_list;
				try {
					// The "line" column holds a JSON array of objects with longitude and latitude
					// strings, each appended as "|lon,lat".
					line_list = new JSONArray(cursor.getString(cursor
							.getColumnIndex("line")));
					for (int i = 0; i < line_list.length(); i++) {
						// |经度,纬度
						sb.append("|"
								+ line_list.getJSONObject(i)
								.getString("longitude") + ","
								+ line_list.getJSONObject(i).getString(
								"latitude"));
					}
					// Each line ends with "**". Flag 1, title "T" and points (1,2),(3,4) give
					// "1|T|1,2|3,4**".
					sb.append("**");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		}
		database.close();
		databaseHelper.close();
		String str = sb.toString();
		// Drops the final "**" from the joined lines.
		if (!str.equals(""))
			str = str.substring(0, str.length() - 2);
		return str;
	}

	/**
	 * 上传公示的路况的内容
	 * 
	 * @param text
	 */
	private void uploadContent(final String text) {
		mProgressDialog = ProgressDialog.show(this, null, "正在上传路况信息...");
		// Cancelable, so the user can close it if the request never returns.
		mProgressDialog.setCancelable(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("method", "SaveRoadstatus");
				// The position is sent as "longitude,latitude", taken from the latest fix or the
				// defaults.
				map.put("pos", mLongitude + "," + mLatitude);
				map.put("content", text);
				map.put("type", "0");
				map.put("happenTime", TimeUtil.getNowTime(System
						.currentTimeMillis()));
				map.put("userId", Constant.userId);
				map.put("appVersion", Constant.appVersion);
				String response = HttpConnUtil.postHttpContent(Constant.URL,
						map);
				// Only a non-empty response continues the chain; an empty one sends no message.
				if (!response.equals("")) {
					JSONObject road;
					try {
						road = new JSONObject(response);
						// The response field "str" is taken as the new report id. uploadImage and
						// uploadVideo send it as roadstatusId and use it as the file name.
						mRoadId = road.getInt("str");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// UPLOAD_TEXT_SUCCESS makes the handler go on to uploadImage.
					mHandler.sendEmptyMessage(UPLOAD_TEXT_SUCCESS);
				}
			}
		}).start();
	}

	/**
	 * 上传照片的路况的图片
	 */
	private void uploadImage() {
		// With no image, the same success message skips straight to the video step.
		if (mImageUri == null) {
			mHandler.sendEmptyMessage(UPLOAD_IMAGE_SUCCESS);
			return;
		}
		mProgressDialog = ProgressDialog.show(this, null, "正在上传路况图片...");
		mProgressDialog.setCancelable(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<String[]> stringParams = new ArrayList<String[]>();
				stringParams
						.add(new String[] { "method", "SaveRoadstatusLarge" });
				stringParams.add(new String[] { "roadstatusId", mRoadId + "" });
				stringParams.add(new String[] { "appVersion",
						Constant.appVersion });
				List<String[]> fileParams = new ArrayList<String[]>();
				// The file part is named after the report id, for example 42.jpg for id 42, and
				// its bytes come from mImageUri.
				fileParams
						.add(new String[] { "roadstatusImage", mRoadId + ".jpg",
								"image/jpeg" });
				HttpMultipartRequest.sendPost(RoadActivity.this, Constant.URL
						+ "?", stringParams, fileParams, mImageUri);
				// Sent after sendPost returns, whatever its outcome, so the chain always goes on
				// to the video step.
				mHandler.sendEmptyMessage(UPLOAD_IMAGE_SUCCESS);
			}
		}).start();
	}

	/**
	 * 上传视频的路况的视频
	 */
	private void uploadVideo() {
		// With no video, the completion dialog follows directly.
		if (mVideoUri == null) {
			mHandler.sendEmptyMessage(UPLOAD_VIDEO_SUCCESS);
			return;
		}
		mProgressDialog = ProgressDialog.show(this, null, "正在上传路况视频...");
		mProgressDialog.setCancelable(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String file_path;
				// A content URI is resolved to a file path through the media store DATA column;
				// any other URI uses its path directly.
				if (mVideoUri.getScheme().equals("content")) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(mVideoUri, proj,
							null, null, null);
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					file_path = actualimagecursor
							.getString(actual_image_column_index);
				} else {
					file_path = mVideoUri.getPath();
				}
				// The video is sent over FTP as the report id plus ".3gp"; the result is only
				// logged.
				Boolean uploaded = FtpUtil.uploadFileToFtp(file_path,
						mRoadId + ".3gp");
				Log.i(TAG, "uploadFileToFtp===" + uploaded);
				mHandler.sendEmptyMessage(UPLOAD_VIDEO_SUCCESS);
			}
		}).start();
	}

	/**
	 * Created on the main thread, so the upload threads and the refresh listener reach the UI
	 * through it.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Once the screen has gone, an upload still running stops after its current step, as
			// its dialogs can no longer be shown.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case UPLOAD_TEXT_SUCCESS:
				// Each step dismisses the previous progress dialog before the next step shows its
				// own.
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}

				uploadImage();
				break;
			case UPLOAD_IMAGE_SUCCESS:
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				uploadVideo();
				break;
			case UPLOAD_VIDEO_SUCCESS:
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				showDialog(DIALOG_UPLOAD_COMPLETE);
				break;
			case GET_ROAD_LIST:
				mGetRoadPositionTask = new getRoadPositionTask();
				// The nearby tab appends "&pos=lon,lat" from the coordinates at send time. The
				// followed tab sends urlString unchanged.
				mGetRoadPositionTask.execute(mCurrentPageIndex == SHOW_POSITION ? urlString + "&pos=" + mLongitude + ","
						+ mLatitude : urlString);
				break;
			}
		}

	};

	/**
	 * 拍摄照片
	 * 
	 * @param activity
	 * @param requestCode
	 * @param fileName
	 * @param desc
	 * @throws Exception
	 */
	public Uri captureImage(Activity activity, int requestCode, String fileName,
			String desc) throws Exception {
		// Inserts an empty media store row to get a URI and passes it as EXTRA_OUTPUT, so the
		// camera writes the photo there. onActivityResult falls back to this returned URI when the
		// result intent has no data.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.Media.DESCRIPTION, desc);
		Uri imageUri = activity.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //拍摄质量图片质量
		activity.startActivityForResult(intent, requestCode);
		return imageUri;
	}

	@Override
	public Dialog onCreateDialog(int id) {
		// Built once per id and reused by later showDialog calls, so the click listeners read the
		// fields live rather than capturing them.
		Dialog newDialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case DIALOG_SELECT_IMAGE:
			// 上传图片选择方式
			builder.setTitle("选取上传图片");
			// which is 0 for camera, 1 for gallery and 2 for cancel, in the order of these items.
			builder.setItems(new String[] { "打开照相机拍照", "从媒体库中选取", "取消" },
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A new choice clears the earlier image first, so a failed one leaves
							// none selected; cancel keeps it.
							if (which != 2) {
								mFilePathString = null;
								mImageUri = null;
							}
							switch (which) {
							case 0: // 打开相机拍照
								// A timestamped path under the download directory; it is passed to
								// captureImage as the media title.
								mFilePathString = Constant.DOWNLOAD_DIR + "/"
										+ System.currentTimeMillis() + ".jpg";
								try {
									Uri photoUri = captureImage(
											RoadActivity.this,
											GET_IMAGE_FROM_CAMERA,
											mFilePathString,
											"Image capture by camera for "
													+ getString(R.string.app_name));
									// The URI is kept even before the capture result, so
									// onSaveInstanceState can save it if the activity is
									// recreated.
									if (photoUri != null) {
										mImageUri = photoUri;
									}
								} catch (Exception e) {
									Toast.makeText(
											RoadActivity.this,
											"存储打开失败，请确认SD卡是否安装正确",
											Toast.LENGTH_LONG).show();
								}
								break;
							case 1: // 从媒体库中选取
								Intent intentToFile = new Intent(
										"android.intent.action.GET_CONTENT");
								intentToFile.setType("image/*");
								startActivityForResult(intentToFile,
										GET_IMAGE_FROM_FILE);
								break;
							case 2:// 随意发图片时弹出选择图片对话框，选择关闭后发图片布局显示已选图片
								// Cancel restores the background to match whether an image is
								// still chosen.
								mGetImagelayout
										.setBackgroundResource(mImageUri == null ? R.drawable.road_upload_pic
												: R.drawable.road_upload_pic2);
								break;
							}
						}

					});
			newDialog = builder.create();
			break;
		case DIALOG_SELECT_VIDEO:
			// 上传视频选择方式
			builder.setTitle("选取上传视频");
			builder.setItems(new String[] { "打开摄像机拍摄", "从媒体库中选取", "取消" },
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A new choice clears the earlier video first, so a failed one leaves
							// none selected; cancel keeps it.
							if (which != 2) {
								mVideoUri = null;
							}
							switch (which) {
							case 0: // 打开摄像机拍摄
								Intent intentToCamera = new Intent(
										MediaStore.ACTION_VIDEO_CAPTURE);
								startActivityForResult(intentToCamera,
										GET_VIDEO_FROM_CAMERA);
								break;
							case 1: // 从媒体库中选取
								Intent intentToFile = new Intent(
										"android.intent.action.GET_CONTENT");
								intentToFile.setType("video/*");
								startActivityForResult(intentToFile,
										GET_VIDEO_FROM_FILE);
								break;
							case 2:// 随意发视频时弹出选择视频对话框，选择关闭后发视频布局显示已选视频
								mGetVideolayout
										.setBackgroundResource(mVideoUri == null ? R.drawable.road_upload_vedio
												: R.drawable.road_upload_vedio2);
								break;
							}
						}

					});

			newDialog = builder.create();
			break;
		case DIALOG_UPLOAD_COMPLETE: // 上传完成的提示
			builder.setTitle("上传成功");
			builder.setMessage("您已成功上传路况信息...");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 清空上传
							mGetVideolayout
									.setBackgroundResource(R.drawable.road_upload_vedio);
							mGetImagelayout
									.setBackgroundResource(R.drawable.road_upload_pic);
							// 把所有的缓存都清空,
							mFilePathString = null;
							mImageUri = null;
							mVideoUri = null;
							mContentEditText.setText("");
						}
					});
			newDialog = builder.create();
			break;
		case DIALOG_PLZ_LOGIN_FIRST:
			builder.setTitle("提示");
			builder.setMessage("您还没有登录，请登录后继续");
			builder.setPositiveButton("登录",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(RoadActivity.this,
									LoginActivity.class);
							startActivity(intent);
						}
					});
			newDialog = builder.create();
			break;
		default:
			newDialog = super.onCreateDialog(id);
			break;
		}
		return newDialog;
	}

	private String parseImgPath(Uri uri) {
		String path = null;
		// The media query below is only run for non-file URIs; null is returned when the URI is
		// null or the query finds no row.
		if (uri != null && "file".equals(uri.getScheme())) {
			// A file URI names the file itself; the media query resolves content URIs only.
			path = uri.getPath();
		} else if (uri != null) {
			ContentResolver localContentResolver = getContentResolver();
			Cursor cursor = localContentResolver.query(uri, null, null, null,
					null);
			if ((cursor != null) && cursor.moveToFirst()) {
				// Reads the file path from the "_data" column of the first row.
				int index = cursor.getColumnIndex("_data");
				path = cursor.getString(index);
				cursor.close();
			}
		}
		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results are ignored, so a cancelled pick leaves the fields as the dialog cleared
		// them.
		if (resultCode == RESULT_OK) {
			String path = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Previews are decoded at 1/16 size, the same as in onRestoreInstanceState.
			opts.inSampleSize = 16;
			// 根据请求码判断并执行对应的各种操作
			switch (requestCode) {
			case GET_IMAGE_FROM_CAMERA:
				boolean exist_file = false;
				// When the result intent carries a URI, that URI is used. Otherwise the file
				// behind the URI from captureImage is checked.
				if (data != null && data.getData() != null) {
					exist_file = true;
					mImageUri = data.getData();
					path = parseImgPath(data.getData());
				} else {
					try {
						path = parseImgPath(mImageUri); // 根据返回的uri，获取图片路径
						if (!TextUtils.isEmpty(path)) {
							File f = new File(path);
							if (f.exists()) {
								// A zero-length capture is removed from the media store and not
								// used.
								if (f.length() == 0) { // 拍摄得到的是空文件
									this.getContentResolver().delete(mImageUri,
											null, null); // 删除uri指向的空图片
								} else {
									exist_file = true;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (exist_file) { // 对使用的图片进行回收
					// mImageUri is replaced by a file URI of the resolved path; uploadImage sends
					// this URI.
					mImageUri = Uri.fromFile(new File(path));
					Bitmap bitmap = null;
					bitmap = BitmapFactory.decodeFile(path, opts);
					mFilePathString = null;
					resetBitmap();
					Constant.disclosureMap.put("disclosureImage", bitmap);
					mGetImagelayout
							.setBackgroundResource(R.drawable.road_upload_pic2);
				}
				break;
			case GET_IMAGE_FROM_FILE:
				// A gallery pick keeps the returned content URI and decodes a preview from its
				// stream.
				if (data != null && data.getData() != null) {
					mImageUri = data.getData();
					try {
						Bitmap bitmap = null;
						bitmap = BitmapFactory.decodeStream(
								getContentResolver().openInputStream(mImageUri),
								null, opts);
						resetBitmap();
						Constant.roadMap.put("roadImage", bitmap);
						mGetImagelayout
								.setBackgroundResource(R.drawable.road_upload_pic2);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			case GET_VIDEO_FROM_CAMERA:
			// Camera and gallery videos are handled alike: the returned URI is kept for
			// uploadVideo.
			case GET_VIDEO_FROM_FILE:
				if (data != null && data.getData() != null) {
					mVideoUri = data.getData();
					mGetVideolayout
							.setBackgroundResource(R.drawable.road_upload_vedio2);
				}
				break;
			case GO_TO_SET_PAGE:
				// 由设置页面返回刷新数据
				Log.e(TAG, "==GO_TO_SET_PAGE==");
				// The settings are saved off the main thread; the pages reload once they are.
				new AsyncTask<Void, Integer, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						uploadData();
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mTempFocusRoadModelList = null;
						mTempRoadModelList = null;

						if (mCurrentPageIndex != SHOW_UPLOAD) {
							showPage(mCurrentPageIndex);
						}
					}
				}.execute();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.road_top_layout_home:
			finish();
			break;
		case R.id.road_top_layout_setting:
			// userId 0 means no one is logged in, so a login prompt replaces the settings screen.
			if (Constant.userId == 0) {
				showDialog(DIALOG_PLZ_LOGIN_FIRST);
				return;
			}
			Intent intent = new Intent(this, RoadSettingActivity.class);
			startActivityForResult(intent, GO_TO_SET_PAGE);
			break;
		case R.id.road_function_layout_focus:
			// The network check runs before the login check, so offline users see the network
			// toast first.
			if (!HttpConnUtil.checkNetworkConnectionState(this)) {
				StaticMethod.showToastShort(this, "网络不可用，无法获取相关路况");
				return;
			}
			if (Constant.userId == 0) {
				showDialog(DIALOG_PLZ_LOGIN_FIRST);
				return;
			}
			showPage(SHOW_FOCUS);
			// Restores the mode this tab last used; on the first visit it is 0, list mode.
			changeButtomBg(mFocusStatus);
			break;
		case R.id.road_function_layout_position:
			if (!HttpConnUtil.checkNetworkConnectionState(this)) {
				StaticMethod.showToastShort(this, "网络不可用，无法获取相关路况");
				return;
			}
			mloactionButton.setVisibility(View.GONE);
			showPage(SHOW_POSITION);
			changeButtomBg(mRoadStatus);
			break;
		case R.id.road_function_layout_upload:
			showPage(SHOW_UPLOAD);
			break;
		case R.id.road_bottom_layout_list:
			changeButtomBg(BUTTOM_SHOW_LIST);
			break;
		case R.id.road_bottom_layout_map:
			changeButtomBg(BUTTOM_SHOW_MAP);

			// mGeoPoint is set from the latest coordinates so resetMap centers on them.
			mGeoPoint = new GeoPoint((int) (mLatitude * 1E6),
					(int) (mLongitude * 1E6));
			resetMap();
			break;
		case R.id.road_upload_layout_get_image_layout:
			showDialog(DIALOG_SELECT_IMAGE);
			break;
		case R.id.road_upload_layout_get_video_layout:
			showDialog(DIALOG_SELECT_VIDEO);
			break;
		case R.id.road_upload_commit:
			if (!HttpConnUtil.checkNetworkConnectionState(this)) {
				StaticMethod.showToastShort(this, "网络不可用，不能进行路况回传");
				return;
			}
			if (Constant.userId == 0) {
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("您还没有登录，请登录后继续")
						.setPositiveButton("登录",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										Intent intent = new Intent(
												RoadActivity.this,
												LoginActivity.class);
										startActivity(intent);
									}
								}).create().show();
				return;
			}

			// 上传path
			String str = mContentEditText.getText() + "";
			// Empty or whitespace-only text is rejected.
			if (str.trim().equals("")) {
				Toast.makeText(this, "路况的信息不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The limit applies to the trimmed length: 51 characters is rejected and 50 is
			// accepted. The untrimmed text is what gets sent.
			if (str.trim().length() > 50) {
				Toast.makeText(this, "路况的信息不能超过50个字", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			uploadContent(str);
			break;
		case R.id.road_map_loaction:
			// Recenters on mGeoPoint, which the overlay rebuilds from the latest coordinates on
			// each draw.
			mMapController.setCenter(mGeoPoint);
			break;
		default:
			break;
		}
	}

	public void resetBitmap() {
		// Recycles every non-null preview bitmap in Constant.roadMap, then empties the map.
		for (String key : Constant.roadMap.keySet()) {
			if (Constant.roadMap.get(key) != null)
				Constant.roadMap.get(key).recycle();
		}
		Constant.roadMap.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back releases the preview bitmaps before the default handling closes the screen.
			resetBitmap();
		}
		return super.onKeyDown(keyCode, event);
	}

	class getRoadPositionTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the full request URL built by mHandler.
			Log.i(TAG, params[0]);
			String responseString = HttpConnUtil.getHttpContent(params[0]);
			Log.i(TAG, responseString);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A cancelled task skips all UI updates except the adapter notify at the end.
			if (!isCancelled()) {
				if (mNeedDialog && dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}
				mRoadPullToRefreshListView.onRefreshComplete();
				NetworkFeedback backCode = NetworkFeedback.SUCCESS;
				// An empty response is treated as a network failure and no parse is done.
				if ("".equals(result)) {
					backCode = NetworkFeedback.NETWORK_FAILED;
				} else {
					// 解析路况的内容
					parseRoadData(result, mCurrentPageIndex);
					// errorCode 0 with an empty list becomes NO_DATA. Code 4 stays SUCCESS and is
					// handled below. Any other code becomes DATA_ERROR.
					switch (mErrorCode) {
					case 0:
						if (mRoadModelList.size() == 0) {
							backCode = NetworkFeedback.NO_DATA;
							mNoDataLayout.setVisibility(View.VISIBLE);
						}
						break;
					case 4:
						break;
					default:
						backCode = NetworkFeedback.DATA_ERROR;
						break;
					}
				}

				switch (backCode) {
				case SUCCESS:
					// SUCCESS with code 4 shows the empty-state view and a toast saying no
					// followed conditions are set.
					if (mErrorCode != 4) {
						mNoDataLayout.setVisibility(View.GONE);
					} else {
						mNoDataLayout.setVisibility(View.VISIBLE);
						StaticMethod.showToastShort(RoadActivity.this, "你还没有设置要关注的路况");
					}
					break;
				default:
					// Failure codes show their own text through getValue.
					StaticMethod.showToastShort(RoadActivity.this,
							backCode.getValue());
					break;
				}
			}

			// Runs even for a cancelled task, so the adapter always sees the list as it now
			// stands.
			mRoadAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fixes are handled by mLocationListener; this interface method does nothing.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}

	private Overlay overLay = new Overlay() {

		@Override
		public void draw(Canvas canvas, MapView mapView,
				boolean shadow) {
			Projection projection = mapView.getProjection();
			// mGeoPoint is rebuilt from the latest coordinates each time the overlay is drawn.
			mGeoPoint = new GeoPoint((int) (mLatitude * 1E6),
					(int) (mLongitude * 1E6));
			Point mypoint = projection.toPixels(mGeoPoint, null);
			// The user point bitmap is centered on the projected pixel.
			canvas.drawBitmap(mMyPoint, mypoint.x - mMyPoint.getWidth() / 2,
					mypoint.y - mMyPoint.getHeight() / 2, null);

			// Reads the current tab's cache; the focus and position tabs each have their own.
			List<RoadModel> drawList = null;
			switch (mCurrentPageIndex) {
			case SHOW_FOCUS:
				drawList = mTempFocusRoadModelList;
				break;
			case SHOW_POSITION:
				drawList = mTempRoadModelList;
				break;

			default:
				break;
			}
			for (int i = 0; i < drawList.size(); i++) {
				RoadModel roadModel = drawList.get(i);
				// pos is "longitude,latitude": "1.5,2.5" gives longitude 1.5 and latitude 2.5.
				// GeoPoint takes latitude first, in micro-degrees.
				String pos = roadModel.getPos();
				double longitude = Double.parseDouble(pos.substring(0,
						pos.indexOf(",")));
				double latitude = Double.parseDouble(pos.substring(pos
						.indexOf(",") + 1));
				GeoPoint geoPoint = new GeoPoint((int) (latitude * 1e6),
						(int) (longitude * 1e6));
				// Each report is converted from GCJ-02 to the map library's coordinates and
				// decoded before projection; onTap does the same, so tap positions match the
				// markers.
				geoPoint = CoordinateConvert.bundleDecode(CoordinateConvert
						.fromGcjToBaidu(geoPoint));

				Point point = projection.toPixels(geoPoint, null);
				int type = roadModel.getType();
				switch (type) {
				case 0:
					// Icons are anchored bottom-center: x minus half the width and y minus the
					// full height, so the icon's bottom sits on the point.
					canvas.drawBitmap(ico0, point.x - ico0.getWidth() / 2,
							point.y - ico0.getHeight(), null);
					break;
				case 1:
					canvas.drawBitmap(ico1, point.x - ico1.getWidth() / 2,
							point.y - ico1.getHeight(), null);
					break;
				case 2:
					canvas.drawBitmap(ico2, point.x - ico2.getWidth() / 2,
							point.y - ico2.getHeight(), null);
					break;
				case 3:
					canvas.drawBitmap(ico3, point.x - ico3.getWidth() / 2,
							point.y - ico3.getHeight(), null);
					break;
				case 4:
					canvas.drawBitmap(ico4, point.x - ico4.getWidth() / 2,
							point.y - ico4.getHeight(), null);
					break;
				case 5:
					canvas.drawBitmap(ico5, point.x - ico5.getWidth() / 2,
							point.y - ico5.getHeight(), null);
					break;
				case 6:
					canvas.drawBitmap(ico6, point.x - ico6.getWidth() / 2,
							point.y - ico6.getHeight(), null);
					break;
				case 7:
					canvas.drawBitmap(ico7, point.x - ico7.getWidth() / 2,
							point.y - ico7.getHeight(), null);
					break;

				default:
					break;
				}
			}

		}

		@Override
		public boolean onTap(GeoPoint p, MapView mapView) {

			List<RoadModel> drawList = null;
			switch (mCurrentPageIndex) {
			case SHOW_FOCUS:
				drawList = mTempFocusRoadModelList;
				break;
			case SHOW_POSITION:
				drawList = mTempRoadModelList;
				break;

			default:
				break;
			}
			// An empty list consumes the tap without opening anything.
			if (drawList.size() != 0) {
				int index = 0;
				double distance;
				double lat = 0;
				double log = 0;
				try {
					// The first report seeds the nearest candidate. If its pos fails to parse, lat
					// and log stay 0.
					RoadModel roadModel = drawList.get(0);
					String pos = roadModel.getPos();
					lat = Double.parseDouble(pos.substring(pos.indexOf(",") + 1));
					log = Double.parseDouble(pos.substring(0, pos.indexOf(",")));
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}
				Point tapPoint = mapView.getProjection().toPixels(p, null);
				Point roadPoint = mapView.getProjection().toPixels(CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(new GeoPoint((int) (lat * 1E6),(int) (log * 1E6)))), null);
				// Squared pixel distance; no square root is taken because only comparisons are
				// needed.
				distance = Math.pow(tapPoint.x - roadPoint.x, 2)+
				Math.pow(tapPoint.y - roadPoint.y, 2);
				// 找出离点击位置最近的路况
				for (int i = 1; i < drawList.size(); i++) {
					try {
						RoadModel	roadModel = drawList.get(i);
						String	pos = roadModel.getPos();
						lat = Double.parseDouble(pos.substring(pos.indexOf(",") + 1));
						log = Double.parseDouble(pos.substring(0, pos.indexOf(",")));
						Point candidatePoint = mapView.getProjection().toPixels(CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(new GeoPoint((int) (lat * 1E6),(int) (log * 1E6)))), null);
						double tempdis = Math.pow(tapPoint.x - candidatePoint.x, 2)+
						Math.pow(tapPoint.y - candidatePoint.y, 2);
						
						// Only a strictly closer report replaces the candidate, so ties keep the
						// earlier index.
						if(distance > tempdis){
							index = i;
							distance = tempdis;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
					// 400 is 20 px squared. A tap 12 px right and 15 px below the point gives 144
					// + 225 = 369, which opens the detail; 16 and 13 px give 425, which falls
					// through to the default handling.
					if(distance < 400){
						Intent intent = new Intent(RoadActivity.this,
								RoadDetailActivity.class);
						RoadModel roadModel = null;
						switch (mCurrentPageIndex) {
						case SHOW_FOCUS:
							roadModel = mTempFocusRoadModelList.get(index);
							break;
						case SHOW_POSITION:
							roadModel = mTempRoadModelList.get(index);
							break;

						default:
							break;
						}
						intent.putExtra("roadModel", roadModel);
						intent.putExtra("longitude", mLongitude);
						intent.putExtra("latitude", mLatitude);
						startActivity(intent);
						return true;
					}else{
						return super.onTap(p, mapView);
					}
				}
			return true;
		}
	};
}
