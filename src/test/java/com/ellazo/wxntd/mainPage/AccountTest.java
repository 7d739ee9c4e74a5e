package com.ellazo.wxntd.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.NewsSubjectDetailActivity;
import com.ellazo.wxntd.personInfo.PersonInfoFavoriteActivity;
import com.ellazo.wxntd.setting.PifuUesrTagCache;
import com.ellazo.wxntd.setting.SetingChangItemImageActivity;
import com.ellazo.wxntd.setting.SettingActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.qq.BindActivity;
import com.ellazo.wxntd.util.share.util.AuthorizeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs: login (account, refused, Sina, QQ), register, push messages, the rich push page, the
 * settings screen, favourites, skins, and the 找房通 download of home item 14.
 */
@RunWith(AppTestRunner.class)
public class AccountTest extends AppTestSupport {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Constant.appVersion = "1.0";
	}

	private LoginActivity login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_login).performClick();
		return login;
	}

	@Test
	public void accountLoginStoresUserRoadSettingsAndPushBinding() {
		Constant.channelid = "channel-1";
		Constant.userid = "push-user-1";
		LoginActivity login = login("13800000001", "123456");
		waitUntil(login::isFinishing);
		assertEquals(1, Constant.userId);
		assertEquals("江海居民", Constant.nickname);
		assertEquals(1, StaticMethod.getSharedPreferences(context).getInt("userId", 0));
		// roadScope 5 is index 3 of road_scope_arr
		assertEquals(3, StaticMethod.getSharedPreferences(context).getInt("road_distance", -1));
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT keyword, is_show FROM ROAD_KEYWORD ORDER BY keyword", null);
		assertEquals(2, cursor.getCount());
		cursor.close();
		db.close();
		waitUntil(() -> server.data("account").getAsJsonArray("pushBindings").size() == 1);
		assertEquals("1", server.data("account").getAsJsonArray("pushBindings").get(0).getAsJsonObject()
				.get("uid").getAsString());
	}

	@Test
	public void loginRefusedShowsServerMessage() {
		LoginActivity login = login("13800000001", "wrong");
		waitUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals(0, Constant.userId);
	}

	private RegisterActivity register(String account, String password, String nickname) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.register_account)).setText(account);
		((EditText) register.findViewById(R.id.register_password)).setText(password);
		((EditText) register.findViewById(R.id.register_sure_password)).setText(password);
		((EditText) register.findViewById(R.id.register_nickname)).setText(nickname);
		register.findViewById(R.id.register_button).performClick();
		return register;
	}

	@Test
	public void registerRefusesShortPassword() {
		register("13900000009", "123", "短密码");
		assertEquals("密码长度不符合要求", ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.data("account").getAsJsonArray("users").size());
	}

	@Test
	public void registeredUserCanLogIn() {
		RegisterActivity register = register("new@example.com", "abcdef", "新用户");
		waitUntil(register::isFinishing);
		assertEquals(3, Constant.userId);
		register("new@example.com", "abcdef", "又一个");
		waitUntil(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
		Constant.userId = 0;
		LoginActivity login = login("new@example.com", "abcdef");
		waitUntil(login::isFinishing);
		assertEquals(3, Constant.userId);
		assertEquals("新用户", Constant.nickname);
	}

	/** Signs in through the stand-in authorisation screen that the login screen opened. */
	private LoginActivity weiboLogin(int button, Class<? extends Activity> screen, String account) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(button).performClick();
		Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity authorize = Robolectric.buildActivity(screen, intent).setup().get();
		((EditText) authorize.findViewById(R.id.oauth_account)).setText(account);
		authorize.findViewById(R.id.oauth_ok).performClick();
		assertTrue(authorize.isFinishing());
		shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
		waitUntil(login::isFinishing);
		return login;
	}

	@Test
	public void sinaLoginRegistersOnceThenLogsIn() {
		weiboLogin(R.id.login_sina, AuthorizeActivity.class, "江海微博");
		int userId = Constant.userId;
		assertEquals(3, userId);
		assertEquals("江海微博", Constant.sinaUserName);
		Constant.userId = 0;
		weiboLogin(R.id.login_sina, AuthorizeActivity.class, "江海微博");
		assertEquals(userId, Constant.userId);
		assertEquals(3, server.data("account").getAsJsonArray("users").size());
	}

	@Test
	public void qqLogin() {
		weiboLogin(R.id.login_qq, BindActivity.class, "10001");
		assertEquals(3, Constant.userId);
		assertEquals("2", server.data("account").getAsJsonArray("users").get(2).getAsJsonObject().get("idtype")
				.getAsString());
	}

	private Notification push(String newsType) {
		Intent message = new Intent("com.baidu.android.pushservice.action.MESSAGE");
		message.setPackage(context.getPackageName());
		message.putExtra("message_string", "{\"message_string\":\"周末市区天气晴好\",\"message_type\":\"20001\","
				+ "\"custom_content\":\"{\\\"news_id\\\":\\\"901\\\",\\\"news_type\\\":\\\"" + newsType
				+ "\\\",\\\"style\\\":\\\"1\\\"}\"}");
		context.sendBroadcast(message);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(901);
	}

	@Test
	public void pushShowsNotificationUnlessSwitchedOff() {
		Notification notification = push("0");
		assertNotNull(notification);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(RichPushDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("901", open.getStringExtra("newsId"));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

		context.getSharedPreferences("push_info", Context.MODE_PRIVATE).edit()
				.putBoolean("SETTINGS_NOTIFICATION_ENABLED", false).commit();
		assertNull(push("1"));
	}

	@Test
	public void richPushPageOpensItsItems() {
		Intent intent = new Intent(context, RichPushDetailActivity.class).putExtra("newsId", "901")
				.putExtra("newsTitle", "富媒体消息");
		RichPushDetailActivity detail = Robolectric.buildActivity(RichPushDetailActivity.class, intent).setup().get();
		WebView web = detail.findViewById(R.id.news_rich_push_detail_webview);
		String page = HttpConnUtil.getHttpContent(shadowOf(web).getLastLoadedUrl());
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		List<Intent> opened = new ArrayList<Intent>();
		while (link.find()) {
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
			opened.add(shadowOf(detail).getNextStartedActivity());
		}
		assertEquals(4, opened.size());
		assertEquals(NewsContentActivity.class.getName(), opened.get(0).getComponent().getClassName());
		assertEquals("101", opened.get(0).getStringExtra("newsId"));
		assertEquals("市政府召开常务会议部署防汛防台工作", opened.get(0).getStringExtra("newsTitle"));
		assertEquals(NewsSubjectDetailActivity.class.getName(), opened.get(3).getComponent().getClassName());
		// opened by a push, back brings up the home screen
		detail.findViewById(R.id.news_rich_push_detail_top_back).performClick();
		assertEquals(MainPageActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsLogOutAndPushSwitch() {
		Constant.userId = 1;
		Constant.nickname = "江海居民";
		StaticMethod.getSharedPreferences(context).edit().putInt("userId", 1).commit();
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.main_page_group);
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(15);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		ListView list = setting.findViewById(R.id.setting_list);
		shadowOf(list).populateItems();
		assertEquals("注销（江海居民）", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(4);
		assertEquals("推送通知：关", list.getAdapter().getItem(4));
		assertFalse(context.getSharedPreferences("push_info", Context.MODE_PRIVATE)
				.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true));

		shadowOf(list).performItemClick(0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Constant.userId);
		assertEquals(0, StaticMethod.getSharedPreferences(context).getInt("userId", 0));
		assertEquals("登录", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).performItemClick(3);
		assertNotNull(shadowOf(setting).getNextStartedService());
	}

	@Test
	public void favouriteLongPressDeletesWithoutOpening() {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		db.execSQL("INSERT INTO news_context_sztv (news_id, news_title, favorite) VALUES (101, '收藏的新闻', 1)");
		db.close();
		PersonInfoFavoriteActivity favourite = Robolectric.buildActivity(PersonInfoFavoriteActivity.class).setup().get();
		ListView list = favourite.findViewById(R.id.person_info_favourite_normal_list);
		shadowOf(list).populateItems();
		assertEquals("收藏的新闻", ((TextView) list.getChildAt(0).findViewById(R.id.person_info_adapter_title))
				.getText().toString());
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertNull(shadowOf(favourite).getNextStartedActivity());
	}

	@Test
	public void skinDownloadThenApply() {
		SetingChangItemImageActivity skins = Robolectric.buildActivity(SetingChangItemImageActivity.class).setup().get();
		Button button = skins.findViewById(R.id.change_item_name_btn);
		TextView name = skins.findViewById(R.id.change_item_name);
		waitUntil(() -> name.getText().length() > 0);
		assertEquals("蓝天", name.getText().toString());
		assertEquals("下载", button.getText().toString());
		button.performClick();
		waitUntil(() -> "应用".equals(button.getText().toString()));
		assertEquals("2", new PifuUesrTagCache(context).dowTag("11"));
		button.performClick();
		waitUntil(() -> "1".equals(new PifuUesrTagCache(context).dowTag("11")));
		assertEquals("使用中", button.getText().toString());
	}

	@Test
	public void zftDownloadSavesServedFile() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.main_page_group);
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(14);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File served = new File("stubs/server/data/static/housing.example/zft.apk");
		File saved = new File(context.getFilesDir(), "zft.apk");
		waitUntil(() -> saved.length() == served.length());
	}
}
