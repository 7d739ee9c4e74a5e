/*
 * Serves as the app-wide Application object: at startup it registers the messaging SDK,
 * initializes the map and video helpers, copies device details and saved preferences into the
 * static fields of Constant, and fetches a remote book version on a background thread. It also
 * owns one LocationClient, configured once in SetUPLoc but started only when a caller invokes
 * startLocation. Each fix delivered to the receive listener is parsed into lat, lng, adr, city,
 * Prefecturecity and localCity, saved to a private properties file and broadcast with the action
 * "Location". Other screens use the getters and setters here as shared in-memory state.
 */
package com.ellazo.wxntd.util.widget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.LocServiceMode;
import com.baidu.location.LocationChangedListener;
import com.baidu.location.LocationClient;
import com.baidu.location.ReceiveListener;
import com.ellazo.wxntd.subway.entity.StationImp;
import com.ellazo.wxntd.subway.entity.voteitemImp;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.BaiduVideoUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.FileUtil;
import com.ellazo.wxntd.util.HttpClientUtil;
import com.ellazo.wxntd.util.SharedprefUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.theotino.tplayer.PlayerControlAPI;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {

	/**
	 * Static handle to the single instance, assigned in onCreate; the version-fetch thread uses it
	 * as the Context for saving.
	 */
	static MyApplication mDemoApp;
	//定位
	private LocationClient mLocationClient=null;
	private SharedPreferences userInfo;
	private SharedPreferences.Editor editor;
	private Context mcontext=null;
	//站点信息 
	private List<StationImp> stationMessage=null;
	private List<StationImp> recStationMessage=null;
	//投票列表
	private List<voteitemImp> mvoteitem=null;
	private Double lat=0.0;
	private Double lng=0.0;
	private String adr="";
	private String city=null;
	private String Prefecturecity=null;
	private Double shoplat=0.0;
	private Double shoplng=0.0;
	private String shoptitle=null;
	private String shopAdder=null;
	private String localCity=null;
	//车牌信息
	private String carNum = null;
	private String carJiaNum = null;

	
	
	@Override
	public void onCreate() {
		IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
		wxapi.registerApp("YOUR_WECHAT_APP_ID");
		// The client must exist before SetUPLoc runs, because SetUPLoc configures it and attaches
		// its listeners; no fixes arrive until startLocation calls start().
		mLocationClient=new LocationClient(this);
		SetUPLoc();

		mDemoApp = this;
		BaiduMapUtil.init(this);
		// mcontext must be assigned before getDeviceInfos below, which passes it to
		// getVersionName, StaticMethod and FileUtil.
		mcontext = this;
		super.onCreate();
		//百度视频播放初始化
		PlayerControlAPI.mContext=this;

		getDeviceInfos();
		BaiduVideoUtil.getInstance(this).checkVersion();
		//获取版本号并保存
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The response is expected to carry a "result" field whose text is itself JSON
					// holding an int "version". An empty response, or a network or JSON failure,
					// leaves the stored "xfsk_version" unchanged.
					String url = "http://api.example/book/index.php/bookApi/getBookVersion";
					String respones = HttpClientUtil.executeGet(url, null);
					if (!TextUtils.isEmpty(respones)) {
						JSONObject obj = new JSONObject(respones);
						String result = obj.getString("result");
						int version = new JSONObject(result).getInt("version");
						SharedprefUtil.save(mDemoApp,"xfsk_version",version);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Fills the device fields of Constant first, then the preference-backed fields, then the image
	 * cache, all on the main thread during onCreate.
	 */
	private void getDeviceInfos() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Constant.deviceId = tm.getDeviceId();
		Constant.deviceModel = android.os.Build.MODEL;
		Constant.osVersion = android.os.Build.VERSION.RELEASE;
		Constant.appVersion = getVersionName(mcontext);
		getLocalPropteis();
		initLocalFileSystem();
	}

	/**
	 * 获取应用版本名称
	 *
	 * @return  当前应用的版本名称
	 */
	public static String getVersionName(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		String versionName = "";
		try{
			PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = packageInfo.versionName;
		}catch (PackageManager.NameNotFoundException e){

		}

		return versionName;

	}

	/**
	 * Creates each object once, lazily; the editor is obtained from userInfo, so userInfo has to
	 * be set first.
	 */
	private void initSharedPreferences() {
		if (userInfo == null)
			userInfo = StaticMethod.getSharedPreferences(mcontext);
		if (editor == null)
			editor = userInfo.edit();
	}

	/**
	 * Copies stored preferences into Constant statics, using defaults on first launch: tips on,
	 * login_type -1, userId 0, font size index 1, sort order 3.
	 */
	private void getLocalPropteis() {
		initSharedPreferences();
		Constant.needRoadSettingTip = userInfo.getBoolean("needRoadSettingTip",
				true);
		Constant.needRoadAddPointTip = userInfo.getBoolean(
				"needRoadAddPointTip", true);
		Constant.needRoadAddLineTip = userInfo.getBoolean("needRoadAddLineTip",
				true);
		Constant.needNewsContentTip = userInfo.getBoolean("needNewsContentTip",
				true);
		Constant.localCityIdString = userInfo.getString("localCityId",
				"101190501");
		Constant.cityIdString = userInfo.getString("cityId",
				",101190502,101190507,101190509");
		Constant.myCityIdString = userInfo.getString("myCityId", "");
		Constant.loginType = userInfo.getInt("login_type", -1);

		Constant.userId = userInfo.getInt("userId", 0);
		Constant.username = userInfo.getString("username", "");
		Constant.password = userInfo.getString("password", "");
		Constant.nickname = userInfo.getString("nickname", "");
		Constant.phoneNum = userInfo.getString("phoneNum", "");
		// 新浪微博
		Constant.sinaToken = userInfo.getString("sinaToken", "");
		Constant.sinaTokenSecret = userInfo.getString("sinaTokenSecret", "");
		Constant.sinaUserId = userInfo.getString("sinaUserId", "");
		// The key has the current token appended, so the saved name belongs to that token; with no
		// token the key is just "sinaUserName".
		Constant.sinaUserName = userInfo.getString(
				"sinaUserName" + Constant.sinaToken, "");
		// Slots 1 to 5 of boundWeibo are only ever set to true here, each one when its token is
		// non-empty; nothing here clears them.
		if (!Constant.sinaToken.equals(""))
			Constant.boundWeibo[1] = true;
		// qq微博
		Constant.qqToken = userInfo.getString("qqToken", "");
		Constant.qqTokenSecret = userInfo.getString("qqTokenSecret", "");
		if (!Constant.qqToken.equals(""))
			Constant.boundWeibo[2] = true;
		// 人人
		Constant.renrenToken = userInfo.getString("renrenToken", "");
		if (!Constant.renrenToken.equals(""))
			Constant.boundWeibo[3] = true;
		// 开心
		Constant.kaixinToken = userInfo.getString("kaixinToken", "");
		Constant.kaixinTokenSecret = userInfo.getString("kaixinTokenSecret", "");
		if (!Constant.kaixinToken.equals(""))
			Constant.boundWeibo[4] = true;
		// 豆瓣
		Constant.doubanToken = userInfo.getString("doubanToken", "");
		Constant.doubanTokenSecret = userInfo.getString("doubanTokenSecret", "");
		if (!Constant.doubanToken.equals(""))
			Constant.boundWeibo[5] = true;

		Constant.offlineDate = userInfo.getInt("offlineDate", 0);

		// 新闻
		Constant.NEWS_CONTENT_FONT_SIZE = userInfo.getInt("newsContentFontSize",
				1);
		Constant.NEWS_LIST_SORT_ORDER = userInfo.getInt("newsListSortOrder", 3);
		Constant.NEWS_LIST_SORT_ORDER_POSITION = userInfo.getInt(
				"newsListSortOrderPosition", 0);
		// 电子钱包
		Constant.ELECTRICITY_USERID = userInfo.getString("electricity_userid",
				"");
	}

	private void initLocalFileSystem() {
		FileUtil.initImageCache(mcontext);
	}

	public List<StationImp> getRecStationMessage() {
		return recStationMessage;
	}

	public void setRecStationMessage(List<StationImp> recStationMessage) {
		this.recStationMessage = recStationMessage;
	}

	public String getCarNum() {
		return  carNum;
	}

	public void setCarNum(String  carNum) {
		this.carNum = carNum;
	}
	public String getCarJiaNum() {
	return  carJiaNum;
}

	public void setCarJiaNum(String carJiaNum) {
		this.carJiaNum = carJiaNum;
	}

	public String getLocalCity() {
		return localCity;
	}

	public void setLocalCity(String localCity) {
		this.localCity = localCity;
	}

	public String getAdr() {
		return adr;
	}
	public void setAdr(String adr) {
		this.adr = adr;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public Double getLng() {
		return lng;
	}
	public void setLng(Double lng) {
		this.lng = lng;
	}
	/**
	 * On a location change it requests a fresh fix; the data then arrives through the receive
	 * listener added in SetUPLoc.
	 */
	public class MyLocationChangedListener implements LocationChangedListener {
		@Override
		public void onLocationChanged() {
			Log.v("TAG", "onLocationChanged");
			mLocationClient.getLocation();
		}
	}

	Handler myHandler=new Handler()
	{
		public void handleMessage(Message msg) {
			super.handleMessage(msg);


		};
	};
	/**
	 * Configures the client: a 15 * 1000 = 15000 ms fix interval, detailed address plus city,
	 * gcj02 coordinates and background service mode, then adds the change listener and the data
	 * listener that parses each fix.
	 */
	public void SetUPLoc() {
		Log.v("TAG","Location setUp params");
		mLocationClient.setTimeSpan(15*1000);
		mLocationClient.setAddrType("detail|city");

		mLocationClient.setProdName("南通地铁");
		mLocationClient.setCoorType("gcj02");
		// LocationServiceMode.Foreground--前景,LocationServiceMode.Background--后台
		mLocationClient.setServiceMode(LocServiceMode.Background);
		// 启动gps
		mLocationClient.openGPS();
		// 定位监听
		mLocationClient
		.addLocationChangedlistener(new MyLocationChangedListener());
        // 数据监听（接受定位数据数据监听）
		mLocationClient.addRecerveListener(new ReceiveListener() {
			@Override
			public void onReceive(String strData) {
				Log.v("TAG", "received data" + strData);
				if (strData != null) {
					Log.v("TAG", strData);
					try {
						String adress;
						// Expects an object with "content" (holding "point", "radius" and "addr")
						// and "result" (holding "time"); if any of these is missing, a
						// JSONException skips the rest of this fix.
						JSONObject res = new JSONObject(strData);
						JSONObject content = res.getJSONObject("content");
						JSONObject result = res.getJSONObject("result");
						String time = result.getString("time");
						Log.v("TAG", "time-------------->" + time);
						JSONObject point = content.getJSONObject("point");
						// Rounds each coordinate to seven decimal places before it is parsed back,
						// for example 32.123456789 becomes 32.1234568.
						DecimalFormat  df = new DecimalFormat("#.0000000");
						double latitude = Double.valueOf( df.format(point
							.getDouble("y")));
						double longitude = Double.valueOf( df.format(point
							.getDouble("x")));
						Properties pros = new Properties();
						Log.v("TAG", "Latitude---------->" + latitude);
						Log.v("TAG", "Longitude---------->" + longitude);
						// 放到属性文件中
						pros.put("Latitude", latitude + "");
						pros.put("Longitude", longitude + "");
						try {
							// Each fix overwrites location.cfg in private app storage, so the file
							// holds only the latest coordinates; write failures are logged and
							// parsing continues.
							FileOutputStream out = openFileOutput("location.cfg",
									MODE_PRIVATE);
							try {
								pros.store(out, "");
							} finally {
								out.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						setLat(latitude);
						setLng(longitude);
						double wuchaStr = content.getDouble("radius");
						// The accuracy radius is truncated for the broadcast, so 35.7 becomes
						// "35".
						int temp = (int) wuchaStr;
						//获取详细地址信息
						String detailAddress = content.getJSONObject("addr")
						.getString("detail");
						adress=detailAddress;
						//获取市级信息
						city=content.getJSONObject("addr")
						.getString("city");
						String tempctiy=city;
						// Drops the trailing city suffix, so "南通市" gives index 2 and becomes "南通";
						// if the suffix is missing (-1) or at index 0, city keeps the full text.
						int citynumber=city.indexOf("市");
						if (citynumber>0) {
							city=city.substring(0, citynumber);
							Message message = new Message();
							message.what = 0;
							myHandler.sendMessage(message);
						}
						//获取地级市信息
						Prefecturecity=null;
						// Looks for the full city name inside the detail address and takes the
						// next suffix-terminated name after it. For "江苏省南通市海门市xx路" the city is
						// found at index 3, the rest is "海门市xx路", and Prefecturecity becomes "海门".
						int adrcitynum=adress.indexOf(tempctiy);
						if (adrcitynum>0) {
							String newadrcity=adress.substring((adrcitynum+tempctiy.length()), adress.length());
							int levenum=newadrcity.indexOf("市");
							if (levenum>0) {
								Prefecturecity=newadrcity.substring(0, levenum);
								Message message = new Message();
								message.what = 1;
								myHandler.sendMessage(message);
							}
						}
						//处理本地跟目的地城市
						if (!AppUtils.isBlank(Prefecturecity)) {
							setLocalCity(Prefecturecity);
						}else {
							setLocalCity(city);
						}
						
						
						// 发送广播
						Intent intent = new Intent();
						intent.setAction("Location");
						intent.putExtra("AdressName", adress);
						intent.putExtra("WUCHA", temp + "");
						sendBroadcast(intent);
						setAdr(detailAddress);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}
	/**
	 * 启动定位
	 */
	public void startLocation() {
		// 启动位置获取
		Log.v("TAG", "location start...");
		// Begins the periodic fixes configured in SetUPLoc; each one goes through the receive
		// listener.
		mLocationClient.start();
		
		
		
	}
	/**
	 * 停止定位
	 */
	public void stopLocation() {
		// Stops location updates; startLocation can start them again.
		mLocationClient.stop();
	}
	/**
	 * 获取位置
	 */
	public void getLocation() {
		// Asks the client for one fix, which arrives through the same receive listener.
		mLocationClient.getLocation();
	}
	public LocationClient getmLocationClient() {
		return mLocationClient;
	}
	
	public void setmLocationClient(LocationClient mLocationClient) {
		this.mLocationClient = mLocationClient;
	}
	
	public List<StationImp> getStationMessage() {
		return stationMessage;
	}
	public void setStationMessage(List<StationImp> stationMessage) {
		this.stationMessage = stationMessage;
	}
	
	
	
	
	
	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		BaiduMapUtil.destroy();
		super.onTerminate();
	}
	
	
	public List<voteitemImp> getMvoteitem() {
		return mvoteitem;
	}
	public void setMvoteitem(List<voteitemImp> mvoteitem) {
		this.mvoteitem = mvoteitem;
	}
	
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	
	public String getPrefecturecity() {
		return Prefecturecity;
	}
	public void setPrefecturecity(String prefecturecity) {
		Prefecturecity = prefecturecity;
	}
	public Double getShoplat() {
		return shoplat;
	}
	public void setShoplat(Double shoplat) {
		this.shoplat = shoplat;
	}
	public Double getShoplng() {
		return shoplng;
	}
	public void setShoplng(Double shoplng) {
		this.shoplng = shoplng;
	}
	public String getShopAdder() {
		return shopAdder;
	}
	public void setShopAdder(String shopAdder) {
		this.shopAdder = shopAdder;
	}
	public String getShoptitle() {
		return shoptitle;
	}
	public void setShoptitle(String shoptitle) {
		this.shoptitle = shoptitle;
	}
}
