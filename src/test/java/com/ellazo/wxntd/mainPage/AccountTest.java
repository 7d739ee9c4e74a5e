/*
 * Covers account login, refused login, registration and Sina sign-in through the real screens,
 * against the server's "account" data, which starts with two users. Results are read from the
 * static Constant fields, the shared prefs, the road tables of DatabaseHelper and the server's own
 * records. The screens finish their work asynchronously, so tests wait on isFinishing or on the
 * latest toast before asserting. A newly created account gets id 3.
 */
package com.ellazo.wxntd.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.util.AuthorizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs: login (account, refused, Sina sign-in) and register.
 */
@RunWith(AppTestRunner.class)
public class AccountTest extends AppTestSupport {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Fixed before each test so that every screen is built with the same appVersion value.
		Constant.appVersion = "1.0";
	}

	/**
	 * Builds a fresh login screen, fills the account and password fields and taps login; the
	 * answer comes back asynchronously, so callers must wait before asserting.
	 */
	private LoginActivity login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_login).performClick();
		return login;
	}

	@Test
	public void accountLoginStoresUserRoadSettingsAndPushBinding() {
		// The push values are set before login so that the binding sent after it can be checked;
		// the server is expected to record exactly one binding, carrying the account's id 1.
		Constant.channelid = "channel-1";
		Constant.userid = "push-user-1";
		LoginActivity login = login("13800000001", "123456");
		waitUntil(login::isFinishing);
		assertEquals(1, Constant.userId);
		assertEquals("江海居民", Constant.nickname);
		// Login keeps the user id in the prefs as well as in the static field.
		assertEquals(1, StaticMethod.getSharedPreferences(context).getInt("userId", 0));
		// roadScope 5 is index 3 of road_scope_arr
		assertEquals(3, StaticMethod.getSharedPreferences(context).getInt("road_distance", -1));
		// Login also stores the user's road data: 2 keyword rows, 1 point and 1 line.
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "ROAD_KEYWORD"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "ROAD_POINT"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "ROAD_LINE"));
		db.close();
		// The push binding is a separate request that may land after the screen closes, so it is
		// polled for.
		waitUntil(() -> server.data("account").getAsJsonArray("pushBindings").size() == 1);
		assertEquals("1", server.data("account").getAsJsonArray("pushBindings").get(0).getAsJsonObject()
				.get("uid").getAsString());
	}

	@Test
	public void loginRefusedShowsServerMessage() {
		// A wrong password shows the server's message as a toast; the screen stays open and
		// Constant.userId keeps its starting 0.
		LoginActivity login = login("13800000001", "wrong");
		waitUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals(0, Constant.userId);
	}

	/**
	 * Fills both password fields with the same value, so any refusal comes from the other checks,
	 * not from a mismatch.
	 */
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
		// A 3-character password is refused on the device: the toast is there without waiting, and
		// the server still has only its 2 users.
		register("13900000009", "123", "短密码");
		assertEquals("密码长度不符合要求", ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.data("account").getAsJsonArray("users").size());
	}

	@Test
	public void registeredUserCanLogIn() {
		// Two users exist, so the new account gets id 3; registering the same account again is
		// refused with a toast.
		RegisterActivity register = register("new@example.com", "abcdef", "新用户");
		waitUntil(register::isFinishing);
		assertEquals(3, Constant.userId);
		register("new@example.com", "abcdef", "又一个");
		waitUntil(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
		// Resetting userId to 0 makes the following login the only thing that can set it to 3
		// again.
		Constant.userId = 0;
		LoginActivity login = login("new@example.com", "abcdef");
		waitUntil(login::isFinishing);
		assertEquals(3, Constant.userId);
		assertEquals("新用户", Constant.nickname);
	}

	/** Signs in through the authorisation screen that the login screen's Sina button opened. */
	private void sinaLogin(String account) {
		// The Sina button starts AuthorizeActivity for a result; the test builds that screen from
		// the same intent, signs in there, and then hands RESULT_OK back to the login screen
		// itself, because Robolectric does not deliver results between activities.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_sina).performClick();
		Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(AuthorizeActivity.class.getName(), intent.getComponent().getClassName());
		Activity authorize = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
		((EditText) authorize.findViewById(R.id.oauth_account)).setText(account);
		authorize.findViewById(R.id.oauth_ok).performClick();
		assertTrue(authorize.isFinishing());
		shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
		waitUntil(login::isFinishing);
	}

	@Test
	public void sinaLoginRegistersOnceThenLogsIn() {
		// The first sign-in creates user 3, with idtype "1" on the server; the second one with the
		// same account logs into that user, so the user count stays at 3.
		sinaLogin("江海微博");
		assertEquals(3, Constant.userId);
		assertEquals("江海微博", Constant.sinaUserName);
		assertEquals("1", server.data("account").getAsJsonArray("users").get(2).getAsJsonObject().get("idtype")
				.getAsString());
		Constant.userId = 0;
		sinaLogin("江海微博");
		assertEquals(3, Constant.userId);
		assertEquals(3, server.data("account").getAsJsonArray("users").size());
	}
}
