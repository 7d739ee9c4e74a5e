/*
 * Runs a bus-information screen with four tabs: station search, line search, transfer planning
 * between two places, and saved favourites. Station and line searches run in doSearchTask. It
 * builds a URL from currFunctionTab and the search text, records the keyword in
 * BUS_SEARCH_HISTORY, and parses the JSON reply into busStationList or busLineList for
 * searchResultListLayout. Transfer planning is a chain of callbacks: the start place is resolved,
 * then the target place, then the route, and each step runs the next from its onPostExecute
 * callback. Favourites are read from BUS_STORE into two LinearLayouts. The main-thread handler
 * shows toasts and dismisses progress dialogs for all of these paths.
 */
package com.ellazo.wxntd.bus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.adapter.BusLineSearchAdapter;
import com.ellazo.wxntd.bus.adapter.BusStationSearchAdapter;
import com.ellazo.wxntd.bus.adapter.RouteAdapter;
import com.ellazo.wxntd.bus.model.BusLineModel;
import com.ellazo.wxntd.bus.model.BusRouteDetailModel;
import com.ellazo.wxntd.bus.model.BusRouteStationModel;
import com.ellazo.wxntd.bus.model.BusStationModel;
import com.ellazo.wxntd.bus.model.BusStoreModel;
import com.ellazo.wxntd.bus.view.RouteSearchPoiDialog;
import com.ellazo.wxntd.bus.view.RouteSearchPoiDialog.OnListItemClick;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.CityUtils;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.ProgressDialogUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.MyApplication;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公交类
 * 
 */
public class BusActivity extends Activity implements
		OnItemClickListener, OnClickListener {

	private static final String DEFAULT_CITY_ADCODE = "3205";
	private static final String DEFAULT_CITY_NAME = "南通市";

	private Context context;
	/** 返回按钮 */
	private Button mainPage;
	/** 模块切换：站点、线路、收藏、换乘 */
	private Button station, line, store, busSwitch;
	/**
	 * tabButtons and tabDilivers are parallel lists, so index i of each belongs to the same tab.
	 * findView fills both in the order station, line, switch, store, which matches TAB_STATION
	 * through TAB_STORE, and selectTabButton depends on that alignment.
	 */
	private ArrayList<Button> tabButtons = new ArrayList<Button>();
	private ArrayList<ImageView> tabDilivers = new ArrayList<ImageView>();
	/**
	 * These tab values double as switch keys for currFunctionTab and as positions in tabButtons,
	 * so renumbering one without reordering findView would highlight the wrong underline.
	 */
	private final int TAB_STATION = 0;
	private final int TAB_LINE = 1;
	private final int TAB_SWITCH = 2;
	private final int TAB_STORE = 3;
	/**
	 * Selects the URL, history category, parse method and adapter a search uses. It starts at
	 * TAB_STATION to match the station tab that initView selects.
	 */
	private int currFunctionTab = TAB_STATION;

	private RelativeLayout busSearchLayout;
	/** 搜索部件 */
	private ImageView doSearch, searchHistory;
	private EditText searchEdit;
	private TextView countText;

	/** 帮助区域 */
	private LinearLayout _helpLayout;
	private TextView bus_helptext;

	/** 收藏目录 */
	private ScrollView _busStoreLayout;
	/** 站点、线路滚动条定义 */
	private LinearLayout _stopListView, _lineListView;

	/** 搜索结果列表 */
	private ListView searchResultListLayout;

	/** 换乘布局 */
	private LinearLayout busSwitchLayout;
	private String currentCityString;
	private String currentCityAdCode;
	private ImageView startClearButton, targetClearButton, startMoreButton,
			targetMoreButton;
	/**
	 * When a start or target edit holds exactly this label, searchStartPoint and searchTargetPoint
	 * test the point against myPoint instead of against the remembered name.
	 */
	private String myPointString = "我的位置";
	private EditText startEdit, targetEdit;
	private Button switchStartEnd, searchRoute;
	// 获取定位信息对话框
	private ProgressDialog myLocationProgressDialog;
	/**
	 * Keeps getMyPoint from showing the location dialog a second time while one request is active.
	 * The dialog's cancel listener clears it.
	 */
	private boolean isRequestingMyLocation = false;
	/**
	 * Records which edit, start or target, the last location request was for; getMyPoint is
	 * reached from both more buttons.
	 */
	private int myPointFor = MYPOINT_FOR_START;
	private static final int MYPOINT_FOR_TARGET = 1;
	private static final int MYPOINT_FOR_START = 0;
	private GeoPoint myPoint;

	/** 换乘方案列表 */
	private ListView routeListView;
	private RouteAdapter routeAdapter;

	private MyApplication app;

	/**
	 * Result codes that doSearchTask.doInBackground returns and onPostExecute switches on; SUCCESS
	 * falls to the default branch that shows the list.
	 */
	public static final int SUCCESS = 0;
	public static final int NETWORK_FAILED = 1;
	public static final int DATA_ERROR = 2;
	public static final int NO_DATA = 3;
	/**
	 * Stored in the category column of both BUS_SEARCH_HISTORY and BUS_STORE, so history and
	 * favourites split station rows from line rows with the same values.
	 */
	public static final int CATEGORY_STATION = 1;
	public static final int CATEGORY_LINE = 2;

	/**
	 * storeKeyword caps each category's history with the literal 10, which equals this value.
	 */
	public static final int KEYWORD_COUNT = 10;// 存储的个数

	/**
	 * An AsyncTask instance can execute only once, so every search path assigns a fresh
	 * doSearchTask here before calling execute.
	 */
	private doSearchTask task;

	/** 站点、线路搜索时的加载对话框 */
	private Dialog dialog;

	private String errorMessage;

	/**
	 * Ids passed to showDialog from the favourite long-press handlers and matched in
	 * onCreateDialog.
	 */
	private static final int DELETE_LINE = 91;
	private static final int DELETE_STOP = 90;
	private static final int DISS_ProgressDialog = 100;

	/** service数据源 */
	private List<BusRouteStationModel> mPoiList;
	/**
	 * Set by searchRouteTask.onPostExecute and never null once that has run. onItemClick indexes
	 * it with the route list position, so it must hold the same order as the list given to
	 * routeAdapter.
	 */
	private List<BusRouteDetailModel> mRouteDetailList;
	/**
	 * Message codes 0 to 11 for the handler below; they stay clear of DISS_ProgressDialog (100),
	 * so one switch can serve both kinds of message.
	 */
	private static final int ERROR_MSG_START_POINT_SEARCH_FAILED = 1;
	private static final int ERROR_MSG_START_POINT_SEARCH_EMPTY = 2;
	private static final int ERROR_MSG_START_POINT_EMPTY = 0;
	private static final int ERROR_MSG_TARGET_POINT_EMPTY = 3;
	private static final int ERROR_MSG_TARGET_POINT_SEARCH_FAILED = 4;
	private static final int ERROR_MSG_TARGET_POINT_SEARCH_EMPTY = 5;
	private static final int ERROR_MSG_ROUTE_SEARCH_FAILED = 6;
	private static final int ERROR_MSG_ROUTE_SEARCH_RESULT_EMPTY = 7;
	private static final int ERROR_MSG_START_TARGET_NOT_IN_SAME_CITY = 8;
	private static final int ERROR_MSG_START_TARGET_SAME = 9;
	private static final int MSG_CURRCITY_INFO_ENSURE = 10;
	private static final int ERROR_MSG_CURRCITY_INFO_FAILED = 11;

	/**
	 * 提示信息、当前城市及加载对话框的处理
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread, so background tasks and callbacks post here to touch widgets.
		// The codes ending in SEARCH_FAILED also clear the remembered name.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ERROR_MSG_START_POINT_SEARCH_FAILED:
				StaticMethod.showToastShort(context, "搜索起点信息失败");
				// Clearing startString makes the next searchStartPoint fail its reuse test and
				// look the start place up again.
				startString = null;
				break;
			case ERROR_MSG_START_POINT_EMPTY:
				StaticMethod.showToastShort(context, "请输入起点");
				break;
			case ERROR_MSG_START_POINT_SEARCH_EMPTY:
				StaticMethod.showToastShort(context, "起点搜索结果为空，建议重新设定");
				break;
			case ERROR_MSG_TARGET_POINT_EMPTY:
				StaticMethod.showToastShort(context, "请输入终点");
				break;
			case ERROR_MSG_TARGET_POINT_SEARCH_FAILED:
				StaticMethod.showToastShort(context, "搜索终点信息失败");
				targetString = null;
				break;
			case ERROR_MSG_TARGET_POINT_SEARCH_EMPTY:
				StaticMethod.showToastShort(context, "终点搜索结果为空，建议重新设定");
				break;
			case ERROR_MSG_ROUTE_SEARCH_FAILED:
				StaticMethod.showToastShort(context, "抱歉，没有找到公交换乘方案");
				break;
			case ERROR_MSG_ROUTE_SEARCH_RESULT_EMPTY:
				StaticMethod.showToastShort(context, "没有找到合适的方案，建议重新设定");
				break;
			case ERROR_MSG_START_TARGET_NOT_IN_SAME_CITY:
				StaticMethod.showToastShort(context, "起点，终点必须在同一城市");
				break;
			case ERROR_MSG_START_TARGET_SAME:
				StaticMethod.showToastShort(context, "起点，终点不可以相同");
				break;
			case MSG_CURRCITY_INFO_ENSURE:
				 // msg.obj must be the city name as a String; CityUtils turns it into the area
				 // code kept beside it.
				 currentCityString = (String) msg.obj;
				currentCityAdCode = CityUtils.getCode(currentCityString);
				 hideMyLocationProgressDialog();
				break;

			case ERROR_MSG_CURRCITY_INFO_FAILED:
				 hideMyLocationProgressDialog();
				break;
			case DISS_ProgressDialog:
				// progressb is replaced by whichever lookup or route task started last, so this
				// dismisses only that latest dialog.
				if (progressb.isShowing()) {
					progressb.dismiss();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 当前起点搜索关键字
	 */
	private String startString;
	/**
	 * 当前起点位置关键字坐标x,y
	 */
	private String startPoint;
	/**
	 * 当前起点关键字的区域编码
	 */
	private String startAdCode;

	/**
	 * 当前终点，同上
	 */
	private String targetString;
	/**
	 * A non-null targetPoint, together with targetString equal to the target edit text, lets
	 * searchTargetPoint skip a new lookup and go straight to searchRoute.
	 */
	private String targetPoint;
	/**
	 * Cleared together with targetPoint whenever a new target lookup starts, and swapped with
	 * startAdCode by the swap button.
	 */
	private String targetAdCode;

	private DatabaseHelper db;

	/**
	 * 收藏目录按下某项时的下标
	 */
	private int _position;

	/**
	 * Replaced with a new list by each doSearchTask run before parsing. The station adapter and
	 * onItemClick both read it, so list positions map directly to its indices.
	 */
	private ArrayList<BusStationModel> busStationList;
	private ArrayList<BusLineModel> busLineList;

	/**
	 * 收藏目录
	 */
	private ArrayList<BusStoreModel> _busStopList;
	/**
	 * Favourite lines from BUS_STORE. Rebuilt by parseStoreData and changed in place by the delete
	 * dialog, which then redraws from it.
	 */
	private ArrayList<BusStoreModel> _busLineList;
	/**
	 * Sent as the currStoreTab extra so BusDetailActivity can tell a saved station from a saved
	 * line.
	 */
	private final int TAB_STORE_STATION = 0;
	private final int TAB_STORE_LINE = 1;

	// 加载进度对话框
	private ProgressDialog progressb;

	/**
	 * Both constants share the same base; doSearchTask appends queryStation/ or queryLine/ plus
	 * the URL-encoded keyword.
	 */
	private final String searchBusLineUrl = Constant.IP + "api/bike/bus/";
	private final String searchBusStationUrl = Constant.IP + "api/bike/bus/";
	private MKSearch mkSearch = null;
	private LocationListener mLocationListener = null;
	/**
	 * searchStart is set by the start-point methods and searchEnd by searchTargetPoint;
	 * searchRoute resets both to false at the start of each route request.
	 */
	private boolean searchStart = false;
	private boolean searchEnd = false;
	/**
	 * TAG extra from the launching intent. "线路" or "站点" makes onCreate open that tab and search
	 * the LineName extra at once.
	 */
	private String GETAG = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// findView and initView must run before the TAG handling, because getLineFromActivity and
		// getStationFromActivity use the widgets and start a search immediately.
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.bus);

		db = new DatabaseHelper(this);
		Intent intent = this.getIntent();
		GETAG = intent.getStringExtra("TAG");
		findView();// 初始化控件
		initView();// 控件属性初始化
		local();// 设置定位监听
		// With a TAG present, the back button text is shrunk to 14 and one of the two jump-in
		// paths runs. Any other TAG value leaves the default station tab.
		if (!AppUtils.isBlank(GETAG)) {
			mainPage.setTextSize(14);
			if (GETAG.equals("线路")) {
				String lineNumber = intent.getStringExtra("LineName");
				getLineFromActivity(lineNumber);
			} else if (GETAG.equals("站点")) {
				String stationNumber = intent.getStringExtra("LineName");
				getStationFromActivity(stationNumber);
			}
		}
		// Search client bound to the map manager from BaiduMapUtil. Only the POI and transit
		// callbacks below have bodies; the transfer tab's own flow goes through RestService
		// instead.
		mkSearch = new MKSearch();
		mkSearch.init(BaiduMapUtil.getManager(), new MKSearchListener() {
			public void onGetAddrResult(MKAddrInfo res, int error) {

			}

			public void onGetRGCShareUrlResult(String arg0, int arg1) {
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
			}

			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
			}

			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int iError) {
				// Dismisses progressb before the result is looked at, so the dialog closes on both
				// success and error.
				handler.sendEmptyMessage(DISS_ProgressDialog);
				if (iError == 0 && res != null) {
					if (searchStart && !searchEnd || !searchStart) {
					}
				} else {
					// A non-zero error code or a null result gives only this toast; no state is
					// changed.
					Toast.makeText(BusActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int iError) {
				// Each transit result first clears routeAdapter and hides the count, so a result
				// with no plans leaves an empty list.
				handler.sendEmptyMessage(DISS_ProgressDialog);
				if (res != null) {
					routeAdapter.clear();
					routeAdapter.notifyDataSetChanged();
					countText.setVisibility(View.GONE);
					ArrayList<MKTransitRoutePlan> result = new ArrayList<MKTransitRoutePlan>();
					// Reads at most 20 plans. getPlan is called by index until it throws, which
					// ends the loop early, and null plans are skipped. Example: a result with 3
					// plans adds 3 and stops at index 3.
					for (int i = 0; i < 20f; i++) {
						MKTransitRoutePlan pale = null;
						try {
							pale = res.getPlan(i);
						} catch (Exception e) {
							break;
						}
						if (pale != null) {
							result.add(pale);
						}

					}
					// The count line and the hiding of the help panel happen only when at least
					// one plan was read.
					if (result.size() > 0) {
						hideHelp();
						countText.setVisibility(View.VISIBLE);
						countText.setText("共找到" + result.size() + "种方案");
						routeAdapter.notifyDataSetChanged();
					}
				}
			}

		});
	}

	/**
	 * 从其他界面跳转过来，显示该线路
	 * 
	 * @param str
	 */
	private void getLineFromActivity(String str) {
		// Sets up the same layout as tapping the line tab, then puts the passed line into the
		// search box and searches straight away. The text must be set before the task starts,
		// because doInBackground reads searchEdit.
		selectTabButton(line);
		currFunctionTab = TAB_LINE;
		lineHelp();
		hideEditTextIME();
		busSearchLayout.setVisibility(View.VISIBLE);
		searchEdit.setHint(R.string.bus_search_line_lint);
		busSwitchLayout.setVisibility(View.GONE);
		searchResultListLayout.setVisibility(View.GONE);
		searchEdit.setText("");
		routeListView.setVisibility(View.GONE);
		_busStoreLayout.setVisibility(View.GONE);
		searchEdit.setText(str);
		task = new doSearchTask();
		task.execute(null, null, null);
	}

	/**
	 * 从其他界面跳转过来，显示该站点
	 * 
	 * @param str
	 */
	private void getStationFromActivity(String str) {
		// Station-tab counterpart of getLineFromActivity; the search runs with currFunctionTab
		// already set to TAB_STATION, so the station URL and parser are used.
		selectTabButton(station);
		currFunctionTab = TAB_STATION;
		stationHelp();
		hideEditTextIME();
		busSearchLayout.setVisibility(View.VISIBLE);
		searchEdit.setHint(R.string.bus_search_station_hint);
		busSwitchLayout.setVisibility(View.GONE);
		searchResultListLayout.setVisibility(View.GONE);
		_busStoreLayout.setVisibility(View.GONE);
		routeListView.setVisibility(View.GONE);
		searchEdit.setText(str);
		task = new doSearchTask();
		task.execute(null, null, null);
	}
	
	/**
	 * Callback run after the start-place lookup. mPoiList null means the lookup returned nothing,
	 * and an empty list means no matching places. Otherwise the user picks one place in a dialog,
	 * and the pick continues the chain into searchTargetPoint.
	 */
	private void startDailog() {
		// Dismisses the lookup's progressb before the pick dialog appears.
		handler.sendEmptyMessage(DISS_ProgressDialog);
		if (mPoiList == null) {
			// 起点搜索失败
			handler.sendEmptyMessage(ERROR_MSG_START_POINT_SEARCH_FAILED);
		} else {
			try {
				// Any exception while building or showing the pick dialog is reported as a failed
				// start search, not as an empty one.
				if (mPoiList.size() > 0) {
					RouteSearchPoiDialog searchDialog = new RouteSearchPoiDialog(
							context, mPoiList);
					searchDialog.setTitle(R.string.bus_select_start);
					searchDialog.show();
					searchDialog
							.setOnListClickListener(new OnListItemClick() {

								@Override
								public void onListItemClick(
										RouteSearchPoiDialog dialog,
										BusRouteStationModel item) {
									// The picked item's coordinate string and name become the
									// remembered start. A later search with unchanged text can
									// then reuse them without another lookup.
									startPoint = item.getStrlatlon();
									startString = item.getName();
									// searchTargetPoint does nothing while currentCityString is
									// null, so setting it here is what lets the chain continue
									// after a start pick.
									currentCityString = "南通";
									startEdit.setText(startString);
									searchTargetPoint();
								}
							});
					searchDialog
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									// Cancelling the dialog clears startString, so the next search
									// looks the start place up again instead of reusing a
									// half-chosen state.
									startString = null;
								}
							});
				} else {
					// 未找到起点
					handler.sendEmptyMessage(ERROR_MSG_START_POINT_SEARCH_EMPTY);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(ERROR_MSG_START_POINT_SEARCH_FAILED);
			}
		}
	}

	/**
	 * Target counterpart of startDailog. It reads the same shared mPoiList, now overwritten by the
	 * target lookup, and a pick continues straight into searchRoute.
	 */
	private void endDailog() {
		handler.sendEmptyMessage(DISS_ProgressDialog);
		if (mPoiList == null) {
			// 终点搜索失败
			handler.sendEmptyMessage(ERROR_MSG_TARGET_POINT_SEARCH_FAILED);
		} else {
			try {
				if (mPoiList.size() > 0) {
					RouteSearchPoiDialog searchDialog = new RouteSearchPoiDialog(
							context, mPoiList);
					searchDialog.setTitle(R.string.bus_select_end);
					searchDialog.show();
					searchDialog
							.setOnListClickListener(new OnListItemClick() {
								@Override
								public void onListItemClick(
										RouteSearchPoiDialog dialog,
										BusRouteStationModel item) {
									// Once targetPoint is set, searchRoute's null checks pass;
									// startPoint was set earlier by the start pick or kept from a
									// reused search.
									targetPoint = item.getStrlatlon();
									targetString = item.getName();
									targetEdit.setText(targetString);
									searchRoute();
								}
							});
					searchDialog
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									// Clearing targetString forces a fresh target lookup on the
									// next search.
									targetString = null;
								}
							});
				} else {
					// 未找到终点
					handler.sendEmptyMessage(ERROR_MSG_TARGET_POINT_SEARCH_EMPTY);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(ERROR_MSG_TARGET_POINT_SEARCH_FAILED);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Map services are stopped in onPause and started again in onResume, so they run only
		// while the screen is in the foreground.
		BaiduMapUtil.stop();
		MobclickAgent.onPause(this);// 友盟记录统计
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// When the user comes back to the favourites tab, the lists are reloaded from BUS_STORE
		// and redrawn.
		if (currFunctionTab == TAB_STORE) {
			parseStoreData();
			initStoreList();
		}
		BaiduMapUtil.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database helper lives as long as the activity; any history or favourite call after
		// this point would use a closed helper.
		db.close();
	}

	/**
	 * 找到对应控件
	 */
	private void findView() {
		mainPage = (Button) findViewById(R.id.bus_top_logo_right);
		station = (Button) findViewById(R.id.bus_station);
		line = (Button) findViewById(R.id.bus_line);
		store = (Button) findViewById(R.id.bus_store);
		busSwitch = (Button) findViewById(R.id.bus_switch);
		// The order of these adds fixes tab index 0 to 3, and the cursor adds below must follow
		// the same order.
		tabButtons.add(station);
		tabButtons.add(line);
		tabButtons.add(busSwitch);
		tabButtons.add(store);

		tabDilivers.add((ImageView) findViewById(R.id.bus_stationt_cursor));
		tabDilivers.add((ImageView) findViewById(R.id.bus_line_cursor));
		tabDilivers.add((ImageView) findViewById(R.id.bus_switch_cursor));
		tabDilivers.add((ImageView) findViewById(R.id.bus_store_cursor));

		busSearchLayout = (RelativeLayout) findViewById(R.id.bus_search_layout);
		doSearch = (ImageView) findViewById(R.id.bus_do_search);
		searchHistory = (ImageView) findViewById(R.id.bus_search_history);
		searchEdit = (EditText) findViewById(R.id.bus_search_edit);

		_helpLayout = (LinearLayout) findViewById(R.id.bus_help_layout);
		bus_helptext = (TextView) findViewById(R.id.bus_help_text);

		_busStoreLayout = (ScrollView) findViewById(R.id.bus_store_layout);
		_stopListView = (LinearLayout) findViewById(R.id.bus_listview_stop);
		_lineListView = (LinearLayout) findViewById(R.id.bus_listview_line);

		searchResultListLayout = (ListView) findViewById(R.id.bus_search_result_list_layout);

		countText = (TextView) findViewById(R.id.bus_switch_count_text);

		busSwitchLayout = (LinearLayout) findViewById(R.id.bus_switch_layout);

		startEdit = (EditText) findViewById(R.id.bus_start_edit);
		targetEdit = (EditText) findViewById(R.id.bus_target_edit);
		startClearButton = (ImageView) findViewById(R.id.bus_start_clear);
		targetClearButton = (ImageView) findViewById(R.id.bus_target_clear);
		startMoreButton = (ImageView) findViewById(R.id.bus_start_more_button);
		targetMoreButton = (ImageView) findViewById(R.id.bus_target_more_button);

		switchStartEnd = (Button) findViewById(R.id.bus_switch_start_target);
		searchRoute = (Button) findViewById(R.id.bus_switch_search);

		routeListView = (ListView) findViewById(R.id.route_listview);
		// routeAdapter is created here but attached to routeListView only in initView.
		routeAdapter = new RouteAdapter(context);
	}

	/**
	 * 控件属性初始化
	 */
	private void initView() {
		// Highlights the station tab and shows its help text, matching the initial value of
		// currFunctionTab.
		selectTabButton(station);
		stationHelp();

		_busStopList = new ArrayList<BusStoreModel>();
		_busLineList = new ArrayList<BusStoreModel>();
		busLineList = new ArrayList<BusLineModel>();
		busStationList = new ArrayList<BusStationModel>();

		mainPage.setOnClickListener(this);
		station.setOnClickListener(this);
		line.setOnClickListener(this);
		store.setOnClickListener(this);
		busSwitch.setOnClickListener(this);
		doSearch.setOnClickListener(this);
		searchHistory.setOnClickListener(this);
		searchResultListLayout.setOnItemClickListener(this);

		startClearButton.setOnClickListener(this);
		targetClearButton.setOnClickListener(this);
		
		searchEdit.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new OnEditorActionListener() {
			
	   		public boolean onEditorAction(TextView v, int actionId,
	   				KeyEvent event) {
	   			// Key events whose action is not ACTION_DOWN are consumed without searching, so a
	   			// hardware key press starts one search rather than two. A null event, as from an
	   			// IME action, continues.
	   			if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
	   				return true;
	   			}
	   			// Whitespace-only text is rejected with a toast and the box is cleared, so no
	   			// request with an empty keyword is sent.
	   			if(!searchEdit.getText().toString().trim().equals("")){
	   			task = new doSearchTask();
	   			task.execute(null, null, null);}
	   			else{
	   				StaticMethod.showToastShort(BusActivity.this,
	   						"搜索内容不能为空!");
	   				searchEdit.setText("");
	   			}
	   			return true;
	   		}
	   	});
		
		startEdit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			// Shows the clear icon while the start edit holds any text and hides it when empty;
			// the target watcher below does the same for its icon.
			public void afterTextChanged(Editable s) {
				int textLength = s.toString().length();
				if (textLength > 0) {
					if (startClearButton.getVisibility() == View.GONE) {
						startClearButton.setVisibility(View.VISIBLE);
					}
				} else {
					if (startClearButton.getVisibility() == View.VISIBLE) {
						startClearButton.setVisibility(View.GONE);
					}
				}
			}
		});
		
		targetEdit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			public void afterTextChanged(Editable s) {
				int textLength = s.toString().length();
				if (textLength > 0) {
					if (targetClearButton.getVisibility() == View.GONE) {
						targetClearButton.setVisibility(View.VISIBLE);
					}
				} else {
					if (targetClearButton.getVisibility() == View.VISIBLE) {
						targetClearButton.setVisibility(View.GONE);
					}
				}
			}
		});
		
		targetEdit.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean consumed = false;
				// Only the IME search action starts a transfer search; other actions return false,
				// so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					consumed = true;
					doSearch();
				}
				return consumed;
			}
		});
		
		switchStartEnd.setOnClickListener(this);
		searchRoute.setOnClickListener(this);
		routeListView.setAdapter(routeAdapter);
		routeListView.setOnItemClickListener(this);
		startMoreButton.setOnClickListener(this);
		targetMoreButton.setOnClickListener(this);
	}

	// 获取搜索记录
	private String[] getSearchHistory(String category) {
		// Reads every history keyword of one category, in the order the query returns them. It
		// returns null, not an empty array, when none exist, and callers test for null.
		ArrayList<String> tempArrayList = new ArrayList<String>();
		String[] tempString = null;
		// category is joined into the SQL as text; callers pass the string form of
		// CATEGORY_STATION or CATEGORY_LINE.
		String querySql = "select content from BUS_SEARCH_HISTORY where category ="
				+ category;
		Cursor cursor = db.getWritableDatabase().rawQuery(querySql, null);
		while (cursor.moveToNext()) {
			String content = cursor.getString(cursor.getColumnIndex("content"));
			tempArrayList.add(content);
		}
		cursor.close();
		if (tempArrayList.size() != 0) {
			tempString = new String[tempArrayList.size()];
			for (int i = 0; i < tempArrayList.size(); i++) {
				tempString[i] = tempArrayList.get(i);
			}
			return tempString;
		}
		return tempString;
	}
	// 判断是否被搜索过
	private boolean isSearched(String content){
		// Any tab other than line is treated as the station category, the same mapping the history
		// button uses.
		boolean b = false;
		int category = CATEGORY_STATION;
		switch (currFunctionTab) {
		case TAB_STATION:
			category = CATEGORY_STATION;
			break;
		case TAB_LINE:
			category = CATEGORY_LINE;
			break;
		default:
			break;
		}
		// Compares with equals, so the test is exact and case-sensitive. Example: "1路" and "1路 "
		// count as different keywords.
		String[] searchHistory = getSearchHistory(category+"");
		if(searchHistory != null){
			for(int i = 0;i < searchHistory.length; i++){
				if(searchHistory[i].equals(content)){
					return true;
				}
			}
			return b;
		}else{
			return b;
		}
	}
	
	// 搜索记录存储搜索关键字
	private void storeKeyword(int category, String content) {
		// Keeps at most 10 keywords per category. When the query returns exactly 10 rows, the row
		// with the _id of the first row returned is deleted before inserting. Example: with 10
		// station keywords the count stays 10; with 9 it becomes 10.
		String querySql = "select * from BUS_SEARCH_HISTORY where category = "
				+ category;
		Cursor cursor = db.getWritableDatabase().rawQuery(querySql, null);
		if (cursor != null && cursor.getCount() == 10) {
			cursor.moveToFirst();
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String deletesql = "delete from BUS_SEARCH_HISTORY where _id = "
					+ id;
			db.getWritableDatabase().execSQL(deletesql);
		}
		cursor.close();
		// Called from doInBackground, so this insert runs on the worker thread.
		ContentValues values = new ContentValues();
		values.put("category", category);
		values.put("content", content);
		
		db.getWritableDatabase().insert("BUS_SEARCH_HISTORY", null, values);
	}

	// 解析线路搜索的数据
	private void parseLineData(String response) {
		try {
			// Appends one BusLineModel per array element to busLineList, which doSearchTask has
			// just replaced with an empty list.
			JSONArray modelobj = new JSONArray(response);
			for (int i = 0; i < modelobj.length(); i++) {

				JSONObject modelObj = (JSONObject) modelobj.opt(i);
				BusLineModel model = new BusLineModel();
				model.setID(modelObj.getString("ID"));
				model.setStation(modelObj.getString("Station"));
				model.setLine(modelObj.getString("Line"));

				busLineList.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 解析站点搜索数据
	private void parseStationData(String response) {
		// Station counterpart of parseLineData: each object must carry ID, Station,
		// StationDirection, Area and Road, or parsing stops at that element.
		try {
			JSONArray obj = new JSONArray(response);
			for (int i = 0; i < obj.length(); i++) {
				JSONObject modelObj = (JSONObject) obj.opt(i);

				BusStationModel model = new BusStationModel();
				model.setID(modelObj.getString("ID"));
				model.setStation(modelObj.getString("Station"));
				model.setStationDirection(modelObj.getString("StationDirection"));
				model.setArea(modelObj.getString("Area"));
				model.setRoad(modelObj.getString("Road"));

				busStationList.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 获取收藏的站点和线路信息
	private void parseStoreData() {
		// Both favourite lists are cleared first, so reloading never duplicates entries. Rows
		// whose category is neither station nor line are skipped.
		_busStopList.clear();
		_busLineList.clear();
		String querySql = "select * from BUS_STORE";
		Cursor cursor = db.getWritableDatabase().rawQuery(querySql, null);
		while (cursor.moveToNext()) {
			BusStoreModel busStoreModel = new BusStoreModel();
			busStoreModel.setTitle(cursor.getString(cursor
					.getColumnIndex("title")));
			busStoreModel.setKeyword(cursor.getString(cursor
					.getColumnIndex("keyword")));
			busStoreModel.setStartEndStation(cursor.getString(cursor
					.getColumnIndex("startEndStation")));
			busStoreModel.setCategoty(cursor.getInt(cursor
					.getColumnIndex("category")));

			if (CATEGORY_STATION == busStoreModel.getCategoty()) {
				_busStopList.add(busStoreModel);
			} else if (CATEGORY_LINE == busStoreModel.getCategoty()) {
				_busLineList.add(busStoreModel);
			}
		}
		cursor.close();
	}

	// 展示搜索结果
	private void initSearchResultList() {
		// A new adapter is built from the current list on each successful search, so the ListView
		// always shows the latest busStationList or busLineList.
		switch (currFunctionTab) {
		case TAB_STATION:// 切换到站点
			BusStationSearchAdapter busStationSearchAdapter = new BusStationSearchAdapter(
					busStationList, this);
			searchResultListLayout.setAdapter(busStationSearchAdapter);
			break;
		case TAB_LINE:// 切换到线路
			BusLineSearchAdapter busLineSearchAdapter = new BusLineSearchAdapter(
					busLineList, this);
			searchResultListLayout.setAdapter(busLineSearchAdapter);
			break;

		default:
			break;
		}
	}

	// 收藏站点和线路的数据绑定
	private void initStoreList() {
		// Both sections are redrawn from the in-memory lists; parseStoreData must run first for
		// them to reflect BUS_STORE.
		handleStopList();
		handleLineList();
	}

	private void handleStopList() {
		// Removing all child views first lets this run again after a delete without stacking old
		// rows under new ones.
		_stopListView.removeAllViews();

		View header = getLayoutInflater().inflate(
				R.layout.listview_bus_store, null);
		header.setBackgroundColor(getResources().getColor(R.color.allbackgroud));
		((TextView) header.findViewById(R.id.title_text)).setText("站点");
		((ImageView) header.findViewById(R.id.arrow_image))
				.setImageResource(R.drawable.bus_store_arrow_xml);
		((ImageView) header.findViewById(R.id.left_circle))
				.setVisibility(View.GONE);
		_stopListView.addView(header);

		// Each favourite gets one row after the header; with none, a single placeholder row is
		// added instead.
		if (_busStopList.size() > 0) {
			int size = _busStopList.size();
			for (int i = 0; i < size; i++) {
				final BusStoreModel model = _busStopList.get(i);
				// pos captures the row's index so a long press can record which favourite the
				// delete dialog acts on.
				final int pos = i;
				View itemView = getLayoutInflater().inflate(
						R.layout.listview_bus_store, null);

				((TextView) itemView.findViewById(R.id.title_text))
						.setText(model.getTitle());
				((ImageView) itemView.findViewById(R.id.arrow_image))
						.setImageResource(R.drawable.arrow);

				// Sends the whole stored model along with TAB_STORE_STATION to BusDetailActivity.
				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent it = new Intent(context,
								BusDetailActivity.class);
						it.putExtra("currStoreTab", TAB_STORE_STATION);
						it.putExtra("BusStoreModel", model);
						startActivity(it);
					}
				});
				itemView.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Stores the index in _position, which the shared delete dialog reads when
						// an option is tapped. Returning false leaves the long press unconsumed.
						_position = pos;
						showDialog(DELETE_STOP);
						return false;
					}
				});
				itemView.setBackgroundResource(R.drawable.bus_store_backgroud);
				_stopListView.addView(itemView);
			}
		} else {
			View emptyView = getLayoutInflater().inflate(
					R.layout.listview_bus_store, null);
			((TextView) emptyView.findViewById(R.id.title_text))
					.setText("您没有收藏任何站点");
			emptyView
					.setBackgroundResource(R.drawable.bus_store_backgroud);
			((ImageView) emptyView.findViewById(R.id.left_circle))
					.setVisibility(View.GONE);
			_stopListView.addView(emptyView);
		}
		_stopListView.invalidate();
	}

	private void handleLineList() {
		_lineListView.removeAllViews();

		View header = getLayoutInflater().inflate(
				R.layout.listview_bus_store, null);
		header.setBackgroundColor(getResources().getColor(R.color.allbackgroud));
		((TextView) header.findViewById(R.id.title_text)).setText("线路");
		((ImageView) header.findViewById(R.id.arrow_image))
				.setImageResource(R.drawable.bus_store_arrow_xml);
		((ImageView) header.findViewById(R.id.left_circle))
				.setVisibility(View.GONE);
		_lineListView.addView(header);

		if (_busLineList.size() > 0) {
			int size = _busLineList.size();
			for (int i = 0; i < size; i++) {
				final BusStoreModel model = _busLineList.get(i);
				final int pos = i;
				View itemView = getLayoutInflater().inflate(
						R.layout.listview_bus_store, null);

				((TextView) itemView.findViewById(R.id.title_text))
						.setText(model.getTitle() + "路  "
								+ model.getStartEndStation());
				((ImageView) itemView.findViewById(R.id.arrow_image))
						.setImageResource(R.drawable.arrow);

				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent it = new Intent(context,
								BusDetailActivity.class);
						it.putExtra("currStoreTab", TAB_STORE_LINE);
						it.putExtra("BusStoreModel", model);
						startActivity(it);
					}
				});
				itemView.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						_position = pos;
						showDialog(DELETE_LINE);
						return false;
					}
				});
				itemView.setBackgroundResource(R.drawable.bus_store_backgroud);
				_lineListView.addView(itemView);
			}// for结束
		} else {
			View emptyView = getLayoutInflater().inflate(
					R.layout.listview_bus_store, null);
			((TextView) emptyView.findViewById(R.id.title_text))
					.setText("您没有收藏任何线路");
			emptyView
					.setBackgroundResource(R.drawable.bus_store_backgroud);
			((ImageView) emptyView.findViewById(R.id.left_circle))
					.setVisibility(View.GONE);
			_lineListView.addView(emptyView);
		}
		_lineListView.invalidate();
	}

	// Override Dialog方法
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog keeps and reuses each created dialog, so these item listeners read _position
		// when tapped rather than capturing it at creation. The later long press therefore picks
		// the right row.
		Dialog dialog;
		AlertDialog.Builder builder;
		switch (id) {
		case DELETE_LINE:
			builder = new AlertDialog.Builder(context);
			String[] choise = { "删除所选项", "删除全部内容" };
			builder.setItems(choise, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The model is fetched before the switch because both options need it: one
					// needs its keyword, the other its category.
					BusStoreModel model = _busLineList.get(_position);
					String sql;
					switch (which) {
					case 0:
						String keyword = model.getKeyword();
						// The single-item delete removes every BUS_STORE row with that keyword,
						// then the same index is removed from the in-memory list to keep the two
						// in step.
						sql = "delete from BUS_STORE where keyword=?";
						db.getWritableDatabase().execSQL(sql, new Object[] { keyword });
						_busLineList.remove(_position);
						break;
					case 1:
						int category = model.getCategoty();
						// Delete all removes every favourite of the tapped item's category, so
						// deleting all from the line section leaves saved stations untouched.
						sql = "delete from BUS_STORE where category='"
								+ category + "'";
						db.getWritableDatabase().execSQL(sql);
						_busLineList.clear();
						break;
					default:
						break;
					}
					// The section is redrawn from the edited list without another database read.
					handleLineList();
				}
			});
			dialog = builder.create();
			break;
		case DELETE_STOP:
			builder = new AlertDialog.Builder(context);
			String[] choises = { "删除所选项", "删除全部内容" };
			builder.setItems(choises, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					BusStoreModel model = _busStopList.get(_position);
					String sql;
					switch (which) {
					case 0:
						String keyword = model.getKeyword();
						sql = "delete from BUS_STORE where keyword=?";
						db.getWritableDatabase().execSQL(sql, new Object[] { keyword });
						_busStopList.remove(_position);
						break;
					case 1:
						int category = model.getCategoty();
						sql = "delete from BUS_STORE where category='"
								+ category + "'";
						db.getWritableDatabase().execSQL(sql);
						_busStopList.clear();
						break;
					default:
						break;
					}
					handleStopList();
				}
			});
			dialog = builder.create();
			break;
		default:
			// Any other id gets the framework's default, so only the two favourite ids are handled
			// here.
			dialog = super.onCreateDialog(id);
			break;

		}
		return dialog;
	}

	// 隐藏编辑时的软键盘
	private void hideEditTextIME(EditText et) {
		// The keyboard is closed through each edit's window token; all three edits share the
		// activity window.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	private void hideEditTextIME() {
		hideEditTextIME(searchEdit);
		hideEditTextIME(startEdit);
		hideEditTextIME(targetEdit);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The two lists are told apart by view id. Route rows open the route detail screen, and
		// all other rows come from searchResultListLayout.
		if (parent.getId() == R.id.route_listview) {
			Intent it = new Intent(context, BusRouteDetailActivity.class);
			// The position must fit mRouteDetailList, which holds the same list routeAdapter
			// received in searchRoute.
			it.putExtra("BusRouteDetailActivity.key", mRouteDetailList.get(position));
			it.putExtra("BusRouteDetailActivity.BUNDLE_TAGET", targetString);
			it.putExtra("BusRouteDetailActivity.BUNDLE_START", startString);
			startActivity(it);
		}
		/* 搜索结果项的点击，进入查看详细信息 */
		else {
			switch (currFunctionTab) {
			case TAB_STATION:// 站点的搜索结果

				// The position indexes the list the current adapter was built from, since both are
				// replaced together after each search.
				Intent it = new Intent(context, BusDetailActivity.class);
				it.putExtra("currFunctionTab", currFunctionTab);
				it.putExtra("BusStationModel", busStationList.get(position));
				startActivity(it);
				break;
			case TAB_LINE:// 线路的搜索结果

				Intent intent = new Intent(context, BusDetailActivity.class);
				intent.putExtra("currFunctionTab", currFunctionTab);
				intent.putExtra("BusLineModel", busLineList.get(position));
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Builds three extras from a transit plan: a text line for each step, a summary for each bus
	 * line, and a title of line names joined by arrows. Even steps with an index above 0 and all
	 * odd steps become get-on text while i is below the number of lines. From there on they become
	 * get-off text for line i-1, with a walking distance appended when it is above 0.
	 */
	private void setupRouteDetailToIntent(Intent it, MKTransitRoutePlan route) {
		int stepCount = route.getNumRoute();
		int busCount = route.getNumLines();
		String[] steps = new String[stepCount];
		int i;
		/** 添加乘车路段 */
		for (i = 0; i < stepCount; i++) {
			int stepNum = route.getRoute(i).getIndex();
			if (stepNum > 0 && i % 2 == 0) {
				if (i >= busCount) {
					steps[i] = "在" + route.getLine(i - 1).getGetOffStop().name
							+ "站" + "下车";

					if (route.getRoute(i).getDistance() > 0) {
						steps[i] += ",大约步行"
								+ route.getRoute(i).getDistance() + "米";
					}
				} else {
					steps[i] = "在" + route.getLine(i).getGetOnStop().name + "站"
							+ "上车";
					if (route.getRoute(i).getDistance() > 0) {
						steps[i] += ",大约步行"
								+ route.getRoute(i).getDistance() + "米";
					}
				}
			}
			/** 添加换乘点路段 */
			if (i % 2 == 1) {
				// Odd steps skip the index test that even steps have, so an odd step below the
				// line count is always get-on text.
				if (i < busCount) {
					steps[i] = "在" + route.getLine(i).getGetOnStop().name + "站"
							+ "上车";
					if (route.getRoute(i).getDistance() > 0) {
						steps[i] += ",大约步行"
								+ route.getRoute(i).getDistance() + "米";
					}
				} else {
					steps[i] = "在" + route.getLine(i - 1).getGetOffStop().name
							+ "站" + "下车";
					if (route.getRoute(i).getDistance() > 0) {
						steps[i] += ",大约步行"
								+ route.getRoute(i).getDistance() + "米";
					}
				}
			}
		}

		/** 添加总路段 */
		String[] lines = new String[busCount];
		// Each summary holds the title, the stops to get on and off at, the number of stops passed
		// and the distance in metres, one item per line.
		for (i = 0; i < busCount; i++) {
			lines[i] = route.getLine(i).getTitle() + "\n" + "上车:"
					+ route.getLine(i).getGetOnStop().name + "\n" + "下车:"
					+ route.getLine(i).getGetOffStop().name + "\n" + "公交"
					+ route.getLine(i).getNumViaStops() + "站" + "(大约"
					+ route.getLine(i).getDistance() + "米" + ")";
		}
		String titleName = null;
		// Each title is cut just before its first '('. Example: "1路(A-B)" and "5路(C-D)" give the
		// title "1路→5路". With no lines the title stays null.
		if(busCount > 0){
			titleName = route.getLine(0).getTitle().substring(0,route.getLine(0).getTitle().indexOf("("));
		}
		
		for (i = 1; i < busCount; i++) {
			titleName += "→" + route.getLine(i).getTitle().substring(0,route.getLine(i).getTitle().indexOf("("));
		}
		// The start and target names come from the fields, not the edits, so they are the names
		// the points were resolved for.
		it.putExtra("startPlace", startString);
		it.putExtra("targetPlace", targetString);
		it.putExtra("overView", lines);
		it.putExtra("title", titleName);
		it.putExtra("steps", steps);
	}

	/**
	 * 各选项卡的帮助提示
	 */
	private void stationHelp() {
		busHelp(R.string.bus_text_station);
	}

	private void lineHelp() {
		busHelp(R.string.bus_text_line);
	}

	private void switchHelp() {
		
		busHelp(R.string.bus_text_switch);
	}

	/**
	 * Every help message goes through this method, so showing any tab's help also makes the help
	 * panel visible again after hideHelp.
	 */
	private void busHelp(int resid) {
		_helpLayout.setVisibility(View.VISIBLE);
		bus_helptext.setText(getResources().getString(resid));
	}

	private void hideHelp() {
		_helpLayout.setVisibility(View.GONE);
	}

	/**
	 * 事件点击
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 头部按钮
		case R.id.bus_top_logo_right:

			finish();
			break;

		case R.id.bus_station:// 站点

			// Switching tabs clears the search box but leaves the old result lists in memory; the
			// result view is hidden until the next search succeeds.
			selectTabButton(station);
			currFunctionTab = TAB_STATION;
			stationHelp();
			hideEditTextIME();

			busSearchLayout.setVisibility(View.VISIBLE);
			searchEdit.setHint(R.string.bus_search_station_hint);
			busSwitchLayout.setVisibility(View.GONE);
			searchResultListLayout.setVisibility(View.GONE);
			_busStoreLayout.setVisibility(View.GONE);
			routeListView.setVisibility(View.GONE);
			searchEdit.setText("");
			break;
		case R.id.bus_line:// 线路

			selectTabButton(line);
			currFunctionTab = TAB_LINE;
			lineHelp();
			hideEditTextIME();

			busSearchLayout.setVisibility(View.VISIBLE);
			searchEdit.setHint(R.string.bus_search_line_lint);
			busSwitchLayout.setVisibility(View.GONE);
			searchResultListLayout.setVisibility(View.GONE);
			searchEdit.setText("");
			routeListView.setVisibility(View.GONE);
			_busStoreLayout.setVisibility(View.GONE);

			break;
		case R.id.bus_switch:// 换乘

			// The transfer tab keeps startEdit, targetEdit and routeAdapter's list as they were,
			// so an earlier route result is shown again on return.
			selectTabButton(busSwitch);
			currFunctionTab = TAB_SWITCH;
			switchHelp();
			hideEditTextIME();

			busSwitchLayout.setVisibility(View.VISIBLE);
			routeListView.setVisibility(View.VISIBLE);

			busSearchLayout.setVisibility(View.GONE);
			searchResultListLayout.setVisibility(View.GONE);
			_busStoreLayout.setVisibility(View.GONE);
			break;
		case R.id.bus_store:// 收藏

			// The favourites tab hides the keyboard for all three edits, then reloads BUS_STORE
			// each time it is opened.
			hideEditTextIME(targetEdit);
			hideEditTextIME(startEdit);
			hideEditTextIME(searchEdit);

			selectTabButton(store);
			currFunctionTab = TAB_STORE;
			hideHelp();
			busSearchLayout.setVisibility(View.GONE);
			searchResultListLayout.setVisibility(View.GONE);
			busSwitchLayout.setVisibility(View.GONE);
			_busStoreLayout.setVisibility(View.VISIBLE);
			routeListView.setVisibility(View.GONE);

			// 获取收藏的数据
			parseStoreData();
			// 显示收藏列表
			initStoreList();
			break;

		case R.id.bus_do_search:// 搜索按钮

			// Same empty-text check as the keyboard search action, so both ways to search reject
			// blank input.
			if(!searchEdit.getText().toString().trim().equals("")){
			task = new doSearchTask();
			task.execute(null, null, null);}
			else{
				StaticMethod.showToastShort(BusActivity.this,
						"搜索内容不能为空!");
				searchEdit.setText("");
			}
			break;
		case R.id.bus_search_history:// 搜索记录按钮
			// The history category follows the current tab, with station as the fallback.
			int category = CATEGORY_STATION;
			switch (currFunctionTab) {
			case TAB_STATION:
				category = CATEGORY_STATION;
				break;
			case TAB_LINE:
				category = CATEGORY_LINE;
				break;
			default:
				break;
			}
			// Checked first because getSearchHistory returns null when there is no history. The
			// query runs again to fill the array the dialog's items are read from.
			if (getSearchHistory(category + "") != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.bus_search_history_title);
				searchHistoryList = getSearchHistory(category + "");
				builder.setItems(searchHistoryList,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								searchEdit.setText(searchHistoryList[which]);

								// Choosing an entry puts it into the search box and searches at
								// once; isSearched then finds it, so it is not stored twice.
								task = new doSearchTask();
								task.execute(null, null, null);
							}
						});
				builder.show();
			} else {
				StaticMethod.showToastShort(this, "没有历史搜索记录");
			}
			break;
		// 切换起点目标
		case R.id.bus_switch_start_target:
			System.out.println("start:" + startString);
			System.out.println("target:" + targetString);
			// The names are read from the edits before swapping, so typed but unresolved text also
			// moves across.
			startString = startEdit.getText().toString().trim();
			targetString = targetEdit.getText().toString().trim();

			String tmpString = startString;
			startString = targetString;
			targetString = tmpString;

			// Points and area codes are swapped with the names, so a resolved place keeps its
			// coordinates. The next search can then reuse both ends without a lookup.
			String tmpPoint = startPoint;
			startPoint = targetPoint;
			targetPoint = tmpPoint;

			tmpString = startAdCode;
			startAdCode = targetAdCode;
			targetAdCode = tmpString;

			startEdit.setText(startString);
			targetEdit.setText(targetString);
			System.out.println("start:" + startString);
			System.out.println("target:" + targetString);
			break;
		// 换乘查询
		case R.id.bus_switch_search:
			
			doSearch();
			break;
		case R.id.bus_start_more_button:
			// Both more buttons share getMyPoint; only myPointFor records which end asked.
			myPointFor = MYPOINT_FOR_START;
			getMyPoint();
			break;
		case R.id.bus_start_clear:
			// Setting the point to null, not just the text, makes the next search resolve the
			// start place again.
			startString = "";
			startPoint = null;
			startEdit.setText(startString);
			break;
		case R.id.bus_target_more_button:
			myPointFor = MYPOINT_FOR_TARGET;
			getMyPoint();
			break;
		case R.id.bus_target_clear:
			targetString = "";
			targetPoint = null;
			targetEdit.setText(targetString);
			break;
		default:
			break;
		}
	}

	/**
	 * 随按钮点击，选项卡有变化
	 * 
	 * @param button
	 */
	private void selectTabButton(Button button) {
		// Only the selected tab is made unclickable, so tapping the current tab again does
		// nothing.
		int size = tabButtons.size();
		for (int i = 0; i < size; i++) {
			Button tmpButton = tabButtons.get(i);
			// Buttons are matched by equals against the passed instance, and the cursor at the
			// same index is coloured with it.
			if (tmpButton.equals(button)) {
				tmpButton.setClickable(false);
				tabDilivers.get(i).setBackgroundColor(
						getResources().getColor(R.color.cursor));
				tmpButton.setTextColor(getResources().getColor(R.color.cursor));
			} else {
				tmpButton.setClickable(true);
				tmpButton.setTextColor(getResources().getColor(
						R.color.live_bottom_gray));
				tabDilivers.get(i).setBackgroundColor(
						getResources().getColor(R.color.backgrond_corsor));
			}
		}
	}

	/**
	 * 站点、线路的查找，关键字存入搜索记录
	 */
	class doSearchTask extends AsyncTask<String, Integer, Integer> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Runs on the main thread before doInBackground; the non-cancelable dialog blocks
			// input until onPostExecute dismisses it.
			hideEditTextIME(searchEdit);
			dialog = ProgressDialog.show(BusActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Integer doInBackground(String... params) {
			int result = SUCCESS;
			// The keyword is read untrimmed, so the stored history keyword keeps any surrounding
			// spaces the user typed.
			String content = searchEdit.getText().toString();
			int category = CATEGORY_STATION;

			/**
			 * 通过ip地址和查询内容一起拼接成一个url访问网络服务器
			 */
			String searchURL = "";
			switch (currFunctionTab) {
			case TAB_STATION:// 切换到站点
				category = CATEGORY_STATION;
				// The keyword is URL-encoded with the platform default charset and appended as a
				// path segment. Example: station tab with "南大街" gives base + "queryStation/" +
				// encoded text.
				searchURL = searchBusStationUrl + "queryStation/"
						+ URLEncoder.encode(content);

				break;
			case TAB_LINE:// 切换到线路
				category = CATEGORY_LINE;
				searchURL = searchBusLineUrl + "queryLine/"
						+ URLEncoder.encode(content);

				break;
			default:
				break;
			}

			 // An empty response counts as NETWORK_FAILED. The keyword is
			 // stored in history before the response is checked, so failed searches are recorded
			 // too.
			 String response = HttpConnUtil.getHttpContent(searchURL);
			// Duplicate keywords are not stored again, so each keyword appears at most once per
			// category, as long as it was only added here.
			boolean searched = isSearched(content);
			if(searched == false){
				storeKeyword(category, content);
			}

			if ("".equals(response)) {
				result = NETWORK_FAILED;
			} else {
				// Both result lists are replaced with new lists before parsing, because the parse
				// methods only append.
				busLineList = new ArrayList<BusLineModel>();
				busStationList = new ArrayList<BusStationModel>();
				switch (currFunctionTab) {
				case TAB_STATION:
					parseStationData(response);
					if (busStationList.size() == 0) {
						result = NO_DATA;
					}

					break;
				case TAB_LINE:
					parseLineData(response);
					if (busLineList.size() == 0) {
						result = NO_DATA;
					}
					break;

				default:
					break;
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {

			super.onPostExecute(result);
			// The dialog is dismissed before any branch, so every result code closes it.
			dialog.dismiss();

			// Every failure hides the result list and returns early; only SUCCESS hides the help
			// panel and binds a new adapter.
			switch (result.intValue()) {
			case NETWORK_FAILED:
				StaticMethod.showToastShort(BusActivity.this, "网络连接异常");
				searchResultListLayout.setVisibility(View.GONE);
				return;
			case DATA_ERROR:
				StaticMethod.showToastShort(BusActivity.this, errorMessage);
				searchResultListLayout.setVisibility(View.GONE);
				return;
			case NO_DATA:
				StaticMethod
						.showToastShort(BusActivity.this, "没有查找到相关信息");
				searchResultListLayout.setVisibility(View.GONE);
				return;
			default:
				hideHelp();
				searchResultListLayout.setVisibility(View.VISIBLE);
				initSearchResultList();
			}
		}

	}

	/**
	 * 搜索点的线程
	 * 
	 */
	class searchPointTask extends
			AsyncTask<Runnable, String, List<BusRouteStationModel>> {

		/**
		 * Callback taken from execute's first argument and run on the main thread once mPoiList is
		 * set.
		 */
		private Runnable runnable;
		private String keyword;

		/**
		 * The keyword is the trimmed text of the start or target edit at the moment the lookup
		 * starts.
		 */
		public searchPointTask(String keyword) {
			this.keyword = keyword;
		}

		@Override
		protected void onPreExecute() {
			// Assigning progressb here lets the handler's DISS_ProgressDialog and onPostExecute
			// dismiss this dialog.
			progressb = ProgressDialog.show(BusActivity.this, null,
					"正在加载，请稍候...");
		}

		/**
		 * 按 keyword 查询地点，params[0] 为查询结束后在主线程执行的回调
		 */
		@Override
		protected List<BusRouteStationModel> doInBackground(Runnable... params) {
			// execute must be given at least one Runnable, or this read fails.
			runnable = params[0];
			List<BusRouteStationModel> result = RestService
					.getPoiNameByKeyword(keyword);
			return result;
		}

		@Override
		protected void onPostExecute(List<BusRouteStationModel> result) {
			if(progressb.isShowing()){
				progressb.dismiss();
			}
			// mPoiList is assigned before the callback runs, because startDailog and endDailog
			// read it right away; a null result reaches them as null.
			mPoiList = result;
			runnable.run();
		}
	}

	/**
	 * doInBackground returns null without doing any work, so a run only shows a non-cancelable
	 * dialog and dismisses it in onPostExecute.
	 */
	public class LoadBindData extends AsyncTask<String, String, String> {
		private Dialog dialog;
		private String startStr = null;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(BusActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			dialog.dismiss();
		}
	}

	/**
	 * 检查起点、终点输入后开始搜索起点
	 */
	private void doSearch() {
		// Starts a transfer search only when both edits hold non-blank text. Example: start "火车站"
		// with an empty target toasts "请输入终点" and starts no lookup.
		String startStr = startEdit.getText().toString().trim();
		String targetStr = targetEdit.getText().toString().trim();
		if (TextUtils.isEmpty(startStr)) {
			handler.sendEmptyMessage(ERROR_MSG_START_POINT_EMPTY);
		} else if (TextUtils.isEmpty(targetStr)) {
			handler.sendEmptyMessage(ERROR_MSG_TARGET_POINT_EMPTY);
		} else {
			searchStartPoint();
		}
	}

	/**
	 * 开始位点搜索切换显示
	 */
	private void newSearchStartPoint() {
		// Uses the same reuse test as searchStartPoint. On a miss it resets the start fields and
		// shows progressb, but starts no lookup itself.
		String startStr = startEdit.getText().toString().trim();
		if ((startString != null && startPoint != null && startStr
				.equals(startString))
				|| (startPoint != null && startPoint.equals(myPoint) && startStr
						.equals(myPointString))) {
			searchStart = true;
		} else {
			startPoint = null;
			startAdCode = null;
			startString = startStr;
			if (mkSearch != null) {
				progressb = ProgressDialog.show(BusActivity.this, null, "正在加载，请稍候...");
				searchStart = true;
			}
		}
	}

	/**
	 * 搜索起点
	 */
	private void searchStartPoint() {
		// Reuses the remembered start place when the edit text still equals startString and a
		// point is set, or when the point equals myPoint and the text is the my-location label.
		// Example: after picking "火车站", searching again unchanged skips to the target.
		String startStr = startEdit.getText().toString().trim();
		if ((startString != null && startPoint != null && startStr
				.equals(startString))
				|| (startPoint != null && startPoint.equals(myPoint) && startStr
						.equals(myPointString))) {
			searchStart = true;
			searchTargetPoint();
		} else {
			// On a miss the old point and area code are cleared before the lookup, so a cancelled
			// or failed lookup cannot leave a point that belongs to a different name.
			startPoint = null;
			startAdCode = null;
			startString = startStr;

			// startDailog runs on the main thread after mPoiList is filled; picking from its
			// dialog then calls searchTargetPoint.
			new searchPointTask(startStr).execute(new Runnable[] { new Runnable() {
				@Override
				public void run() {
					startDailog();
				}
			} });
		}
	}

	/**
	 * 搜索目标点
	 */
	private void searchTargetPoint() {
		// Does nothing while currentCityString is null; the start pick or MSG_CURRCITY_INFO_ENSURE
		// sets it.
		if (currentCityString != null) {
			String targetStr = targetEdit.getText().toString().trim();
			// Same reuse test as the start side. A match goes straight to searchRoute, and a miss
			// clears the old target and looks it up, with endDailog as the callback.
			if ((targetString != null && targetPoint != null && targetStr
					.equals(targetString))
					|| (targetPoint != null && targetPoint.equals(myPoint) && targetStr
							.equals(myPointString))) {
				searchEnd = true;
				searchRoute();
			} else {
				targetPoint = null;
				targetAdCode = null;
				targetString = targetStr;

				new searchPointTask(targetStr).execute(new Runnable[] { new Runnable() {
					@Override
					public void run() {
						endDailog();
					}
				} });
			}
		}

	}

	/**
	 * searchRouteTask下载线程
	 * 
	 */
	class searchRouteTask extends
			AsyncTask<Runnable, String, List<BusRouteDetailModel>> {

		private Runnable runnable;

		@Override
		protected void onPreExecute() {
			// Replaces progressb, so the handler's dismiss message now closes this route dialog.
			progressb = ProgressDialog.show(BusActivity.this, null, "正在加载，请稍候...");
		}

		/**
		 * params[0] 为查询结束后在主线程执行的回调
		 */
		@Override
		protected List<BusRouteDetailModel> doInBackground(Runnable... params) {
			runnable = params[0];
			// Uses the coordinate strings kept in startPoint and targetPoint, which searchRoute
			// has checked are non-null.
			List<BusRouteDetailModel> result = RestService.getBusBigCity(
					startPoint, targetPoint);
			return result;
		}

		@Override
		protected void onPostExecute(List<BusRouteDetailModel> result) {
			if(progressb.isShowing()){
				progressb.dismiss();
			}
			// A null service result becomes an empty list, so the callback and onItemClick never
			// see null here.
			mRouteDetailList = result != null ? result : new ArrayList<BusRouteDetailModel>();
			runnable.run();
		}
	}

	/**
	 * 搜索路径
	 */
	private void searchRoute() {
		// Both flags are reset at the start of every route request, whichever way it was reached.
		searchStart = false;
		searchEnd = false;
		// The point checks come before the name check, so startString and targetString have been
		// set by the pick or reuse path when they are compared.
		if (startPoint == null) {
			handler.sendEmptyMessage(ERROR_MSG_START_POINT_EMPTY);
		} else if (targetPoint == null) {
			handler.sendEmptyMessage(ERROR_MSG_TARGET_POINT_EMPTY);
		} else {
			// Compared by name, not by point. Example: picking the same place name for both ends
			// gives the "起点，终点不可以相同" toast and no request.
			if (startString.equals(targetString)) {
				handler.sendEmptyMessage(ERROR_MSG_START_TARGET_SAME);
			} else {
				// The route task is the last link of the chain; its callback refreshes the
				// transfer list.
				new searchRouteTask().execute(new Runnable[] { new Runnable() {
					@Override
					public void run() {
						// onPostExecute has already dismissed the dialog; the handler checks
						// isShowing, so the repeat is harmless.
						handler.sendEmptyMessage(DISS_ProgressDialog);
						// The adapter is cleared first, so a result with no routes leaves an empty
						// list with the count hidden.
						if (mRouteDetailList != null) {
							routeAdapter.clear();
							routeAdapter.notifyDataSetChanged();
							countText.setVisibility(View.GONE);

							if (mRouteDetailList.size() > 0) {
								hideHelp();
								countText.setVisibility(View.VISIBLE);
								countText.setText("共找到"
										+ mRouteDetailList.size() + "种方案");
								// The adapter gets the same list object that onItemClick indexes,
								// so list positions and detail lookups stay aligned.
								routeAdapter.setRouteList(mRouteDetailList);
								routeAdapter.notifyDataSetChanged();
							}
						}
					}
				} });
			}
		}
	}

	// 设置定位监听
	private void local() {
		// The listener turns latitude and longitude into a GeoPoint in micro-degrees, for example
		// 32.0 becomes 32000000, but the point is not stored in any field.
		mLocationListener = new LocationListener() {
			public void onLocationChanged(Location location) {

				if (location != null) {
					new GeoPoint((int) (location.getLatitude() * 1e6),
							(int) (location.getLongitude() * 1e6));
				}
			}

		};
	}

	// 获取我的位置
	private void getMyPoint() {
		// The progress dialog is created once and reused; its cancel listener clears the request
		// flag and hides it.
		if (!isRequestingMyLocation) {
			isRequestingMyLocation = true;
			if (myLocationProgressDialog == null) {
				myLocationProgressDialog = ProgressDialogUtil.newDialog(
						context, null, getResources().getString(
								R.string.bus_searching_my_point), null, null);
				myLocationProgressDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								isRequestingMyLocation = false;
								hideMyLocationProgressDialog();
							}
						});
			}
			// Shown every time a new request is allowed; MSG_CURRCITY_INFO_ENSURE, the failure
			// message or a cancel hides it.
			myLocationProgressDialog.show();
		}
	}

	/**
	 * Safe to call before getMyPoint has ever run, since the dialog may still be null and is only
	 * dismissed while showing.
	 */
	private void hideMyLocationProgressDialog() {
		if (myLocationProgressDialog != null) {
			if (myLocationProgressDialog.isShowing()) {
				myLocationProgressDialog.dismiss();
			}
		}
	}

	private String getResourceString(int resId) {
		return context.getString(resId);
	}

	private String getMapkeyString() {
		return getResourceString(R.string.mapkey);
	}

	// 判定当前城市是否已经找到
	private boolean isCurrentCityEnsure() {
		// True once a city name has been set by the start pick or the current-city message.
		return currentCityString != null;
	}

	// 搜索记录数组
	private String[] searchHistoryList;

}
