/*
 * Shows weather for several cities on one screen with three tabs: forecast, tips and a city list.
 * On create, getWeatherTask fetches forecasts for the ids in cityIdString. On success,
 * getNewWeatherTask fetches live conditions for those ids into MapWeather and draws the city and
 * forecast pages. It then starts a second round that repeats both fetches for every saved id in
 * cityIdLastString and redraws. The id strings are built from Constant, persisted through
 * SharedPreferences, and rewritten when the user deletes a city or when reverse geocoding of the
 * device location resolves a different local city. The tip tab pages through a server list ten
 * items at a time, with a trailing "more" row that loads the next page.
 */
package com.ellazo.wxntd.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.Constant.NetworkFeedback;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.TimeUtil;
import com.ellazo.wxntd.util.widget.DragableViewGroup;
import com.ellazo.wxntd.util.widget.MyApplication;
import com.ellazo.wxntd.weather.adapter.MoreListAdapter;
import com.ellazo.wxntd.weather.adapter.TipListAdapter;
import com.ellazo.wxntd.weather.model.TipModel;
import com.ellazo.wxntd.weather.model.WeatherImp1;
import com.ellazo.wxntd.weather.model.WeatherModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气
 */
public class WeatherActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Tag for the Log calls that print every request URL and raw response.
	 */
	private final String TAG = "weatherActivity";
	private MyApplication app;
	/**
	 * Set in findView; the editor is shared by getCityId, which runs on a worker thread, and by
	 * the delete dialog, which persist the keys "cityId", "localCityId" and "myCityId".
	 */
	private SharedPreferences userInfo;
	private SharedPreferences.Editor editor;
	/** 是否是编辑状态 */
	private boolean isEditable = false;

	// 定义控件
	/** 编辑按钮 */
	private Button edit, add, forecast, tip, more, refresh;
	/** 城市名称，tip文字，更多界面所有城市 */
	private TextView cityName, tipName, moreTitle;
	/** 返回按钮 */
	private Button back;
	/**
	 * Its background is picked by setMainBackground from the current city's first icon code, and
	 * it is hidden on the tip and more tabs.
	 */
	private ImageView weatherbg;
	/** forecast布局 */
	private LinearLayout forecastLayout;
	/** 提示，更多 */
	private ListView tipList, moreList;
	/** 城市，天气 */
	private DragableViewGroup cityViewGroup, weatherViewGroup;
	/** 标题栏布局，tab布局 */
	private RelativeLayout weather_title_layout;
	private LinearLayout weather_bottom_layout;
	private TranslateAnimation cloudyLeft, cloudyRight, sunLeft, sunRight;

	// 定义变量
	private Location mLocation;
	/** 添加城市的请求码 */
	private final int START_WEATHER_ADD_CITY = 0;
	/** 获取城市天气API */
	private final String searchCityWeatherUrlString = Constant.URL
			+ "?method=GetWeatherByCityids&appVersion=" + Constant.appVersion
			+ "&cityids=";
	/** 获取城市ID的API */
	private final String searchCityIdURLString = Constant.URL
			+ "?method=GetCity&appVersion=" + Constant.appVersion + "&hint=";
	/**
	 * Written by parseWeatherData and parseTipData from the response's "errorCode"; callers read
	 * it right after parsing to choose the feedback. If a response is not valid JSON, the field
	 * keeps its previous value.
	 */
	private int errorCode;
	/** 天气数据ArrayList */
	private ArrayList<WeatherModel> weatherModelList;
	/** Tip数据ArrayList */
	private ArrayList<TipModel> tipModelList;
	/**
	 * Wraps tipModelList itself, so appending to the list and calling notifyDataSetChanged is
	 * enough to refresh the tip tab.
	 */
	private TipListAdapter tipListAdapter;
	/** 每页tip数量 */
	private final int numPerTipPage = 10;
	/**
	 * Next tip page to request, starting at 1; parseTipData advances it only after a non-empty
	 * page has been parsed. addWeather has a parameter with the same name that hides this field
	 * inside it.
	 */
	private int pageNum = 1;
	/** tip地址 */
	private final String searchTipListURLString = Constant.URL
			+ "?method=GetZhiduoxinglist&appVersion=" + Constant.appVersion
			+ "&numPerPage=" + numPerTipPage + "&requiredPage=";
	/**
	 * Null until the first successful forecast fetch, so the edit button does nothing before then;
	 * initWeatherList replaces it on every successful fetch.
	 */
	private MoreListAdapter weatherMoreListAdapter;
	/**
	 * cityIdString lists the local id plus at most two default ids for the first, quick fetch.
	 * cityIdLastString joins the local, default and personal id strings; the latter two carry a
	 * leading comma, so local "A", defaults ",B,C" and personal ",D" give "A,B,C,D".
	 */
	private String cityIdString, cityIdLastString;
	/**
	 * The tip progress dialog is shown only until it has been dismissed once, so later page loads
	 * run without a modal dialog.
	 */
	private boolean mNeedDialog = true;

	// 定义tab点击常量
	private final int SHOW_FORECAST = 0, SHOW_MORE = 1;
	/**
	 * Current tab; addCityList and the tab handlers use it to decide whether the main background
	 * must be updated.
	 */
	private int witchTab = 0;

	private int mCityPostion;
	private Boolean flag = false;

	//百度地图定位
	private LocationListener mLocationListener = null; // onResume时注册此listener，onPause时需要Remove  
	private int MAPTAG = 0;
	/**
	 * Created in initView; the listener built by local() calls reverseGeocode on it, and the
	 * answer arrives in onGetAddrResult.
	 */
	private MKSearch mSearch = null;  //地图搜索模块
	private double longitude;    //经度
	private double latitude;	//纬度
	private ImageView sunImage = null;
	/**
	 * Visible on the forecast tab and hidden by the tip and more tab handlers.
	 */
	private LinearLayout sunLayout = null;
	/**
	 * Hold the latest task of each kind started from getWeatherTask and getAnOtherWeatherTask.
	 */
	getNewWeatherTask loadNowData;
	getAnthoerWeatherTask loadNowData1;
	Thread other_city;
	/**
	 * Live-condition records keyed by city id. Background tasks fill it and addCityNew reads it on
	 * the main thread. Entries are only overwritten, never removed, so a city keeps its last
	 * record across refreshes.
	 */
	HashMap<String, WeatherImp1> MapWeather = new HashMap<String, WeatherImp1>();
	/**
	 * Scratch holder for the record just fetched, written by both live-data tasks.
	 */
	WeatherImp1 WeatherNew1 = null;
	
	/**
	 * The order matters: sunLayout must exist before any background change, local() builds the
	 * listener that onResume registers, findView must run before initView attaches listeners to
	 * the views it found, and getWeatherTask reads the cityIdString that findView sets.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		app = (MyApplication) this.getApplication();
		sunLayout = (LinearLayout) findViewById(R.id.ui_weather_sun_liner);
		local();
		findView();
		initView();
		new getWeatherTask().execute();
	}

	/**
	 * The location listener is registered on every resume and removed in onPause, so location
	 * fixes, each of which starts a reverse geocode, arrive only while the screen is in the
	 * foreground.
	 */
	protected void onResume() {
		//注册Listener  
		BaiduMapUtil.getManager().getLocationManager().requestLocationUpdates(mLocationListener);
		BaiduMapUtil.getManager().start();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * Mirrors onResume: removes the listener and stops the map manager so no geocoding results
	 * arrive while paused.
	 */
	public void onPause() {
		super.onPause();
		//清除listener  
		BaiduMapUtil.getManager().getLocationManager().removeUpdates(mLocationListener);
		BaiduMapUtil.getManager().stop();
		MobclickAgent.onPause(this);
	}


	/**
	 * 寻找控件
	 */
	private void findView() {
		// 获取默认城市ids
		userInfo = StaticMethod.getSharedPreferences(this);
		editor = userInfo.edit();
		// 关联按钮
		weather_title_layout = (RelativeLayout) findViewById(R.id.weather_title_layout);
		weather_bottom_layout = (LinearLayout) findViewById(R.id.weather_bottom_layout);
		edit = (Button) findViewById(R.id.weather_title_edit);
		add = (Button) findViewById(R.id.weather_title_add);
		forecast = (Button) findViewById(R.id.weather_bottom_forecast);
		tip = (Button) findViewById(R.id.weather_bottom_tip);
		more = (Button) findViewById(R.id.weather_bottom_more);
		refresh = (Button) findViewById(R.id.weather_title_refresh);
		weatherbg = (ImageView) findViewById(R.id.weather_forecast_bg);

		// 关联TextViews
		cityName = (TextView) findViewById(R.id.weather_title_city_name);
		tipName = (TextView) findViewById(R.id.weather_title_tip);
		moreTitle = (TextView) findViewById(R.id.weather_title_city_list);
		back = (Button) findViewById(R.id.weather_title_back);
		// 关联布局
		forecastLayout = (LinearLayout) findViewById(R.id.weather_forecast_layout);
		tipList = (ListView) findViewById(R.id.weather_tip_list);
		moreList = (ListView) findViewById(R.id.weather_more_list);
		cityViewGroup = (DragableViewGroup) findViewById(R.id.weather_city_group);
		weatherViewGroup = (DragableViewGroup) findViewById(R.id.weather_weather_group);
		// 创建
		weatherModelList = new ArrayList<WeatherModel>();
		tipModelList = new ArrayList<TipModel>();
		tipListAdapter = new TipListAdapter(this, tipModelList);
		tipList.setAdapter(tipListAdapter);
		// Constant.cityIdString starts with a comma, so index 0 of the split is empty and indexes
		// 1 and 2 are the first two default ids. For example, ",B,C,D" splits to ["", "B", "C",
		// "D"], which gives "A,B,C" with local id A, while ",B" splits to length 2 and leaves only
		// the local id.
		String[] defaultcity = Constant.cityIdString.split(",");// 从常量中拿到默认城市
		if (defaultcity.length <= 2) {
			cityIdString = Constant.localCityIdString;

		} else {
			cityIdString = Constant.localCityIdString + ","
					+ defaultcity[1] + "," + defaultcity[2];

		}
		/**默认城市Id以及保存的城市Id*/
		cityIdLastString = Constant.localCityIdString + Constant.cityIdString
				+ Constant.myCityIdString;

	}

	/**
	 * 初始化控件监听器
	 */
	private void initView() {
		/** 找到layout的点击事件 */
		edit.setOnClickListener(this);
		refresh.setOnClickListener(this);
		// 添加点击事件
		add.setOnClickListener(this);
		back.setOnClickListener(this);
		forecast.setOnClickListener(this);
		// The forecast tab is shown first, so its button starts unclickable; each tab handler
		// disables the selected tab's button and enables the others.
		forecast.setClickable(false);
		tip.setOnClickListener(this);
		more.setOnClickListener(this);
		// Neither layout id has a case in onClick, so taps on them reach the default branch and
		// change nothing.
		weather_title_layout.setOnClickListener(this);
		weather_bottom_layout.setOnClickListener(this);
		// 改变天气
		cityViewGroup
				.setOnScrollToNextListener(new DragableViewGroup.OnScrollToNextListener() {

					@Override
					public void onScrollToNext(int whichScreen) {
						if (weatherModelList.size() > whichScreen) {
							cityName.setText(weatherModelList.get(whichScreen)
									.getCityString());
							setMainBackground(weatherModelList.get(whichScreen)
									.getImgString1());
							// Clearing first keeps the forecast group at exactly two pages, day
							// one to three and day four to six.
							weatherViewGroup.removeAllViews();
							weatherViewGroup
									.addView(addWeather(
											weatherModelList.get(whichScreen),
											1));
							weatherViewGroup
									.addView(addWeather(
											weatherModelList.get(whichScreen),
											2));
							weatherViewGroup.postInvalidate();
						}
					}
				});
		// 城市列表 和 tip列表 的点击监听
		moreList.setOnItemClickListener(this);
		tipList.setOnItemClickListener(this);
		// 地图
		mSearch = new MKSearch();
		// Of all the search callbacks, only the POI and reverse-geocode results do any work; the
		// route, bus, suggestion and share callbacks are left empty.
		mSearch.init(BaiduMapUtil.getManager(), new MKSearchListener() {
			//在此处理地图返回的POI搜索结果
			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				// Any nonzero error or a missing result ends the callback with a toast; on success
				// the POI count is read and discarded.
				if (error != 0 || res == null) {
					Toast.makeText(WeatherActivity.this, "解析失败", Toast.LENGTH_LONG).show();
					return;
				}
				if (res != null) {
					res.getCurrentNumPois(); // 得到当前页Poi个数						
				}
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
			}


			// Receives the reverse geocode started by local(). A nonzero error shows the code in a
			// toast. Otherwise the city name goes to getCityId, which may rewrite the stored local
			// city. The weather on screen is not fetched again here.
			public void onGetAddrResult(MKAddrInfo res, int error) {
				if (error != 0) {
					String str = String.format("错误号：%d", error);
					Toast.makeText(WeatherActivity.this, str, Toast.LENGTH_LONG).show();
					return;
				}
				// 根据反查到的城市名获取城市ID
				if (res != null) {
					// This local variable hides the cityName TextView field within this callback.
					String cityName = res.addressComponents.city;
					getCityId(cityName);
				}
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult arg0,
					int arg1) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {

			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int iError) {

			}

			@Override
			public void onGetRGCShareUrlResult(String arg0, int arg1) {

			}
		});	
	}

	/**
	 * 解析天气数据
	 * 
	 * @param result 返回的数据 String
	 */
	private void parseWeatherData(String result) {
		// Appends one WeatherModel per element of "list" to weatherModelList and never clears it,
		// so callers clear the list first. The catch sits outside the loop, so a missing field
		// stops parsing at that city and keeps the cities already added.
		try {
			JSONObject jo = new JSONObject(result);
			errorCode = jo.getInt("errorCode");
			if (errorCode == 0) {
				JSONArray ja = jo.getJSONArray("list");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo1 = (JSONObject) ja.opt(i);

					WeatherModel weatherModel = new WeatherModel();

					weatherModel.setCityString(jo1.getString("city"));
					weatherModel.setCityIdString(jo1.getString("cityid"));

					// Stays empty when date_y0 does not match the pattern below, so the first
					// forecast slot then shows no date.
					String dateString1 = "";
					String dateString0 = jo1.getString("date_y0");

					// Re-formats "yyyy年MM月dd日" into the shorter "MM月dd日" used for the first
					// forecast slot; the full string is also kept, because the date comparisons
					// need the year.
					SimpleDateFormat format0 = new SimpleDateFormat(
							"yyyy年MM月dd日");
					try {
						Date date0 = format0.parse(dateString0);// 获取当天日期
						format0 = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
						dateString1 = format0.format(date0);// 格式化为00月00日
					} catch (ParseException e) {
						e.printStackTrace();
					}

					weatherModel.setDateString0(dateString0);

					weatherModel.setDateString1(dateString1);
					// The numbering is offset: date_y1 to date_y5 go to dateString2 to
					// dateString6, and week0 to week5 go to weekString1 to weekString6, so the
					// setters numbered n hold day n of the feed.
					weatherModel.setDateString2(jo1.getString("date_y1"));
					weatherModel.setDateString3(jo1.getString("date_y2"));
					weatherModel.setDateString4(jo1.getString("date_y3"));
					weatherModel.setDateString5(jo1.getString("date_y4"));
					weatherModel.setDateString6(jo1.getString("date_y5"));

					weatherModel.setWeekString1(jo1.getString("week0"));
					weatherModel.setWeekString2(jo1.getString("week1"));
					weatherModel.setWeekString3(jo1.getString("week2"));
					weatherModel.setWeekString4(jo1.getString("week3"));
					weatherModel.setWeekString5(jo1.getString("week4"));
					weatherModel.setWeekString6(jo1.getString("week5"));

					weatherModel.setTempString1(jo1.getString("temp1"));
					weatherModel.setTempString2(jo1.getString("temp2"));
					weatherModel.setTempString3(jo1.getString("temp3"));
					weatherModel.setTempString4(jo1.getString("temp4"));
					weatherModel.setTempString5(jo1.getString("temp5"));
					weatherModel.setTempString6(jo1.getString("temp6"));

					weatherModel.setWeatherString1(jo1.getString("weather1"));
					weatherModel.setWeatherString2(jo1.getString("weather2"));
					weatherModel.setWeatherString3(jo1.getString("weather3"));
					weatherModel.setWeatherString4(jo1.getString("weather4"));
					weatherModel.setWeatherString5(jo1.getString("weather5"));
					weatherModel.setWeatherString6(jo1.getString("weather6"));

					weatherModel.setWindString1(jo1.getString("wind1"));
					weatherModel.setWindString2(jo1.getString("wind2"));
					weatherModel.setWindString3(jo1.getString("wind3"));
					weatherModel.setWindString4(jo1.getString("wind4"));
					weatherModel.setWindString5(jo1.getString("wind5"));
					weatherModel.setWindString6(jo1.getString("wind6"));

					// Only odd image keys are read, one per day: img1 for day 1, img3 for day 2,
					// up to img11 for day 6.
					weatherModel.setImgString1(jo1.getString("img1"));
					weatherModel.setImgString3(jo1.getString("img3"));
					weatherModel.setImgString5(jo1.getString("img5"));
					weatherModel.setImgString7(jo1.getString("img7"));
					weatherModel.setImgString9(jo1.getString("img9"));
					weatherModel.setImgString11(jo1.getString("img11"));

					weatherModelList.add(weatherModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加天气到布局中
	 */
	private void addCityList(ArrayList<WeatherModel> list) {
		// 判断至少有一个城市
		if (list.size() > 0) {
			// An empty list skips everything, so the pages already on screen stay. Otherwise both
			// groups are cleared, so a redraw replaces the pages rather than adding to them.
			cityViewGroup.removeAllViews();
			weatherViewGroup.removeAllViews();
			// addCity fills a page with day-one forecast fields only; addCityNew also fills live
			// conditions and air quality from MapWeather.
			if (MapWeather == null) {
				for (int i = 0; i < list.size(); i++) {
					cityViewGroup.addView(addCity(list.get(i)));
				}
			} else {
				for (int i = 0; i < list.size(); i++) {
					cityViewGroup.addView(addCityNew(list.get(i)));
				}
			}

			cityViewGroup.postInvalidate();
			// Returning to the first page keeps the title and the forecast pages, both built from
			// index 0 below, in step with the visible city.
			cityViewGroup.snapToScreen(0);

			cityName.setText(list.get(0).getCityString());

			weatherViewGroup.addView(addWeather(list.get(0), 1));
			weatherViewGroup.addView(addWeather(list.get(0), 2));
			weatherViewGroup.postInvalidate();
			// The background is changed only on the forecast tab, because the other tabs hide
			// weatherbg.
			if (witchTab == SHOW_FORECAST) {
				setMainBackground(list.get(0).getImgString1());
			}
		}
	}

	/**
	 * 添加天气到布局中
	 */
	private void NewaddCityList(ArrayList<WeatherModel> list) {
		// 判断至少有一个城市
		if (list.size() > 0) {
			// Same steps as addCityList. It is called by getAnthoerWeatherTask once live data for
			// every saved id is in MapWeather, so each city page is redrawn with those values and
			// the view returns to the first city.
			cityViewGroup.removeAllViews();
			weatherViewGroup.removeAllViews();
			if (MapWeather == null) {
				for (int i = 0; i < list.size(); i++) {
					cityViewGroup.addView(addCity(list.get(i)));
				}
			} else {
				for (int i = 0; i < list.size(); i++) {
					cityViewGroup.addView(addCityNew(list.get(i)));
				}
			}

			cityViewGroup.postInvalidate();
			cityViewGroup.snapToScreen(0);

			cityName.setText(list.get(0).getCityString());

			weatherViewGroup.addView(addWeather(list.get(0), 1));
			weatherViewGroup.addView(addWeather(list.get(0), 2));
			weatherViewGroup.postInvalidate();
			if (witchTab == SHOW_FORECAST) {
				setMainBackground(list.get(0).getImgString1());
			}
		}
	}

	/**
	 * 添加单个城市到布局中
	 * 
	 * @param weatherModel
	 *            城市天气
	 * @return View
	 */
	private View addCity(final WeatherModel weatherModel) {
		// Inflates one city page showing day one of the forecast and wires its SMS share icon.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.weather_city_group, null);

		TextView cityTemp = (TextView) view
				.findViewById(R.id.weather_city_group_temp);// 温度
		TextView cityWeather = (TextView) view
				.findViewById(R.id.weather_city_group_weather);// 天气
		TextView cityWind = (TextView) view
				.findViewById(R.id.weather_city_group_wind);// 风
		TextView cityDate = (TextView) view
				.findViewById(R.id.weather_city_group_date);// 日期

		ImageView addCityMsgImg = (ImageView) view
				.findViewById(R.id.weather_city_group_msg);// 短信分享

		cityTemp.setText(weatherModel.getTempString1());
		cityWeather.setText(weatherModel.getWeatherString1());
		cityWind.setText(weatherModel.getWindString1());
		cityDate.setText(weatherModel.getDateString0() + " "
				+ weatherModel.getWeekString1());

		// 短信分享
		addCityMsgImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An "smsto:" address with no number opens the message composer with the recipient
				// left blank for the user to fill in.
				Uri smsToUri = Uri.parse("smsto:");// 联系人地址
				Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW,
						smsToUri);
				// 设置信息内容
				mIntent.putExtra("sms_body", weatherModel.getCityString()
						+ " " + weatherModel.getDateString0() + " "
						+ weatherModel.getWeekString1() + " "
						+ weatherModel.getWeatherString1() + " "
						+ weatherModel.getTempString1() + " "
						+ weatherModel.getWindString1()
						+ " 来自：示例天气应用（免费下载）http://app.example/");
				mIntent.setType("vnd.android-dir/mms-sms");
				startActivity(mIntent);
			}
		});
		return view;
	}

	
	private View addCityNew(final WeatherModel weatherModel) {
		// Logs the city id used as the key into MapWeather.
		Log.e("BBBweatherModel.getCityIdString()--->",weatherModel.getCityIdString()+"");
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.weather_city_group, null);

		TextView cityTemp = (TextView) view
				.findViewById(R.id.weather_city_group_temp);// 温度
		TextView cityWeather = (TextView) view
				.findViewById(R.id.weather_city_group_weather);// 天气
		TextView cityWind = (TextView) view
				.findViewById(R.id.weather_city_group_wind);// 风
		TextView cityDate = (TextView) view
				.findViewById(R.id.weather_city_group_date);// 日期
		ImageView weather_img = (ImageView) view.findViewById(R.id.weather_image_up);
		TextView flash_time = (TextView) view.findViewById(R.id.weather_city_flash_time);
		LinearLayout city_pm25 = (LinearLayout) view.findViewById(R.id.weather_city_pm25);
		TextView city_pm25_aqi = (TextView) view.findViewById(R.id.weather_city_pm25_aqi);
		TextView city_pm25_quality = (TextView) view.findViewById(R.id.weather_city_pm25_quality);
		ImageView addCityMsgImg = (ImageView) view.findViewById(R.id.weather_city_group_msg);// 短信分享

		// When no live record exists for this id, the live fields keep their layout defaults and
		// both click handlers below do nothing.
		final WeatherImp1 imp1 = MapWeather.get(weatherModel.getCityIdString());
		if (imp1 != null) {
			cityTemp.setText(imp1.getTemp());
			cityWeather.setText(imp1.getWeather() + "");
			cityWind.setText(imp1.getWD()+"  "+imp1.getWS());
			flash_time.setText("[更新于"+imp1.getTime()+"]");
			// The date line shows today's date in GMT+8 from StringData, not the feed's date.
			cityDate.setText(StringData());
			city_pm25_aqi.setText("空指:"+imp1.getAqi());
			city_pm25_quality.setText(imp1.getQuality()+"");
			// 按空气指数设置背景
			if(!TextUtils.isEmpty(imp1.getAqi())){
				int air_aqi =  Integer.parseInt(imp1.getAqi());
				if (air_aqi >100 && air_aqi <= 150) {
					city_pm25.setBackgroundResource(R.drawable.pm25m);
				}
				if (air_aqi >150 && air_aqi <= 200) {
					city_pm25.setBackgroundResource(R.drawable.pm25h);
				}
				if (air_aqi >200 && air_aqi <= 300) {
					city_pm25.setBackgroundResource(R.drawable.pm25d);
				}if (air_aqi >300 && air_aqi <= 500) {
					city_pm25.setBackgroundResource(R.drawable.pm25s);
				}
			}
			// Both dates are normalised through TimeUtil.getDateTime into yyyy-MM-dd before
			// comparing. If the feed's first day is earlier than today, the feed is a day behind,
			// so the icon comes from img3 instead of img1.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	        Calendar today = Calendar.getInstance();
	        Calendar feedDate = Calendar.getInstance();
	        try
	        {
	            today.setTime(df.parse(TimeUtil.getDateTime(StringDate())));
	            feedDate.setTime(df.parse(TimeUtil.getDateTime(weatherModel.getDateString0())));
	        }catch(java.text.ParseException e){
	        }
			int compareTo = feedDate.compareTo(today);
			if (compareTo < 0) {
				setWeatherIcon(weather_img, weatherModel.getImgString3());
			}else {
				setWeatherIcon(weather_img, weatherModel.getImgString1());
			}
			
			// With no AQI value the air-quality badge is hidden, so it cannot be tapped.
			if(TextUtils.isEmpty(imp1.getAqi())){
				city_pm25.setVisibility(View.GONE);
			}
		}
	
		
		// Opens WeatherDialog with the pollutant values and the screen size in pixels. Each value
		// is concatenated with "", so a null value shows as the text "null".
		city_pm25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imp1 != null) {
					DisplayMetrics metric = new DisplayMetrics();    
					getWindowManager().getDefaultDisplay().getMetrics(metric); 
					int screenwidth = metric.widthPixels;
					int screenheight = metric.heightPixels;  
					WeatherDialog dia = new WeatherDialog(WeatherActivity.this, imp1.getAqi()+"", imp1.getQuality()+"",imp1.getCity()+"", imp1.getNo2()+"", imp1.getPm10()+"", imp1.getPm2_5()+"", imp1.getSo2()+"", imp1.getTip()+"",screenwidth, screenheight);
					dia.show();
				}
			}
		});
		// 短信分享
		addCityMsgImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shared text mixes live temperature and wind with the forecast's weather
				// description.
				if (imp1 != null&&weatherModel!=null) {
					Uri smsToUri = Uri.parse("smsto:");// 联系人地址
					Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW,
							smsToUri);
					// 设置信息内容
					mIntent.putExtra("sms_body", weatherModel.getCityString()
							+ " " + weatherModel.getDateString0() + " "
							+ weatherModel.getWeekString1() + " "
							+ weatherModel.getWeatherString1() + " "
							+ imp1.getTemp() + " "
							+ imp1.getWD() +"  "
									+imp1.getWS()
							+" 来自：示例天气应用（免费下载）http://app.example/");
					mIntent.setType("vnd.android-dir/mms-sms");
					startActivity(mIntent);
				}
			}
		});
		return view;
	}
	
	
	/**
	 * Builds one forecast page of up to three day slots: page 1 covers days 1 to 3 and page 2
	 * covers days 4 to 6. Any other page number returns the page unfilled.
	 */
	private View addWeather(WeatherModel mWeatherModel, int pageNum) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.weather_weather_group, null);

		// 控件初始化
		TextView weekFirst = (TextView) view
				.findViewById(R.id.weather_weather_group_week_first);
		TextView dateFirst = (TextView) view
				.findViewById(R.id.weather_weather_group_date_first);
		TextView weatherTempFirst = (TextView) view
				.findViewById(R.id.weather_weather_group_temperature_first);
		TextView weatherFirst = (TextView) view
				.findViewById(R.id.weather_weather_group_weather_first);
		TextView windFirst = (TextView) view
				.findViewById(R.id.weather_weather_group_wind_first);
		ImageView weatherImgFirst = (ImageView) view
				.findViewById(R.id.weather_weather_group_weather_img_first);

		TextView weekSecond = (TextView) view
				.findViewById(R.id.weather_weather_group_week_second);
		TextView dateSecond = (TextView) view
				.findViewById(R.id.weather_weather_group_date_second);
		TextView weatherTempSecond = (TextView) view
				.findViewById(R.id.weather_weather_group_temperature_second);
		TextView weatherSecond = (TextView) view
				.findViewById(R.id.weather_weather_group_weather_second);
		TextView windSecond = (TextView) view
				.findViewById(R.id.weather_weather_group_wind_second);
		ImageView weatherImgSecond = (ImageView) view
				.findViewById(R.id.weather_weather_group_weather_img_second);

		TextView weekThird = (TextView) view
				.findViewById(R.id.weather_weather_group_week_third);
		TextView dateThird = (TextView) view
				.findViewById(R.id.weather_weather_group_date_third);
		TextView weatherTempThird = (TextView) view
				.findViewById(R.id.weather_weather_group_temperature_third);
		TextView weatherThird = (TextView) view
				.findViewById(R.id.weather_weather_group_weather_third);
		TextView windThird = (TextView) view
				.findViewById(R.id.weather_weather_group_wind_third);
		ImageView weatherImgThird = (ImageView) view
				.findViewById(R.id.weather_weather_group_weather_img_third);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        Calendar feedDate = Calendar.getInstance();
        try
        {
            today.setTime(df.parse(TimeUtil.getDateTime(StringDate())));
            feedDate.setTime(df.parse(TimeUtil.getDateTime(mWeatherModel.getDateString0())));
        }catch(java.text.ParseException e){
        }
        // 数据日期早于今天时整体后移一天
        int compareTo = feedDate.compareTo(today);
        // When the feed starts a day earlier than today, every slot moves forward one day: page 1
        // shows feed days 2 to 4 with the first labelled 今天, and page 2 shows days 5 and 6 only,
        // leaving the third slot at its layout defaults.
        if (compareTo < 0) {
			switch (pageNum) {
			case 1:
				// 插入第一组数据
				weekFirst.setText("今天");
				dateFirst.setText(mWeatherModel.getDateString2());
				weatherTempFirst.setText(mWeatherModel.getTempString2());
				weatherFirst.setText(mWeatherModel.getWeatherString2());
				windFirst.setText(mWeatherModel.getWindString2());
				setWeatherIcon(weatherImgFirst, mWeatherModel.getImgString3());
				// 插入二第组数据
				weekSecond.setText(mWeatherModel.getWeekString3());
				dateSecond.setText(mWeatherModel.getDateString3());
				weatherTempSecond.setText(mWeatherModel.getTempString3());
				weatherSecond.setText(mWeatherModel.getWeatherString3());
				windSecond.setText(mWeatherModel.getWindString3());
				setWeatherIcon(weatherImgSecond, mWeatherModel.getImgString5());
				// 插入第三组数据
				weekThird.setText(mWeatherModel.getWeekString4());
				dateThird.setText(mWeatherModel.getDateString4());
				weatherTempThird.setText(mWeatherModel.getTempString4());
				weatherThird.setText(mWeatherModel.getWeatherString4());
				windThird.setText(mWeatherModel.getWindString4());
				setWeatherIcon(weatherImgThird, mWeatherModel.getImgString7());
				break;

			case 2:
				weekFirst.setText(mWeatherModel.getWeekString5());
				dateFirst.setText(mWeatherModel.getDateString5());
				weatherTempFirst.setText(mWeatherModel.getTempString5());
				weatherFirst.setText(mWeatherModel.getWeatherString5());
				windFirst.setText(mWeatherModel.getWindString5());
				setWeatherIcon(weatherImgFirst, mWeatherModel.getImgString9());

				weekSecond.setText(mWeatherModel.getWeekString6());
				dateSecond.setText(mWeatherModel.getDateString6());
				weatherTempSecond.setText(mWeatherModel.getTempString6());
				weatherSecond.setText(mWeatherModel.getWeatherString6());
				windSecond.setText(mWeatherModel.getWindString6());
				setWeatherIcon(weatherImgSecond, mWeatherModel.getImgString11());
				break;

			default:
				break;
			}
		}else {
			switch (pageNum) {
			case 1:
				// 插入第一组数据
				weekFirst.setText("今天");
				dateFirst.setText(mWeatherModel.getDateString1());
				weatherTempFirst.setText(mWeatherModel.getTempString1());
				weatherFirst.setText(mWeatherModel.getWeatherString1());
				windFirst.setText(mWeatherModel.getWindString1());
				setWeatherIcon(weatherImgFirst, mWeatherModel.getImgString1());
				// 插入二第组数据
				weekSecond.setText(mWeatherModel.getWeekString2());
				dateSecond.setText(mWeatherModel.getDateString2());
				weatherTempSecond.setText(mWeatherModel.getTempString2());
				weatherSecond.setText(mWeatherModel.getWeatherString2());
				windSecond.setText(mWeatherModel.getWindString2());
				setWeatherIcon(weatherImgSecond, mWeatherModel.getImgString3());
				// 插入第三组数据
				weekThird.setText(mWeatherModel.getWeekString3());
				dateThird.setText(mWeatherModel.getDateString3());
				weatherTempThird.setText(mWeatherModel.getTempString3());
				weatherThird.setText(mWeatherModel.getWeatherString3());
				windThird.setText(mWeatherModel.getWindString3());
				setWeatherIcon(weatherImgThird, mWeatherModel.getImgString5());
				break;

			case 2:
				weekFirst.setText(mWeatherModel.getWeekString4());
				dateFirst.setText(mWeatherModel.getDateString4());
				weatherTempFirst.setText(mWeatherModel.getTempString4());
				weatherFirst.setText(mWeatherModel.getWeatherString4());
				windFirst.setText(mWeatherModel.getWindString4());
				setWeatherIcon(weatherImgFirst, mWeatherModel.getImgString7());

				weekSecond.setText(mWeatherModel.getWeekString5());
				dateSecond.setText(mWeatherModel.getDateString5());
				weatherTempSecond.setText(mWeatherModel.getTempString5());
				weatherSecond.setText(mWeatherModel.getWeatherString5());
				windSecond.setText(mWeatherModel.getWindString5());
				setWeatherIcon(weatherImgSecond, mWeatherModel.getImgString9());

				weekThird.setText(mWeatherModel.getWeekString6());
				dateThird.setText(mWeatherModel.getDateString6());
				weatherTempThird.setText(mWeatherModel.getTempString6());
				weatherThird.setText(mWeatherModel.getWeatherString6());
				windThird.setText(mWeatherModel.getWindString6());
				setWeatherIcon(weatherImgThird, mWeatherModel.getImgString11());
				break;

			default:
				break;
			}
		}
		

		return view;
	}

	// 初始化城市列表
	private void initWeatherList() {
		// A new adapter is created on every successful fetch over the shared weatherModelList, so
		// removals made by the delete dialog show up after notifyDataSetChanged.
		weatherMoreListAdapter = new MoreListAdapter(this, weatherModelList);
		moreList.setAdapter(weatherMoreListAdapter);
	}

	/**
	 * Maps an icon code to a background: 0 sun, 1 cloudy, 3 to 12, 18 and 21 to 25 rain, 13 to 17
	 * and 26 to 28 snow. Code 2, other codes and a null, "null" or empty value leave the current
	 * background. For example, "7" gives rain and "19" keeps the background. Every branch shows
	 * sunLayout.
	 */
	private void setMainBackground(String string) {
		if(string==null||string.equals("null")||string.equals("")){
			sunLayout.setVisibility(View.VISIBLE);
		}else {
			int imgId = Integer.parseInt(string);
			if (imgId == 0) {
				// 晴
				sunLayout.setVisibility(View.VISIBLE);
				weatherbg.setBackgroundResource(R.drawable.weather_bg_sun);
				
			} else if (imgId == 1) {
				// 阴
				sunLayout.setVisibility(View.VISIBLE);
				weatherbg.setBackgroundResource(R.drawable.weather_bg_cloudy);
			} else if (imgId == 2) {
				sunLayout.setVisibility(View.VISIBLE);
			} else if (imgId == 18 || ((imgId <= 12) || ((imgId >= 21) && (imgId <= 25)))) {
				// 雨
				sunLayout.setVisibility(View.VISIBLE);
				weatherbg.setBackgroundResource(R.drawable.weather_bg_rain);
			} else if ((imgId >= 13 && imgId <= 17) || (imgId >= 26 && imgId <= 28)) {
				//雪
				sunLayout.setVisibility(View.VISIBLE);
				weatherbg.setBackgroundResource(R.drawable.weather_bg_snow);
			} else {
				sunLayout.setVisibility(View.VISIBLE);
			}
		}
		
	}
	/**
	 * Decodes a raw resource as RGB_565, two bytes per pixel, with the purgeable and
	 * input-shareable options, then closes the stream. BitmapFactory returns null when the data
	 * cannot be decoded.
	 */
	public static Bitmap readBitMap(Context context, int resId){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;   
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		//获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitMap = BitmapFactory.decodeStream(is,null,opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitMap;
	}

	/**
	 * 解析TIP
	 */
	private boolean parseTipData(String result) {
		// The trailing "more" row (type 1) is removed before appending, so after parsing it ends
		// up at the bottom again or disappears. Returns false only for errorCode 0 with an empty
		// list; a nonzero errorCode or a parse error still returns true, so callers also check
		// errorCode.
		int num = tipModelList.size();
		// 判断是否有更多
		if (num != 0) {
			if (tipModelList.get(num - 1).getType() == 1) {
				tipModelList.remove(num - 1);
			}
		}
		try {
			JSONObject jo = new JSONObject(result);
			errorCode = jo.getInt("errorCode");
			if (errorCode == 0) {
				JSONArray ja = jo.getJSONArray("list");
				if (ja.length() == 0) {
					return false;
				} else {
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo1 = (JSONObject) ja.opt(i);
						TipModel tipModel = new TipModel();

						tipModel.setTipIdString(jo1.getString("zhiduoxingId"));
						tipModel.setTitleString(jo1.getString("title"));
						tipModel.setSummaryString(jo1.getString("summary"));
						tipModel.setDateString(jo1.getString("date"));
						tipModel.setAndroidVideoURLString(jo1
								.getString("videoAndriodURL"));

						// The image field holds JSON text; the literal "null" means no image and
						// is stored as an empty source.
						String img = jo1.getString("zhiduoxingListImage");
						if (!img.equals("null")) {
							JSONObject jo2 = new JSONObject(img);
							tipModel.setImgSrcString(jo2.getString("src"));
						} else {
							tipModel.setImgSrcString("");
						}

						tipModel.setType(0);

						tipModelList.add(tipModel);
					}

					// A full page of 10, equal to numPerTipPage, means more may exist, so a "more"
					// row is appended. A page of 7 adds no row but still advances pageNum.
					if (ja.length() == 10) {
						addTipMore();
					}

					pageNum++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 添加“更多”项目
	 */
	private void addTipMore() {
		// Type 1 is what onItemClick treats as "load the next page"; the only visible text is the
		// summary "更多".
		TipModel tipModel = new TipModel();
		tipModel.setTipIdString("");
		tipModel.setTitleString("");
		tipModel.setSummaryString("更多");
		tipModel.setDateString("");
		tipModel.setAndroidVideoURLString("");
		tipModel.setImgSrcString("");

		tipModel.setType(1);

		tipModelList.add(tipModel);
	}

	/**
	 * 获得CityID
	 */
	private void getCityId(final String cityName) {
		// Runs the lookup on a new thread. It takes the first city id the server returns for the
		// name. Only when that id differs from the current local id does it replace the default id
		// list and the local id and persist both. A response with no list, or an empty one, throws
		// JSONException and changes nothing.
		new Thread() {
			@Override
			public void run() {
				try {
					String url;
					// A null name falls back to a fixed city name so that a lookup is still made.
					if (cityName != null) {
						url = searchCityIdURLString
								+ URLEncoder.encode(cityName);
					} else {
						url = searchCityIdURLString
								+ URLEncoder.encode("南通市");
					}
					Log.i(TAG, url);
					String result = HttpConnUtil.getHttpContent(url);
					Log.i(TAG, result);

					JSONObject jo = new JSONObject(result);
					String cityIdStringTemp = ((JSONObject) jo
							.getJSONArray("list").get(0)).getString("cityid");
					if (!Constant.localCityIdString.equals(cityIdStringTemp)) {
						if ("101190501".equals(cityIdStringTemp)) {
							// Each default list starts with a comma so that findView's split and
							// the concatenation into cityIdLastString keep working; which list is
							// chosen depends only on whether the new id equals the one compared
							// here.
							Constant.cityIdString = ",101190502,101190507,101190509";
						} else {
							Constant.cityIdString = ",101190501";
						}
						Constant.localCityIdString = cityIdStringTemp;
						editor.putString("cityId", Constant.cityIdString);
						editor.putString("localCityId",
								Constant.localCityIdString);
						editor.commit();
						Log.i(TAG, "不同城市");
					} else {
						Log.i(TAG, "相同城市");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 设置天气图标
	 */
	private void setWeatherIcon(ImageView iv, String numberString) {
		// The drawable name is "b" plus the icon code, so "3" looks up "b3"; a null code becomes
		// "bnull".
		String drawableId = "b" + numberString;
		// The package name is fixed, so the lookup only finds resources under com.ellazo.wxntd.
		int imageDrawable = getResources().getIdentifier(drawableId, "drawable",
				"com.ellazo.wxntd");
		iv.setImageResource(imageDrawable);
	}

	/**
	 * 显示:预报
	 */
	private void showForecastTab() {
		// Marks the forecast tab, disables its button, and restores the background for the city
		// page currently showing. The size check avoids reading from an empty list before any
		// forecast has loaded.
		witchTab = SHOW_FORECAST;
		forecast.setClickable(false);
		forecast.setBackgroundResource(R.drawable.weather_forecast_on1);
		tip.setClickable(true);
		tip.setBackgroundResource(R.drawable.weather_tip_xml1);
		more.setClickable(true);
		more.setBackgroundResource(R.drawable.weather_more_xml1);

		// 其他设置
		refresh.setVisibility(View.VISIBLE);
		forecastLayout.setVisibility(View.VISIBLE);
		cityName.setVisibility(View.VISIBLE);
		tipList.setVisibility(View.GONE);
		tipName.setVisibility(View.GONE);
		moreList.setVisibility(View.GONE);
		moreTitle.setVisibility(View.GONE);
		edit.setVisibility(View.GONE);
		add.setVisibility(View.GONE);
		weather_title_layout
				.setBackgroundResource(R.drawable.weather_top_background);
		weatherbg.setVisibility(View.VISIBLE);
		if(weatherModelList.size()>0){
			setMainBackground(weatherModelList.get(cityViewGroup.getCurrScreen()).getImgString1());
		}
	}

	/**
	 * 显示:更多
	 */
	private void showMoreTab() {
		// Shows the city list with the edit and add buttons and hides the forecast, tip list and
		// background. The more button becomes unclickable while this tab is selected.
		witchTab = SHOW_MORE;
		forecast.setClickable(true);
		forecast.setBackgroundResource(R.drawable.weather_forecast_xml);
		tip.setClickable(true);
		tip.setBackgroundResource(R.drawable.weather_tip_xml1);
		// 其他设置
		refresh.setVisibility(View.GONE);
		more.setClickable(false);
		more.setBackgroundResource(R.drawable.weather_more_on1);

		// 其他设置
		forecastLayout.setVisibility(View.GONE);
		cityName.setVisibility(View.GONE);
		tipList.setVisibility(View.GONE);
		tipName.setVisibility(View.GONE);
		moreList.setVisibility(View.VISIBLE);
		moreTitle.setVisibility(View.GONE);
		edit.setVisibility(View.VISIBLE);
		add.setVisibility(View.VISIBLE);
		weatherbg.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weather_title_edit:
			// Edit mode toggles only after a list adapter exists. While editing, add, forecast and
			// tip are disabled, so the user must save to leave. Saving rebuilds the pages from the
			// possibly shortened list, so deleted cities disappear.
			if (weatherMoreListAdapter != null) {
				isEditable = !isEditable;
				weatherMoreListAdapter.setEditable(isEditable);
				weatherMoreListAdapter.notifyDataSetChanged();
				if (isEditable) {
					edit.setText("保存");
					add.setClickable(false);
					forecast.setClickable(false);
					tip.setClickable(false);
				} else {
					edit.setText("编辑");
					cityViewGroup.removeAllViews();
					weatherViewGroup.removeAllViews();
					addCityList(weatherModelList);
					add.setClickable(true);
					forecast.setClickable(true);
					tip.setClickable(true);
				}
			}
			break;
		case R.id.weather_title_add:
			// 添加城市
			if (weatherModelList.size() == 10) {
				StaticMethod.showToast(this, "已超过10个城市，请删除一些后重试");
			} else {
				Intent intent = new Intent(this, WeatherAddCityActivity.class);
				// The result comes back in onActivityResult, which restarts the fetch chain.
				startActivityForResult(intent, START_WEATHER_ADD_CITY);
			}
			break;
		case R.id.weather_title_back:
			finish();
			break;
		case R.id.weather_title_refresh:
			// flag blocks repeated refreshes until getNewWeatherTask clears it, or the forecast
			// request fails.
			if(!flag){
				flag = true;
				new getWeatherTask().execute();
			}
			
			break;
		case R.id.weather_bottom_forecast:
			sunLayout.setVisibility(View.VISIBLE);
			showForecastTab();
			break;
		// The tip list is fetched only on the first visit while it is empty; later visits reuse
		// the loaded pages.
		case R.id.weather_bottom_tip:
			sunLayout.setVisibility(View.GONE);
			forecast.setClickable(true);
			forecast.setBackgroundResource(R.drawable.weather_forecast_xml);
			tip.setClickable(false);
			tip.setBackgroundResource(R.drawable.weather_tip_on1);
			more.setClickable(true);
			more.setBackgroundResource(R.drawable.weather_more_xml1);

			// 其他设置
			refresh.setVisibility(View.GONE);
			forecastLayout.setVisibility(View.GONE);
			cityName.setVisibility(View.GONE);
			tipList.setVisibility(View.VISIBLE);
			tipName.setVisibility(View.VISIBLE);
			moreList.setVisibility(View.GONE);
			moreTitle.setVisibility(View.GONE);
			edit.setVisibility(View.GONE);
			add.setVisibility(View.GONE);
			weatherbg.setVisibility(View.GONE);

			if (tipModelList.size() == 0) {
				new getTipListTask().execute();
			}
			break;
		case R.id.weather_bottom_more:
			sunLayout.setVisibility(View.GONE);
			showMoreTab();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
		switch (parent.getId()) {
		case R.id.weather_tip_list:// 点击tip
			// Row type 0 opens the tip's content screen. Type 1 shows a loading text in place of
			// "更多" and requests the next page; parseTipData then removes that row from the list.
			final TipModel tipModel = tipModelList.get(position);
			switch (tipModel.getType()) {
			case 0:// 内容
				Intent intent = new Intent(this,
						WeatherTipContentActivity.class);
				intent.putExtra("tipTitle", tipModel.getTitleString());
				intent.putExtra("tipId", tipModel.getTipIdString());
				startActivity(intent);
				break;
			case 1:// 更多
				tipModel.setSummaryString("正在加载……");
				tipListAdapter.notifyDataSetChanged();
				new getTipListTask().execute();
				break;
			default:
				break;
			}

			break;
		case R.id.weather_more_list:
			if (isEditable) {// 编辑
				// A row whose id is 0 cannot be deleted and shows a toast instead of the
				// confirmation.
				if (id != 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示");
					builder.setMessage("确定要删除该城市吗?");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									final int num = position;
									WeatherModel weatherModel = weatherModelList
											.get(num);

									// Ids up to the number of default ids are treated as default
									// cities. For example, ",B,C" splits into 3 parts, so ids 1
									// and 2 come from cityIdString and id 3 is removed from
									// myCityIdString instead.
									if (id <= Constant.cityIdString.split(",").length - 1) {// 默认城市
										// replace drops every occurrence of "," plus the id,
										// matching the leading-comma format of the stored strings.
										Constant.cityIdString = Constant.cityIdString
												.replace("," + weatherModel
														.getCityIdString(), "");
										editor.putString("cityId",
												Constant.cityIdString);
									} else {// 我的城市
										Constant.myCityIdString = Constant.myCityIdString
												.replace("," + weatherModel
														.getCityIdString(), "");
										editor.putString("myCityId",
												Constant.myCityIdString);
									}

									editor.commit();
									// Rebuilding the full id string here keeps later fetches from
									// requesting the deleted city.
									cityIdLastString = Constant.localCityIdString
											+ Constant.cityIdString + Constant.myCityIdString;
									// Only the list and the adapter change now; the swipeable
									// pages are rebuilt when the user leaves edit mode.
									weatherModelList.remove(num);
									weatherMoreListAdapter
											.notifyDataSetChanged();
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				} else {
					StaticMethod.showToast(this, "不能删除默认城市");
				}
			} else {// 天气预报
				mCityPostion = position;
				showForecastTab();
				cityViewGroup.setToScreen(position);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Second step of a refresh. Behind a modal dialog it fetches live conditions for each id in
	 * cityIdString, then draws the pages and starts the full-list round. weatherModelList01 is the
	 * same shared list object that was passed in.
	 */
	class getNewWeatherTask extends AsyncTask<String, String, String> {
		private Dialog dialog;
		ArrayList<WeatherModel> weatherModelList01;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(WeatherActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		public getNewWeatherTask(ArrayList<WeatherModel> weatherModelList) {
			this.weatherModelList01 = weatherModelList;
		}

		@Override
		protected String doInBackground(String... params) {
			// The ids are fetched one after another, and each record replaces that id's entry in
			// MapWeather.
			String cityids[] = cityIdString.split(",");
			for (int i = 0; i < cityids.length; i++) {
				WeatherNew1 = RestService.getskData(cityids[i]);
				MapWeather.put(cityids[i], WeatherNew1);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// flag is cleared here, or when the forecast request fails, so a refresh tap is ignored
			// until this first live-data pass finishes.
			flag = false;
			// At this point the shared list holds only the first-screen cities, so only those
			// pages are drawn.
			addCityList(weatherModelList);
			// The two tasks run at the same time. One fetches live data for every saved id and
			// redraws. The other fetches forecasts for every saved id and, on success, starts
			// another live-data pass. Their finishing order is not fixed, so the pages may be
			// redrawn more than once.
			new getAnthoerWeatherTask(weatherModelList01).execute();
			new getAnOtherWeatherTask().execute();
		}
	}

	/**
	 * Fetches live conditions for every id in cityIdLastString, then redraws from the activity's
	 * shared weatherModelList, not from the list passed to the constructor.
	 */
	class getAnthoerWeatherTask extends AsyncTask<String, String, String> {
		ArrayList<WeatherModel> weatherModelList01;

		public getAnthoerWeatherTask(ArrayList<WeatherModel> weatherModelList) {
			this.weatherModelList01 = weatherModelList;
		}

		@Override
		protected String doInBackground(String... params) {
			String cityids[] = cityIdLastString.split(",");
			for (int i = 0; i < cityids.length; i++) {
				WeatherNew1 = RestService.getskData(cityids[i]);
				MapWeather.put(cityids[i], WeatherNew1);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			NewaddCityList(weatherModelList);
		}
	}

	/**
	 * Fetches forecasts for every saved id without a dialog. On success it replaces the shared
	 * list, installs a new list adapter and starts another live-data pass for the full list.
	 */
	class getAnOtherWeatherTask extends AsyncTask<Integer[], Integer, String> {

		@Override
		protected String doInBackground(Integer[]... params) {
			String url = searchCityWeatherUrlString + cityIdLastString;
			String result = HttpConnUtil.getHttpContent(url);
			Log.i(TAG, url);
			Log.i(TAG, result);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The shared list is emptied before parsing because parseWeatherData only appends;
			// without this, cities would appear twice. It is emptied here on the main thread, since
			// getAnthoerWeatherTask draws from the same list there.
			weatherModelList.clear();

			NetworkFeedback backCode = NetworkFeedback.SUCCESS;
			// An empty response is treated as a network failure, so no parsing is attempted.
			if ("".equals(result)) {
				backCode = NetworkFeedback.NETWORK_FAILED;
			} else {
				parseWeatherData(result);
				if (errorCode != 0) {
					backCode = NetworkFeedback.DATA_ERROR;
				} else {
					if (weatherModelList.size() == 0) {
						backCode = NetworkFeedback.NO_DATA;
					}
				}
			}
			switch (backCode) {// 显示结果
			case SUCCESS:
				loadNowData1 = new getAnthoerWeatherTask(weatherModelList); 
				loadNowData1.execute();
				initWeatherList();
				break;
			default:
				StaticMethod.showToastShort(WeatherActivity.this,
						backCode.getValue());
				break;
			}
		}
	}

	/**
	 * First step of every refresh, also started on create and after a city is added. Behind a
	 * modal dialog it fetches forecasts for cityIdString only; an added city therefore appears
	 * once the full-list round finishes.
	 */
	class getWeatherTask extends AsyncTask<Integer[], Integer, String> {
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(WeatherActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			String url = searchCityWeatherUrlString + cityIdString;
			String result = HttpConnUtil.getHttpContent(url);
			Log.i(TAG, url);
			Log.i(TAG, result);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Clearing before parsing keeps parseWeatherData's appends from duplicating cities.
			weatherModelList.clear();

			NetworkFeedback backCode = NetworkFeedback.SUCCESS;
			if ("".equals(result)) {
				backCode = NetworkFeedback.NETWORK_FAILED;
			} else {
				parseWeatherData(result);
				if (errorCode != 0) {
					backCode = NetworkFeedback.DATA_ERROR;
				} else {
					if (weatherModelList.size() == 0) {
						backCode = NetworkFeedback.NO_DATA;
					}
				}
			}
			switch (backCode) {// 显示结果
			case SUCCESS:
				// Only a successful forecast fetch moves on to live data. Every failure branch
				// clears flag below, so refresh becomes usable again.
				loadNowData = new getNewWeatherTask(weatherModelList);
				loadNowData.execute();
				initWeatherList();
				break;
			default:
				flag = false;
				StaticMethod.showToastShort(WeatherActivity.this,
						backCode.getValue());
				break;
			}
		}
	}

	/**
	 * Loads tip page pageNum. Only the first load shows a modal dialog, and each response is
	 * appended after the rows already loaded.
	 */
	class getTipListTask extends AsyncTask<Integer[], Integer, String> {
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				dialog = ProgressDialog.show(WeatherActivity.this, "",
						"加载列表中，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			// pageNum is read here on the worker thread and advanced by parseTipData on the main
			// thread once the page arrives.
			String url = searchTipListURLString + pageNum;
			String result = HttpConnUtil.getHttpContent(url);
			Log.i(TAG, url);
			Log.i(TAG, result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// mNeedDialog is checked again because the dialog exists only if onPreExecute created
			// it; the flag is cleared only once the dialog has actually been dismissed.
			if (mNeedDialog) {
				if (dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}
			}

			// Feedback order: an empty response means a network failure; then a nonzero errorCode;
			// then an empty tip list; then an empty page when earlier rows exist, which means
			// there are no more tips.
			NetworkFeedback backCode = NetworkFeedback.SUCCESS;
			if ("".equals(result)) {
				backCode = NetworkFeedback.NETWORK_FAILED;
			} else {
				boolean hasData = parseTipData(result);
				if (errorCode != 0) {
					backCode = NetworkFeedback.DATA_ERROR;
				} else {
					if (tipModelList.size() == 0) {
						backCode = NetworkFeedback.NO_DATA;
					} else {
						if (!hasData) {
							backCode = NetworkFeedback.NO_MORE_DATA;
						}
					}
				}
			}
			switch (backCode) {// 显示结果
			case SUCCESS:

				break;
			default:
				StaticMethod.showToastShort(WeatherActivity.this,
						backCode.getValue());
				break;
			}
			// The adapter is always notified, so the removed or re-added "more" row is redrawn
			// even when a toast is shown.
			tipListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful add rebuilds the full id string from Constant before restarting the chain,
		// so the later full-list round includes the new city.
		switch (requestCode) {
		case START_WEATHER_ADD_CITY:
			switch (resultCode) {
			case Activity.RESULT_OK:
				cityIdLastString = Constant.localCityIdString
						+ Constant.cityIdString + Constant.myCityIdString;
				// 刷新并添加新城市
				new getWeatherTask().execute();
				break;
			default:
				break;
			}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 北京时间
	public static String StringData() {
		// Formats the current time in GMT+8 as year, month and day without zero padding, followed
		// by the weekday. DAY_OF_WEEK 1 is Sunday and maps to 天; 2 maps to 一, and so on up to 7,
		// which maps to 六.
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(mWay)) {
			mWay = "天";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}
		return mYear + "年" + mMonth + "月" + mDay + "日" + "  " + "星期"
				+ mWay;
	}

	// 北京时间
	public static String StringDate() {
		// Returns only the GMT+8 year, month and day without zero padding; for month 3, day 5 the
		// text ends in "3月5日". Callers pass it to TimeUtil.getDateTime to compare with the feed
		// date.
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(mWay) || "2".equals(mWay) || "3".equals(mWay)
				|| "4".equals(mWay) || "5".equals(mWay) || "6".equals(mWay)
				|| !"7".equals(mWay)) {
		}
		return mYear + "年" + mMonth + "月" + mDay + "日";
	}

	/** 百度获取GPS */
	private void local() {
		// Each non-null fix stores the coordinates and starts a reverse geocode. GeoPoint takes
		// integer microdegrees, so a latitude of 32.5 becomes 32500000.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null){
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					GeoPoint ptCenter = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
					mSearch.reverseGeocode(ptCenter);
				}
			}
		};
	}
}
