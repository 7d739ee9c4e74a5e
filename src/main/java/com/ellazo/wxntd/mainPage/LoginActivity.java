/*
 * Signs the user in against Constant.URL, either with the account and MD5-hashed password typed
 * into the form or with a token pair obtained from a third-party weibo authorization screen.
 * onClick validates the form or launches an authorization activity; onActivityResult checks the
 * token left in Constant and calls autoLogin, which forwards to login. login runs the LoginIn
 * request on a worker thread; for a token login with a non-zero errorCode it falls back to
 * register (SaveUserProfile), and on success it pulls road settings through downloadSetting and
 * updateSetting into SharedPreferences and SQLite. Worker-thread results reach the UI only as
 * handler messages, and login_type, set before each attempt, decides what the success branch
 * persists.
 */
package com.ellazo.wxntd.mainPage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.MD5HashUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.oauth.OAuthToken;
import com.ellazo.wxntd.util.oauth.SinaOAuthService;
import com.ellazo.wxntd.util.share.qq.BindActivity;
import com.ellazo.wxntd.util.share.renren.RenRenActivity;
import com.ellazo.wxntd.util.share.sina.Oauth;
import com.ellazo.wxntd.util.widget.baidupush.PushMessageReceiver;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc 登陆
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "LoginActivity";
	/**
	 * Message codes posted from the worker thread; MSG_CLOSE_DIALOG is always sent before the
	 * result message, so the queue dismisses the dialog before the toast or finish runs.
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_DATA_ERROR = 1;
	private static final int MSG_NETWORK_ERROR = 2;
	private static final int MSG_CLOSE_DIALOG = 3;
	
	private Button login;	
	private Button register;	
	private RelativeLayout sina;
	private RelativeLayout kaixin;
	private RelativeLayout douban;
	private RelativeLayout qq;
	private RelativeLayout renren;
	private Oauth oauth;
	
	private Animation shake;
	
	private EditText username;
	private EditText password;
	private SharedPreferences userInfo;
	
	/**
	 * errorMessage of the latest server response, written on the worker thread before
	 * MSG_DATA_ERROR is posted so the handler can show it.
	 */
	private String backInfo;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Zero marks the account-and-password form; onActivityResult switches on this value, so it has
	 * to be set before an authorization activity is started.
	 */
	private int login_type;//1新浪,2腾讯,3人人,4开心,5豆瓣
	
	/**
	 * Clears pressed when the matching broadcast arrives so the Sina button works again;
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver _receiver = new BroadcastReceiver() {  
		@Override  
		public void onReceive(Context context, Intent intent) { 
			if ("com.sjzntv.wxsjz.pressed".equals(intent.getAction())) { 
				pressed = false;				
			}
		} 		
 	};
 	
 	/**
 	 * Filled from road_scope_arr in onCreate; downloadSetting compares the server's roadScope with
 	 * each entry parsed as an int and stores the matching index.
 	 */
 	private String[] mRangeArray;
 	
 	/**
 	 * Blocks repeated taps on the Sina button until the broadcast or a failed network check resets
 	 * it.
 	 */
 	private boolean pressed = false;
	
	/**
	 * Created on the main thread, so it binds to the main looper and handleMessage runs on the UI
	 * thread even though every message comes from the login thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				StaticMethod.showToastShort(LoginActivity.this, "登录成功");
				SharedPreferences.Editor editor = userInfo.edit();
				// Only the form login saves credentials; the password is hashed again from the
				// field, giving the same value that login sent, while token logins leave loginType
				// and the stored credentials unchanged.
				if (login_type == 0) {
					Constant.loginType = 0;
					Constant.username = username.getText().toString().trim();
					Constant.password = MD5HashUtil.hashCode(password.getText().toString().trim());
					
					editor.putInt("login_type", Constant.loginType);
					editor.putString("username", Constant.username);
					editor.putString("password", Constant.password);
					editor.commit();
				}
				// RESULT_OK tells the starting activity that the user is now signed in.
				setResult(RESULT_OK);
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_left_out);
				break;
			case MSG_DATA_ERROR:
				StaticMethod.showToast(LoginActivity.this, backInfo);
				break;
			case MSG_NETWORK_ERROR:
				StaticMethod.showToast(LoginActivity.this, "网络连接错误，请重试");
				break;
			case MSG_CLOSE_DIALOG:
				if(progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			}
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		registerReceiver(_receiver, new IntentFilter("com.sjzntv.wxsjz.pressed"));
		
		userInfo = StaticMethod.getSharedPreferences(LoginActivity.this);
		
		Button back = (Button)findViewById(R.id.top_bt_left);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_left_out);
			}
		});
		
		Button right = (Button)findViewById(R.id.top_bt_right);
		right.setVisibility(View.GONE);
		
		TextView topTitle = (TextView)findViewById(R.id.top_title);
		topTitle.setText("登录");
		
		username = (EditText)findViewById(R.id.login_username);
		password = (EditText)findViewById(R.id.login_password);
		
		login = (Button)findViewById(R.id.login_login);
		login.setOnClickListener(this);
		
		register = (Button)findViewById(R.id.login_register);
		register.setOnClickListener(this);
		
		sina = (RelativeLayout)findViewById(R.id.login_sina);
		sina.setOnClickListener(this);
		
		qq = (RelativeLayout)findViewById(R.id.login_qq);
		qq.setOnClickListener(this);
		
		renren = (RelativeLayout)findViewById(R.id.login_renren);
		renren.setOnClickListener(this);
		
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		
		// Each entry must parse as an int, because downloadSetting runs Integer.parseInt on every
		// entry it compares.
		mRangeArray = getResources().getStringArray(R.array.road_scope_arr);
	}	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(LoginActivity.this);	
	}	

	@Override
	protected void onDestroy() {
		unregisterReceiver(_receiver);		
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()) {
		case R.id.login_login:
			// Input is trimmed, so a field of only spaces counts as empty; focus and the shake
			// animation point the user at the empty field.
			if (username.getText().toString().trim().equals("")) {
				StaticMethod.showToast(LoginActivity.this, "账号不能为空");
				username.requestFocus();
				username.startAnimation(shake);
			} else if (password.getText().toString().trim().equals("")) {
				StaticMethod.showToast(LoginActivity.this, "密码不能为空");
				password.requestFocus();
				password.startAnimation(shake);
			} else {
				login_type = 0;
				// The password is hashed here, and login sends form credentials unchanged, so the
				// server receives the MD5 of the trimmed password.
				login(0, username.getText().toString().trim(), MD5HashUtil.hashCode(password.getText().toString().trim()));
			}
			break;
		case R.id.login_register:			
			intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_left_in, R.anim.enter_out);
			// Finishing here means leaving the registration screen does not come back to this
			// login screen.
			finish();
			break;
		case R.id.login_sina:
			// The guard stays set after a successful launch; only the broadcast receiver or the
			// offline branch below clears it.
			if (!pressed) {
				pressed = true;
				login_type = 1;
				if (HttpConnUtil.checkNetworkConnectionState(LoginActivity.this)) {
					// onActivityResult case 1 uses this same oauth instance together with
					// Constant.sinPin to finish the exchange.
					oauth = new Oauth("", Constant.sinaKey, Constant.sinaSecret, login_type, 0);
					oauth.isLogin(true);
					oauth.RequestAccessToken(LoginActivity.this);			
					overridePendingTransition(R.anim.enter_left_in, R.anim.enter_out);
				} else {
					// nothing was opened, so allow another attempt
					pressed = false;
					StaticMethod.showToastShort(LoginActivity.this, "网络不可用，不能进行微博认证");
				}
			}				
			break;
		case R.id.login_qq:
			// Unlike the Sina button, QQ and Renren have no pressed guard, so each tap starts
			// another authorization activity.
			login_type = 2;
			if (HttpConnUtil.checkNetworkConnectionState(LoginActivity.this)) {
				intent = new Intent(LoginActivity.this, BindActivity.class);
				intent.putExtra("bound", "");
				startActivityForResult(intent,0);
				overridePendingTransition(R.anim.enter_left_in, R.anim.enter_out);
			} else {
				StaticMethod.showToastShort(LoginActivity.this, "网络不可用，不能进行微博认证");
			}
			break;
		case R.id.login_renren:
			login_type = 3;
			if (HttpConnUtil.checkNetworkConnectionState(LoginActivity.this)) {
				intent = new Intent(LoginActivity.this, RenRenActivity.class);
				intent.putExtra("bound", "");
				startActivityForResult(intent,0);
				overridePendingTransition(R.anim.enter_left_in, R.anim.enter_out);
			} else {
				StaticMethod.showToastShort(LoginActivity.this, "网络不可用，不能进行微博认证");
			}
			break;
		}
	}
	
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, including a cancel, resets login_type to 0 and reports
		// failure.
		if (resultCode == RESULT_OK) {
			switch(login_type) {
			case 1:
				// sinPin "0" means no verifier is waiting; resetting it and clearing oauth after
				// the exchange keeps a second result from exchanging again, and autoLogin runs
				// only if sinaToken is non-empty afterwards.
				if (!Constant.sinPin.equals("0") && oauth != null) {    		
		    		oauth.GetAccessToken(Constant.sinPin, this);     		
		    		Constant.sinPin = "0";
		    		oauth = null;
		    		if (!Constant.sinaToken.equals("")) {	    			
		    			autoLogin(login_type);
		    		}
		    	}
				break;
			case 2:
				if (!Constant.qqToken.equals("")) {
	    			autoLogin(login_type);
	    		} else {
	    			StaticMethod.showToastShort(LoginActivity.this, "腾讯微博认证错误，请稍候重试");
	    		}
				break;
			case 3:
				if (!Constant.renrenToken.equals("")) {
	    			autoLogin(login_type);
	    		} else {
	    			StaticMethod.showToastShort(LoginActivity.this, "人人网帐号认证错误，请稍候重试");
	    		}
				break;
			case 4:
				// Values 4 and 5 follow the same rule: an empty token shows an error toast,
				// otherwise autoLogin runs.
				if (!Constant.kaixinToken.equals("")) {
					autoLogin(login_type);
				} else {
	    			StaticMethod.showToastShort(LoginActivity.this, "开心网帐号认证错误，请稍候重试");
	    		}
				break;
			case 5:
				if (!Constant.doubanToken.equals("")) {
					autoLogin(login_type);
				} else {
	    			StaticMethod.showToastShort(LoginActivity.this, "豆瓣网帐号认证错误，请稍候重试");
	    		}
				break;
			}				
		} else {
			login_type = 0;
			StaticMethod.showToastShort(LoginActivity.this, "登录失败，请稍候重试");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Picks the Constant token and secret for the type and passes them as username and password; a
	 * type outside 1 to 5 starts nothing.
	 */
	private void autoLogin(int type) {
		login_type = type;
		switch (type) {
		case 1:
			login(type, Constant.sinaToken, Constant.sinaTokenSecret);
			break;
		case 2:
			login(type, Constant.qqToken, Constant.qqTokenSecret);
			break;
		case 3:
			login(type, Constant.renrenToken, Constant.renrenTokenSecret);
			break;
		case 4:
			login(type, Constant.kaixinToken, Constant.kaixinTokenSecret);
			break;
		case 5:
			login(type, Constant.doubanToken, Constant.doubanTokenSecret);
			break;
		}
	}
	
	/**
	 * The progress dialog is shown on the UI thread before the worker starts; everything in run,
	 * including network calls, database writes and register, happens off the UI thread.
	 */
	private void login(final int type, final String username, final String password) {
		progressDialog = StaticMethod.createProgressDialog(LoginActivity.this, "正在为您登录，请稍候...");
		progressDialog.show();
		new Thread() {			
			public void run() {
				// For Sina the account name is fetched first; an empty response uses a default
				// label without caching it, while a non-empty one is cached under "sinaUserName"
				// plus the token.
				if (type == 1) {
					OAuthToken oauthToken = new OAuthToken(Constant.sinaToken, Constant.sinaTokenSecret);
					SinaOAuthService sinaOAuthService = new SinaOAuthService(Constant.sinaKey, Constant.sinaSecret);
					String response = sinaOAuthService.getAccount(oauthToken);
					System.out.println("response->" + response);
					if (TextUtils.isEmpty(response)) {
						Constant.sinaUserName = "新浪用户";
					} else {
						Constant.sinaUserName = response;
						userInfo.edit().putString("sinaUserName" + Constant.sinaToken, Constant.sinaUserName).commit();
					}
				}
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("method", "LoginIn");
				// Form logins pass an already-hashed password; token logins hash both token and
				// secret here, the same way register does, so a later login matches the account
				// register created.
				if (type == 0) {
					map.put("account", username);
					map.put("password", password);
				} else {
					map.put("account", MD5HashUtil.hashCode(username));
					map.put("password", MD5HashUtil.hashCode(password));
				}
				map.put("appVersion", Constant.appVersion);
				String backData = HttpConnUtil.postHttpContent(Constant.URL, map);
				// Sent before parsing so the dialog closes whatever the outcome.
				handler.sendEmptyMessage(MSG_CLOSE_DIALOG);
				if (!backData.equals("")) {
					try {
						JSONObject json = new JSONObject(backData);
						backInfo = json.getString("errorMessage");
						// errorCode "0" means success; str carries the user id as a decimal
						// string, and an email value without "@" is also saved as the phone
						// number.
						if (json.getString("errorCode").equals("0")) {
							SharedPreferences.Editor editor = userInfo.edit();
							Constant.userId = Integer.parseInt(json.getString("str"));
							Constant.nickname = json.getString("firstName");
							Constant.username = json.getString("email");
							editor.putInt("userId", Constant.userId);
							editor.putString("nickname", Constant.nickname);
							if (!json.getString("email").contains("@")) {
								Constant.phoneNum = json.getString("email");
								editor.putString("phoneNum", Constant.phoneNum);
							}
							editor.commit();
							// downloadSetting runs synchronously on this thread before
							// MSG_SUCCESS, so settings are stored before the activity finishes.
							downloadSetting();
							handler.sendEmptyMessage(MSG_SUCCESS);
						} else {
							// A failed form login shows the server message; a failed token login
							// tries to create the account with register on this same thread.
							if (type == 0) {
								handler.sendEmptyMessage(MSG_DATA_ERROR);
							} else {
								weiBORegister(type);
							}
						}
					} catch (JSONException e) {
						// Malformed JSON, a missing key or a non-numeric str is reported the same
						// way as a network failure.
						e.printStackTrace();
						handler.sendEmptyMessage(MSG_NETWORK_ERROR);
					}
				} else {
					handler.sendEmptyMessage(MSG_NETWORK_ERROR);
				}
				// Runs after every attempt, success or not, with whatever Constant.userId holds at
				// that moment.
				PushMessageReceiver.register(Constant.appid, Constant.channelid, Constant.userid, Constant.userId+"", 1);
			}
		}.start();
	}
	
	/**
	 * Only Sina sends a real weibo user id; the other services send "0".
	 */
	private void weiBORegister(int type) {
		switch (type) {
		case 1:
			register(1, Constant.sinaToken, Constant.sinaTokenSecret, Constant.sinaUserId);
			break;
		case 2:
			register(2, Constant.qqToken, Constant.qqTokenSecret, "0");
			break;
		case 3:
			register(3, Constant.renrenToken, Constant.renrenTokenSecret, "0");
			break;
		case 4:
			register(4, Constant.kaixinToken, Constant.kaixinTokenSecret, "0");
			break;
		case 5:
			register(5, Constant.doubanToken, Constant.doubanTokenSecret, "0");
			break;
		}
	}
	
	/**
	 * Called from the login thread; success stores only the returned user id and posts MSG_SUCCESS
	 * without calling downloadSetting, and any failure uses the same messages as login.
	 */
	private void register(int type, String username, String password, String sinaUserId) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("method", "SaveUserProfile");
		map.put("idtype", type);
		map.put("nickname", "");
		map.put("account", MD5HashUtil.hashCode(username));
		map.put("password", MD5HashUtil.hashCode(password));
		map.put("deviceId", Constant.deviceId);
		map.put("deviceModel", Constant.deviceModel);
		map.put("platform", Constant.osVersion);
		map.put("weiboUserId", sinaUserId);		
		map.put("appVersion", Constant.appVersion);
		String backData = HttpConnUtil.postHttpContent(Constant.URL, map);
		if (!backData.equals("")) {
			try {
				JSONObject json = new JSONObject(backData);
				backInfo = json.getString("errorMessage");
				if (json.getString("errorCode").equals("0")) {					
					Constant.userId = Integer.parseInt(json.getString("str"));
					handler.sendEmptyMessage(MSG_SUCCESS);
				} else {
					handler.sendEmptyMessage(MSG_DATA_ERROR);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MSG_NETWORK_ERROR);
			}
		} else {
			handler.sendEmptyMessage(MSG_NETWORK_ERROR);
		}
	}
	
	/**
	 * Fetches road settings for Constant.userId; roadKeyword, roadAnchor and roadRoute arrive as
	 * JSON-array text inside the object, and an empty string leaves an empty array.
	 */
	private void downloadSetting() {
		int errorCode;
		String response =  HttpConnUtil.getHttpContent(Constant.URL + "?method=GetRoadset&appVersion="+Constant.appVersion+"&userId=" + Constant.userId);
		
		try {
			
			JSONObject all = new JSONObject(response);
			
			errorCode = all.getInt("errorCode");
			
			if (errorCode == 0) {
				
				JSONObject data = all.getJSONObject("str");
				String keywords_str = data.getString("roadKeyword");
				String points_str = data.getString("roadAnchor");
				String lines_str = data.getString("roadRoute");
				int scope_str = data.getInt("roadScope");
				
				JSONArray keywords = new JSONArray();
				JSONArray points = new JSONArray();
				JSONArray lines = new JSONArray();
				
				if(keywords_str != null && !keywords_str.equals("")) {
					keywords = new JSONArray(keywords_str);
				}
				if(points_str != null && !points_str.equals("")) {
					points = new JSONArray(points_str);
				}
				if(lines_str != null && !lines_str.equals("")) {
					lines = new JSONArray(lines_str);
				}
				
				SharedPreferences.Editor settingInfo = StaticMethod.getSharedPreferences(LoginActivity.this).edit();
				
				// Only a value of exactly 1 turns a display switch on; any other number stores
				// false.
				settingInfo.putBoolean("keyword_on",  1 == data.getInt("roadKeywordShow") ? true : false);
				settingInfo.putBoolean("point_on",  1 == data.getInt("roadAnchorShow") ? true : false);
				settingInfo.putBoolean("line_on",  1 == data.getInt("roadRouteShow") ? true : false);
				
				// Index 4 is kept when no entry matches; for example, with entries "100" and "200"
				// and a roadScope of 200 the stored index is 1.
				int rangeArrayIndex = 4;
				for (int i = 0; i < mRangeArray.length; i++) {
					if (scope_str == Integer.parseInt(mRangeArray[i])) {
						rangeArrayIndex = i;
						break;
					}
				}
				settingInfo.putInt("road_distance", rangeArrayIndex);
				settingInfo.commit();
				
				// Reached only when errorCode is 0 and the preferences are committed; a
				// JSONException earlier skips both the preference write and the table update.
				updateSetting(keywords, points, lines);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the contents of all three road tables with the downloaded lists; a row whose JSON
	 * cannot be read is skipped and the loop goes on with the next one.
	 */
	private void updateSetting(JSONArray keywords, JSONArray points, JSONArray lines) {
		DatabaseHelper mDbHelper = new DatabaseHelper(LoginActivity.this);
		SQLiteDatabase dbInstance = mDbHelper.getReadableDatabase();
		// One transaction makes the deletions and inserts commit together.
		dbInstance.beginTransaction();
		
		//清空所有的数据表格		
		dbInstance.delete("ROAD_KEYWORD", null, null);
		dbInstance.delete("ROAD_POINT", null, null);
		dbInstance.delete("ROAD_LINE", null, null);
		
		for (int i = 0; i < keywords.length(); i++) {
			ContentValues values = new ContentValues();
			try {
				// (show + 1) % 2 flips the server flag: show 1 stores 0 and show 0 stores 1.
				values.put("is_show", (keywords.getJSONObject(i).getInt("show") + 1) % 2);
				values.put("keyword", keywords.getJSONObject(i).getString("word"));
				dbInstance.insert("ROAD_KEYWORD", null, values);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		for (int i = 0; i < points.length(); i++) {
			ContentValues values = new ContentValues();
			try {
				values.put("is_show", (points.getJSONObject(i).getInt("show") + 1) % 2);
				// pos is "longitude,latitude" text split on the comma, so "116.3,39.9" gives
				// longitude "116.3" and latitude "39.9".
				values.put("longitude", points.getJSONObject(i).getString("pos").split(",")[0]);
				values.put("latitude", points.getJSONObject(i).getString("pos").split(",")[1]);
				values.put("describe", points.getJSONObject(i).getString("name"));
				values.put("range", points.getJSONObject(i).getString("scope"));
				dbInstance.insert("ROAD_POINT", null, values);
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		
		for (int i = 0; i < lines.length(); i++) {
			ContentValues values = new ContentValues();
			try {
				values.put("is_show", (lines.getJSONObject(i).getInt("show") + 1) % 2);
				values.put("title", lines.getJSONObject(i).getString("name"));
				
				// Each route point string is turned into an object with longitude, latitude and
				// the current time, so ["116.3,39.9"] becomes
				// [{"longitude":"116.3","latitude":"39.9","time":now}].
				JSONArray point_list = new JSONArray();
				JSONArray line = lines.getJSONObject(i).getJSONArray("pos");
				for (int j = 0; j < line.length(); j++) {
					JSONObject add_point = new JSONObject();
					Pattern pattern = Pattern.compile(",");
					String[] pos = pattern.split(line.getString(j));
					add_point.put("longitude", pos[0]);
					add_point.put("latitude", pos[1]);
					add_point.put("time", System.currentTimeMillis());
					point_list.put(add_point);
				}
				// Concatenating with "" stores the array's JSON text.
				values.put("line", point_list+"");
				dbInstance.insert("ROAD_LINE", null, values);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Without setTransactionSuccessful, endTransaction rolls back, including the deletions
		// above.
		dbInstance.setTransactionSuccessful();
		dbInstance.endTransaction();
		dbInstance.close();
		mDbHelper.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does the same as the top-left button: finish with the back animation and
		// consume the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_left_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Removes every cookie held by the WebView cookie store.
	 */
	private void clearCookie() {
		CookieManager cookieManager = android.webkit.CookieManager.getInstance();
	    cookieManager.removeAllCookie();
	}
}
