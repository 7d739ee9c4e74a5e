/*
 * Runs the startup splash screen. onCreate gathers device info, clears caches on first launch,
 * shows a cached splash image and starts ApplicationPrepareTask. That task runs off the main
 * thread: it reads display metrics, refreshes skin data, loads saved settings into Constant,
 * prunes old read-news rows and starts background downloads, then posts MSG_LOCAL_INIT_COMPLETE.
 * On the main thread the handler then either starts three channel-list fetches and schedules the
 * move to MainPageActivity, or shows a no-network dialog. Worker threads report back only by
 * posting Messages to that handler, which stores their results in SharedPreferences and
 * ChannelCache.
 */
package com.ellazo.wxntd.mainPage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.dqtv.wxdq.common.model.BaseDataModel;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.ChannelCache;
import com.ellazo.wxntd.news.ChannelImpl;
import com.ellazo.wxntd.setting.PifuUesrTagCache;
import com.ellazo.wxntd.subway.entity.LogImage;
import com.ellazo.wxntd.subway.util.AbstractActivity;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.FileUtil;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.LogUtill;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.MyApplication;
import com.ellazo.wxntd.util.widget.baidupush.BaiduPushUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏
 */
public class SplashActivity extends AbstractActivity {

	private static final String TAG = "SZTV-" + SplashActivity.class.getSimpleName();
	private static final String FIRST_TAG = "SplashActivity.first_tag";
	/**
	 * Message codes the handler switches on. They must stay distinct, because each worker thread
	 * and dialog button picks its handler branch by this value alone.
	 */
	private static final int MSG_LOCAL_INIT_COMPLETE = 1;
	private static final int MSG_GET_CHANNEL_LIST_SUCC = 0;
	private static final int MSG_GET_VIDEO_CHANNEL_LIST_SUCC = 2;
	private static final int MSG_GET_ELECTRICITY_CHANNEL_LIST_SUCC = 4;
	/**
	 * Request code for the wireless-settings screen; onActivityResult matches on it to retry the
	 * network check.
	 */
	private static final int REQCODE_SET_NETWORK = 88;
	private static final int GO_TO_MAINPAGE = 99;
	private static final int READY_TO_GO = 98;
	private static final String source = "UMeng";
	private ImageThreadLoader imageLoader;
	private Context context;
	private ApplicationPrepareTask prepareTask;
	private SharedPreferences userInfo;
	private SharedPreferences.Editor editor;
	private SharedPreferences share;
	/**
	 * Splash delay in tenths of a second. The handler waits Time * 100 ms, so the default 5 gives
	 * 500 ms. loadimage overwrites it with the "TIME" value saved on the previous launch.
	 */
	private int Time = 5;
	private boolean isAuto = false;
	private String mainpage_live = "";
	private int onFouseCount = 1;
	MyApplication appContext = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getDeviceInfos();
		BaiduPushUtil.startWork(SplashActivity.this);

		context = this;
		MobclickAgent.onError(this);
		setContentView(R.layout.splash);
		appContext = (MyApplication) getApplicationContext();
		share = StaticMethod.getSharedPreferences(this);

		// The "first_start" flag is cleared right after the first run's cleanup. The image-file
		// and skin-cache wipe below therefore happens only once, until the app's data is cleared.
		SharedPreferences shared = context.getSharedPreferences("first_start", 0);
		boolean isFirstStart = shared.getBoolean(FIRST_TAG, true);
		if (isFirstStart) {
			cleanImage(this);
			SkinListCache cache = new SkinListCache(this);
			ItemNameCache itemCache = new ItemNameCache(this);
			itemCache.delContonData();
			CheckSkinStatusCache checkCache = new CheckSkinStatusCache(context);
			checkCache.delContonData();
			SkinProgrambackgroundCache bgcCache = new SkinProgrambackgroundCache(this);
			PifuUesrTagCache pftCache = new PifuUesrTagCache(this);
			SkinProgramIconCache iconCache = new SkinProgramIconCache(
					this);
			cache.delContonData();
			bgcCache.delContonData();
			pftCache.delContonData();
			iconCache.delContonData();

			shared.edit().putBoolean(FIRST_TAG, false).commit();
		}

		// Remembered so that downLoadLiveData can tell whether the live response changed since it
		// was last saved.
		mainpage_live = share.getString("mainpage_live", "");
		appContext.startLocation();
		appContext.getLocation();
		loadimage();
		// Starts the prepare task, which ends by handing control to the handler.
		doPrepare();
	}

	/**
	 * Reads the image URL and delay stored by doImageLoading on an earlier launch. The splash
	 * shown now is therefore the one fetched last time, not the one this launch downloads.
	 */
	private void loadimage() {
		imageLoader = ImageThreadLoader.getOnDiskInstance(context);
		SharedPreferences sharedata = getSharedPreferences("loadimage", 0);
		String imageurl = sharedata.getString("imageurl", null);
		int tempTime = sharedata.getInt("TIME", 0);
		if (!AppUtils.isBlank(tempTime + "")) {
			Time = tempTime;
		}
		if (imageurl != null && imageurl.length() > 0) {
			// The background is set only if the loader hands back a drawable right away.
			// ImageLoadStartListener ignores later callbacks, so an image that arrives
			// asynchronously does not change this screen.
			Drawable cachedImage = imageLoader.loadImage(imageurl, new ImageLoadStartListener());
			if (cachedImage != null) {
				LinearLayout imagelinera = (LinearLayout) findViewById(R.id.splash_linear);
				imagelinera.setBackgroundDrawable(cachedImage);
			}
		}
	}

	private void chooseServer() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("请选择服务器");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Choosing an item only rewrites Constant.URL and Constant.IP. The dialog's button then
		// runs doPrepare, so every request made by the prepare task uses the chosen server.
		builder.setSingleChoiceItems(new String[]{
						"上线服务器", "测试服务器"}, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Constant.URL = "http://news.example/Json";
							Constant.IP="http://news.example/";
							break;
						case 1:
							Constant.URL = "http://203.0.113.10:8080/Json";
							Constant.IP="http://203.0.113.10:8080/";
							break;
						default:
							break;
						}
					}
				});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				doPrepare();// 应用启动的相关检查准备工作
			}
		});
		builder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume resets the focus counter and deletes the .apk at the fixed app-files path every
		// time the screen comes back.
		onFouseCount = 1;
		String apkFileStr = "/data/data/com.ellazo.wxntd/files/sztv.apk";
		CheckVersionUpdateUtils checkVersionUpdateUtils = new CheckVersionUpdateUtils(
				this, 0);
		checkVersionUpdateUtils.delFile(apkFileStr);
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	/**
	 * 启动准备的异步任务
	 */
	private void doPrepare() {
		// An AsyncTask instance can run execute only once, so each run builds a fresh task. The
		// check keeps a second call from starting an overlapping one.
		if (AsyncTaskUtil.isAsyncTaskFinished(prepareTask)) {
			prepareTask = new ApplicationPrepareTask();
			prepareTask.execute();
		}
	}

	private String tag = null;

	/**
	 * 异步提前下载图片
	 */
	private void loadBround() {
		if (Constant.density <= 1.0) {
			tag = "1";
		} else if (1.0 < Constant.density && Constant.density <= 1.5) {
			tag = "2";
		} else if (1.5 < Constant.density) {
			tag = "3";
		}
		SkinListImpl impl = RestService.getSkinList(tag);
		if (impl != null) {
			List<SkinImpl> list = impl.getProgram();
			if (list.size() > 0) {
				SkinListCache cache = new SkinListCache(this);
				// The skin list is saved only when the cache is empty. Every image is still
				// requested so the loader can fetch it ahead of use.
				if (cache.isCache() <= 0) {
					cache.insterSkin(list);
				}
				for (SkinImpl obj : list) {
					imageLoader.loadImage(obj.getImage() + "",
							new ImageLoadStartListener());
				}
			}
		}
	}

	/**
	 * Uses external storage only when an SD card is present and its free space divided by
	 * 1024*1024 exceeds 5. Otherwise it uses the app cache directory. Either way the folder is
	 * named after ImageThreadLoader's full class name and is created if missing.
	 */
	public static String getCachePath(Context context) {
		File f;
		// 如果SD卡可用并且容量大于5M就用SD卡做缓存
		if (AppUtils.isExistSDCard()
				&& (AppUtils.getSDCardRemainingSpace() / (1024 * 1024)) > 5) {
			f = new File(Environment.getExternalStorageDirectory(),
					ImageThreadLoader.class.getName());
		} else {
			f = new File(context.getCacheDir(), ImageThreadLoader.class.getName());
		}

		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getAbsolutePath();
	}

	/**
	 * 删除相关文件
	 *
	 * @param path
	 * @param filePattern
	 */
	private void removeFiles(String path, String filePattern) {

		File folder = new File(path);
		if (folder.exists()) {
			String[] filenames = folder.list();
			for (String filename : filenames) {
				// String.matches needs the whole name to fit. With ".{22}==$" only names of
				// exactly 24 characters ending in "==" are deleted, and other files in the folder
				// are kept.
				if (filename.matches(filePattern)) {
					File file = new File(path, filename);
					file.delete();
				}
			}
		}
	}

	// 清除图片缓存
	private void cleanImage(Context ontext) {
		// Clears matching image files from both the internal files directory and the current cache
		// path, since getCachePath may have chosen either place on earlier runs.
		String oldPath = context.getFilesDir().getAbsolutePath();
		removeFiles(oldPath, ".{22}==$");
		String CachePath = getCachePath(context);
		removeFiles(CachePath, ".{22}==$");

	}

	/**
	 * 下载直播图片和时间
	 */
	private void downLoadLiveData() {
		if (!HttpConnUtil.checkNetworkConnectionState(this)) {
			return;
		}
		// An empty response or one equal to the saved copy leaves everything as it is. Only a
		// changed response deletes cached live images and is then saved.
		String backData = HttpRequest.getInstance().getLive(5, 3, 5, 3, 5, 5);
		SharedPreferences.Editor editor = share.edit();
		if (backData.equals("")) {
			return;
		} else {
			if (backData.equals(mainpage_live)) {

			} else {
				// 删除所有mainpage_开头的直播图片
				File folder = new File(Constant.IMAGE_CACHE_DIR);
				File[] files = folder.listFiles();
				try {
					for (File f : files) {
						// Deletes any file whose name contains "mainpage_" so the changed live
						// images are fetched again. If listing or deleting throws, the catch also
						// skips saving the new response, and the next launch sees it as changed
						// again.
						if (f.getName().contains("mainpage_")) {
							f.delete();
						}
					}
					editor.putString("mainpage_live", backData);
					editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 异步提前下载启动图片
	 */
	private void doImageLoading() {
		if (!HttpConnUtil.checkNetworkConnectionState(this)) {
			return;
		}
		// A thread of its own keeps these downloads from delaying the prepare task. Any failure,
		// including a non-numeric time that Integer.valueOf rejects, is swallowed before commit
		// and leaves the old values in place.
		new Thread() {
			public void run() {
				try {
					BaseDataModel<LogImage> logimage = RestService
							.getLoadingImage();
					if (logimage.getData().getAndroid_img_url() != null) {
						imageLoader.loadImage(logimage.getData()
										.getAndroid_img_url(),
								new ImageLoadStartListener());
						SharedPreferences settings = getSharedPreferences(
								"loadimage", 0);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("imageurl", logimage.getData()
								.getAndroid_img_url());
						editor.putInt("TIME", Integer.valueOf(logimage.getData()
								.getTime()));
						editor.commit();
					}
				} catch (Exception e) {

				}
			}
		}.start();
	}

	/**
	 * 异步获取栏目
	 */
	private void doGetChannelList() {
		new Thread() {
			public void run() {
				String backChannelList = HttpRequest.getInstance()
						.getChannelList();
				LogUtill.e("AAAAAAAAAAAA" + backChannelList);
				// An empty response posts nothing, so a failed fetch leaves the cached channel
				// list untouched.
				if (!"".equals(backChannelList)) {
					Message message = new Message();
					message.what = MSG_GET_CHANNEL_LIST_SUCC;
					message.obj = backChannelList;
					handler.sendMessage(message);
				}
			}
		}.start();
	}

	/**
	 * 异步获取栏目
	 */
	private void doGetElectricityChannelList() {
		new Thread() {
			public void run() {
				String backChannelList = HttpRequest.getInstance()
						.getElectricityChannelList();
				if (!"".equals(backChannelList)) {
					Message message = new Message();
					message.what = MSG_GET_ELECTRICITY_CHANNEL_LIST_SUCC;
					message.obj = backChannelList;
					handler.sendMessage(message);
				}
			}
		}.start();
	}

	private void doGetVideoChannelList() {
		// Unlike the other two fetches, this one checks the network itself. The handler calls all
		// three only after its own network check has passed.
		if (HttpConnUtil.checkNetworkConnectionState(this)) {
			new Thread() {

				public void run() {
					String backChannelList = HttpRequest.getInstance()
							.GetVideoNewsChannelList();
					if (!backChannelList.equals("")) {
						Message message = new Message();
						message.what = MSG_GET_VIDEO_CHANNEL_LIST_SUCC;
						message.obj = backChannelList;
						handler.sendMessage(message);
					}
				}
			}.start();
		}
	}

	private void getDispInfos() {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = this.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		// Publishes display metrics to Constant before loadBround reads Constant.density. Because
		// of that, getDispInfos must run first in the prepare task.
		Constant.density = metrics.density;
		Constant.screenWidth = display.getWidth();
		Constant.screenHeight = display.getHeight();
		chickLog();
	}

	private void getDeviceInfos() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Fills global device and app fields in Constant. onCreate calls this before anything
		// else, so they are set before the prepare task starts.
		Constant.deviceId = telephonyManager.getDeviceId();
		Constant.deviceModel = Build.MODEL;
		Constant.osVersion = Build.VERSION.RELEASE;
		Constant.appVersion = this.getResources().getString(R.string.app_version);
	}

	/**
	 * Lazily binds userInfo and its editor once. Later calls reuse them, which lets several
	 * handler branches commit through the same editor.
	 */
	private void initSharedPreferences() {
		if (userInfo == null) {
			userInfo = StaticMethod.getSharedPreferences(context);
		}
		if (editor == null) {
			editor = userInfo.edit();
		}
	}

	/**
	 * Sends a startup log entry with the IMEI and the latitude and longitude from MyApplication.
	 * It runs inside getDispInfos, on the prepare task's thread.
	 */
	private void chickLog() {
		RestService.writelog01("1", AppUtils.getImei(this),
				(appContext.getLat() + ""), (appContext.getLng() + ""), "1",
				"UMeng");
	}

	/**
	 * get local Properties
	 */
	private void getLocalPropteis() {
		// Copies saved settings into static Constant fields, using the defaults given here when a
		// key is missing. Screens opened later read these globals instead of the preferences.
		initSharedPreferences();

		// 各项设置
		Constant.needRoadSettingTip = userInfo.getBoolean("needRoadSettingTip",
				true);
		Constant.needRoadAddPointTip = userInfo.getBoolean(
				"needRoadAddPointTip", true);
		Constant.needRoadAddLineTip = userInfo.getBoolean("needRoadAddLineTip",
				true);
		Constant.needNewsContentTip = userInfo.getBoolean("needNewsContentTip",
				true);

		// 城市id
		Constant.localCityIdString = userInfo.getString("localCityId",
				"101190501"); // 本地城市id
		Constant.cityIdString = userInfo.getString("cityId",
				",101190502,101190507,101190509");
		Constant.myCityIdString = userInfo.getString("myCityId", "");

		Constant.loginType = userInfo.getInt("login_type", -1);
		Constant.userId = userInfo.getInt("userId", 0);
		Constant.username = userInfo.getString("username", "");
		Constant.password = userInfo.getString("password", "");
		Constant.nickname = userInfo.getString("nickname", "");
		Constant.phoneNum = userInfo.getString("phoneNum", "");

		// sina微博
		Constant.sinaToken = userInfo.getString("sinaToken", "");
		Constant.sinaTokenSecret = userInfo.getString("sinaTokenSecret", "");
		Constant.sinaUserId = userInfo.getString("sinaUserId", "");
		// The stored name's key includes the current token, so a new token looks up a different
		// entry and starts empty.
		Constant.sinaUserName = userInfo.getString("sinaUserName"
				+ Constant.sinaToken, "");
		if (!Constant.sinaToken.equals("")) {
			// A non-empty token marks slots 1 to 5 of boundWeibo as bound. An empty token leaves
			// the slot as it was rather than clearing it.
			Constant.boundWeibo[1] = true;
		}

		// qq空间
		Constant.qqToken = userInfo.getString("qqToken", "");
		Constant.qqTokenSecret = userInfo.getString("qqTokenSecret", "");
		if (!Constant.qqToken.equals("")) {
			Constant.boundWeibo[2] = true;
		}

		// renren
		Constant.renrenToken = userInfo.getString("renrenToken", "");
		if (!Constant.renrenToken.equals("")) {
			Constant.boundWeibo[3] = true;
		}

		// kaixin
		Constant.kaixinToken = userInfo.getString("kaixinToken", "");
		Constant.kaixinTokenSecret = userInfo.getString("kaixinTokenSecret", "");
		if (!Constant.kaixinToken.equals("")) {
			Constant.boundWeibo[4] = true;
		}

		// douban
		Constant.doubanToken = userInfo.getString("doubanToken", "");
		Constant.doubanTokenSecret = userInfo.getString("doubanTokenSecret", "");
		if (!Constant.doubanToken.equals("")) {
			Constant.boundWeibo[5] = true;
		}

		// 离线下载数据的时间
		Constant.offlineDate = userInfo.getInt("offlineDate", 0);

		// 字体大小
		Constant.NEWS_CONTENT_FONT_SIZE = userInfo.getInt("newsContentFontSize",
				3);

		// 新闻列表的排序方式
		Constant.NEWS_LIST_SORT_ORDER = userInfo.getInt("newsListSortOrder", 3);
		Constant.NEWS_LIST_SORT_ORDER_POSITION = userInfo.getInt(
				"newsListSortOrderPosition", 0);
		Constant.ELECTRICITY_USERID=userInfo.getString("electricity_userid", "");
	}

	/**
	 * initialize local file system
	 */
	private void initLocalFileSystem() {
		FileUtil.initImageCache(context);
	}

	/**
	 * delete readed news ids if they were stored before 30 days
	 */
	private void deleteReadedNewsId() {
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();

		// As yyyyMMdd integers, dates sort in calendar order, so the plain less-than comparison
		// removes rows more than 30 days old.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, -30);
		int date = Integer.parseInt((simpleDateFormat.format(calendar.getTime())));

		sql.execSQL("DELETE FROM IS_READED_NEWS WHERE date <" + date);
		if (sql.isOpen()) {
			sql.close();
		}
	}

	/**
	 * show the no-network dialog
	 */
	private void showNoNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog cannot be dismissed, so the flow goes on only through Settings (retry on
		// return) or Keep on (go straight to the main page).
		builder.setCancelable(false);
		builder.setTitle(R.string.tip);
		builder.setMessage(R.string.sztv_no_network);
		builder.setPositiveButton(R.string.settings,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						gotoNetworkSettings();
					}
				});
		builder.setNegativeButton(R.string.keep_on,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(GO_TO_MAINPAGE);
					}
				});
		builder.show();
	}

	/**
	 * parse channel list
	 *
	 * @return
	 */
	private List<ChannelImpl> parseChannelList(String channelListString) {
		List<ChannelImpl> list = new ArrayList<ChannelImpl>();
		JSONArray listArray;

		try {
			// If parsing fails partway, the catch returns the entries already added. For example,
			// a bad third entry returns the first two. A missing "list" key returns an empty list.
			listArray = (JSONArray) (new JSONObject(channelListString))
					.get("list");
			for (int i = 0; i < listArray.length(); i++) {
				ChannelImpl impl = new ChannelImpl();
				JSONObject channelObj = listArray.getJSONObject(i);

				impl.setTitle(channelObj.getString("title"));
				impl.setChannelId(channelObj.getString("channelId"));
				list.add(impl);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOCAL_INIT_COMPLETE:
				Constant.networkConnection = HttpConnUtil
						.checkNetworkConnectionState(context);
				// READY_TO_GO is sent right after the three fetches start, without waiting for
				// them. Their results may reach this handler after the main page has opened, and
				// they are still stored.
				if (Constant.networkConnection) {
					doGetChannelList();
					doGetVideoChannelList();
					doGetElectricityChannelList();
					handler.sendEmptyMessage(READY_TO_GO);
				} else {
					/* 网络不给力时，支持用户跳转到系统设置，更改网络 */
					showNoNetworkDialog();
				}
				break;
			case MSG_GET_CHANNEL_LIST_SUCC:
				String newsBackChannelList = (String) msg.obj;
				String errorMessage = null;
				try {
					// If the JSON cannot be read or has no errorMessage, errorMessage stays null
					// before the isBlank check.
					errorMessage = (new JSONObject(newsBackChannelList))
							.getString("errorMessage");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (AppUtils.isBlank(errorMessage)) {
					String tempChannel = share.getString("CHANNEL_LIST", "");
					ChannelCache cache = new ChannelCache(SplashActivity.this);
					List<ChannelImpl> list = parseChannelList(newsBackChannelList);
					// The cache is rewritten only when the response text differs from the one
					// saved last time. The text itself is saved whenever it gives rows.
					if (!newsBackChannelList.equals(tempChannel)) {
						LogUtill.e("newsBackChannelList" + newsBackChannelList);
						// With a cache present, it is replaced only when it currently holds rows
						// and the parse gave rows. Without one, an empty parse inserts nothing.
						if (cache.isCache() == 1) {
							List<ChannelImpl> cachedChannels = cache.queryAll();
							if (cachedChannels != null && cachedChannels.size() > 0 && list.size() > 0) {
								cache.delContonData();
								cache.insterSkin(list);
							}
						} else {
							if (list.size() > 0) {
								cache.insterSkin(list);
							}
						}
					}
					if (list.size() > 0) {
						editor = share.edit();
						editor.putString("CHANNEL_LIST", newsBackChannelList);
						editor.commit();
					}
				}
				break;
			case READY_TO_GO:
				// The delay comes from the Time field. The default 5 waits 500 ms, and a stored
				// TIME of 20 waits 2000 ms.
				handler.sendEmptyMessageDelayed(GO_TO_MAINPAGE, Time * (100L));
				break;
			case GO_TO_MAINPAGE:
				gotoMainPage();
				break;
			case MSG_GET_VIDEO_CHANNEL_LIST_SUCC:
				String videoBackChannelList = (String) msg.obj;
				try {
					String errorCode = (new JSONObject(videoBackChannelList))
							.getString("errorCode");
					// Saved only when errorCode is "0". The editor field was assigned during the
					// prepare task, which ran before any fetch started.
					if (errorCode.equals("0")) {
						editor.putString("video_channel_list",
								videoBackChannelList);
						editor.commit();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MSG_GET_ELECTRICITY_CHANNEL_LIST_SUCC:
				String electricityChannelList = (String) msg.obj;
				try {
					String errorCode = (new JSONObject(electricityChannelList))
							.getString("errorCode");
					if (errorCode.equals("0")) {
						// This branch binds the editor itself before writing, so it does not
						// depend on the order in which earlier branches ran.
						initSharedPreferences();
						editor.putString("electricity_channel_list",
								electricityChannelList);
						editor.commit();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

		}
	};

	private void gotoMainPage() {
		// Reads display metrics again on the main thread just before opening MainPageActivity.
		// finish() then takes the splash out of the back stack.
		if (!isAuto) {
			/* 跳转到主界面 */

			DisplayMetrics metrics = new DisplayMetrics();
			Display display = this.getWindowManager().getDefaultDisplay();
			display.getMetrics(metrics);
			Constant.density = metrics.density;
			Constant.screenWidth = display.getWidth();
			Constant.screenHeight = display.getHeight();
			Intent intent = new Intent(context, MainPageActivity.class);
			startActivity(intent);
			finish();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent ev) {

		// For Back it returns false and skips super.onKeyDown, so the default Back handling does
		// not start while the splash waits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, ev);
	}

	/**
	 * Does all blocking startup work in doInBackground. onPostExecute then runs on the main thread
	 * and hands over to the handler.
	 */
	class ApplicationPrepareTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			getDispInfos(); // 获取屏幕的分辨率及密度

			// 皮肤相关
			String density = "1";
			// The value sent in the skin-status request is the cached status when one exists, and
			// "1" otherwise. The cached copy then decides whether skin data must be rebuilt.
			CheckSkinStatusCache checkCache = new CheckSkinStatusCache(
					SplashActivity.this);
			if (checkCache.isCache() == 1) {
				density = checkCache.querrByall();
			}
			String CheckList = RestService.checkSkinStatus(density);

			if (CheckList != null) {
				// With no cached status, any non-null reply is stored and the skin list is
				// fetched. With a cached status, only a non-empty reply that differs from it
				// clears images and the skin caches before storing and refetching. An equal reply
				// changes nothing.
				if (checkCache.isCache() != 1) {

					if (CheckList != null) {
						checkCache.inseterData(CheckList);
						loadBround();
					}
				} else if (!TextUtils.isEmpty(CheckList)) {
					if (!CheckList
							.equals(checkCache.querrByall())) {
						cleanImage(SplashActivity.this);
						SkinListCache cache = new SkinListCache(
								SplashActivity.this);

						SkinProgrambackgroundCache bgcCache = new SkinProgrambackgroundCache(
								SplashActivity.this);
						PifuUesrTagCache pftCache = new PifuUesrTagCache(
								SplashActivity.this);
						SkinProgramIconCache iconCache = new SkinProgramIconCache(
								SplashActivity.this);
						cache.delContonData();
						bgcCache.delContonData();
						pftCache.delContonData();
						iconCache.delContonData();
						checkCache.inseterData(CheckList);
						loadBround();
					}
				}
			}

			getLocalPropteis(); // 获取用户各种设置
			initLocalFileSystem(); // 初始化各个文件文件夹
			initSharedPreferences();
			deleteReadedNewsId(); // 删除阅读新闻缓存（超过30天就删除）
			doImageLoading();// 提前下载图片
			downLoadLiveData();
			try {
				// A fixed 900 ms pause at the end of the background work, before the handler is
				// told that local setup is done.
				Thread.sleep(900);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			handler.sendEmptyMessage(MSG_LOCAL_INIT_COMPLETE);
			super.onPostExecute(result);
		}

	}

	private void gotoNetworkSettings() {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		startActivityForResult(intent, REQCODE_SET_NETWORK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQCODE_SET_NETWORK) {
			// After returning from the settings screen, waits 500 ms and reruns the network check,
			// which either continues startup or shows the dialog again.
			handler.sendEmptyMessageDelayed(MSG_LOCAL_INIT_COMPLETE, 500l);
		}
	}

	/**
	 * 加载图片
	 * */
	private class ImageLoadStartListener implements ImageThreadLoader.ImageLoadedListener {

		/**
		 * Left empty: callers only need the loader to fetch and cache images, not to be told when
		 * each arrives.
		 */
		public void imageLoaded(Drawable imageBitmap) {
		}
	}
}
