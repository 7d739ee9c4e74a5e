/*
 * Shows a five-entry settings list whose text is rebuilt in showItems on every resume and after
 * each change. Clicks are routed by position to login or logout, favorites, the skin picker,
 * offline download or the push toggle. Logout clears both the in-memory Constant fields and the
 * saved preferences, then redraws the list.
 */
package com.ellazo.wxntd.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.news.CancelOffLineActivity;
import com.ellazo.wxntd.news.service.OffLineDataService;
import com.ellazo.wxntd.personInfo.PersonInfoFavoriteActivity;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DialogHelper;
import com.ellazo.wxntd.util.StaticMethod;

/**
 * 设置：登录/注销、我的收藏、更换皮肤、离线下载、推送通知开关
 */
public class SettingActivity extends Activity implements OnItemClickListener {

	/**
	 * These positions must match the order of the add calls in showItems, because onItemClick
	 * switches on the clicked position.
	 */
	private static final int ITEM_LOGIN = 0;
	private static final int ITEM_FAVORITE = 1;
	private static final int ITEM_SKIN = 2;
	private static final int ITEM_OFFLINE = 3;
	private static final int ITEM_PUSH = 4;

	private ArrayAdapter<String> mAdapter;
	private SharedPreferences pushInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		pushInfo = getSharedPreferences("push_info", Context.MODE_PRIVATE);

		Button back = (Button) findViewById(R.id.setting_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ListView listView = (ListView) findViewById(R.id.setting_list);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	/** 刷新各项文字（登录状态、推送开关） */
	private void showItems() {
		mAdapter.clear();
		// The first entry reads "登录" when userId is 0. Otherwise it reads "注销", with the nickname
		// in brackets when the nickname is not empty.
		mAdapter.add(Constant.userId == 0 ? "登录"
				: Constant.nickname.equals("") ? "注销" : "注销（" + Constant.nickname + "）");
		mAdapter.add("我的收藏");
		mAdapter.add("更换皮肤");
		mAdapter.add("离线下载");
		// A missing key counts as enabled, so the entry reads "推送通知：开" until the user first turns
		// it off.
		mAdapter.add(pushInfo.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true) ? "推送通知：开" : "推送通知：关");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case ITEM_LOGIN:
			if (Constant.userId == 0) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// The second listener in the array calls logout; the first is null, so its button
				// does nothing beyond what DialogHelper does.
				DialogInterface.OnClickListener[] listener = { null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						logout();
					}
				} };
				DialogHelper.showAlert(this, "确定要注销吗？", listener);
			}
			break;
		case ITEM_FAVORITE:
			startActivity(new Intent(this, PersonInfoFavoriteActivity.class));
			break;
		case ITEM_SKIN:
			startActivity(new Intent(this, SetingChangItemImageActivity.class));
			break;
		case ITEM_OFFLINE:
			// A new download starts only when the previous download task has finished. While it is
			// still running, the click opens the screen for cancelling it instead.
			if (AsyncTaskUtil.isAsyncTaskFinished(OffLineDataService._downDataTask)) {
				startService(new Intent(this, OffLineDataService.class));
				StaticMethod.showToastShort(this, "开始下载离线新闻");
			} else {
				startActivity(new Intent(this, CancelOffLineActivity.class));
			}
			break;
		case ITEM_PUSH:
			boolean enabled = pushInfo.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true);
			// The flag is inverted and committed before showItems runs, so the redrawn label reads
			// the new value.
			pushInfo.edit().putBoolean("SETTINGS_NOTIFICATION_ENABLED", !enabled).commit();
			showItems();
			break;
		}
	}

	/** 注销：清除保存的用户 */
	private void logout() {
		// The in-memory fields are reset as well as the stored keys, because showItems and the
		// rest of the app read Constant directly.
		Constant.userId = 0;
		Constant.loginType = -1;
		Constant.username = "";
		Constant.password = "";
		Constant.nickname = "";
		Constant.phoneNum = "";
		SharedPreferences.Editor editor = StaticMethod.getSharedPreferences(this).edit();
		editor.remove("userId");
		editor.remove("login_type");
		editor.remove("username");
		editor.remove("password");
		editor.remove("nickname");
		editor.remove("phoneNum");
		editor.commit();
		showItems();
		StaticMethod.showToastShort(this, "已注销");
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// The list is rebuilt on every resume so that a login completed in LoginActivity shows up
		// when the user returns.
		showItems();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
