/*
 * Follows the home grid's settings entry and checks where each list row leads, how the
 * offline-download row changes while a download is held running, and how logging out clears both
 * Constant.userId and the stored userId. A second test downloads a skin, applies it, and checks
 * the home background and the skin's status. Activities are built one at a time from the intents
 * the previous screen started.
 */
package com.ellazo.wxntd.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.news.CancelOffLineActivity;
import com.ellazo.wxntd.news.service.OffLineDataService;
import com.ellazo.wxntd.personInfo.PersonInfoFavoriteActivity;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The settings screen of home item 15 and its entries (the push switch: util.widget.baidupush.PushTest), and
 * 更换皮肤: a skin from the server downloaded and applied shows on the home screen.
 */
@RunWith(AppTestRunner.class)
public class SettingTest extends AppTestSupport {

	/**
	 * Returns the class name of the next activity started by the settings screen, consuming that
	 * intent.
	 */
	private String next(SettingActivity setting) {
		return shadowOf(setting).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeItem15OpensSettingsEntries() {
		Context context = RuntimeEnvironment.getApplication();
		Constant.userId = 1;
		Constant.nickname = "江海居民";
		// The login is kept both in Constant and in preferences, and logout must clear both.
		StaticMethod.getSharedPreferences(context).edit().putInt("userId", 1).commit();
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.main_page_group);
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(15);
		SettingActivity setting = Robolectric
				.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = setting.findViewById(R.id.setting_list);
		shadowOf(list).populateItems();

		shadowOf(list).performItemClick(1);
		assertEquals(PersonInfoFavoriteActivity.class.getName(), next(setting));
		shadowOf(list).performItemClick(2);
		assertEquals(SetingChangItemImageActivity.class.getName(), next(setting));
		shadowOf(list).performItemClick(3);
		// With no download running, row 3 starts OffLineDataService instead of an activity.
		Intent service = shadowOf(setting).getNextStartedService();
		assertEquals(OffLineDataService.class.getName(), service.getComponent().getClassName());
		// while the download runs (held here), the entry shows its progress
		List<Runnable> download = new ArrayList<Runnable>();
		// Task runnables are collected instead of executed, so the download started by the service
		// stays pending until it is run by hand.
		ShadowPausedAsyncTask.overrideExecutor(download::add);
		Robolectric.buildService(OffLineDataService.class, service).create();
		// While the task is pending, the same row opens CancelOffLineActivity.
		shadowOf(list).performItemClick(3);
		assertEquals(CancelOffLineActivity.class.getName(), next(setting));
		download.get(0).run();
		// Runs the held download and waits for the service's task to finish, so nothing is left
		// running.
		waitUntil(() -> AsyncTaskUtil.isAsyncTaskFinished(OffLineDataService._downDataTask));

		// Row 0 names the logged-in nickname. Confirming its dialog logs out, and the row then
		// reads 登录 and opens LoginActivity.
		assertEquals("注销（江海居民）", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Constant.userId);
		assertEquals(0, StaticMethod.getSharedPreferences(context).getInt("userId", 0));
		assertEquals("登录", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		assertEquals(LoginActivity.class.getName(), next(setting));
	}

	private Button skinButton(String name) {
		// Each call builds a fresh skin screen, waits for the first skin's name to load, checks
		// it, and returns that skin's button.
		SetingChangItemImageActivity skins = Robolectric.buildActivity(SetingChangItemImageActivity.class).setup().get();
		TextView title = skins.findViewById(R.id.change_item_name);
		waitUntil(() -> title.getText().length() > 0);
		assertEquals(name, title.getText().toString());
		return skins.findViewById(R.id.change_item_name_btn);
	}

	/** hdpi: above density 1.0 the skin screen restarts the home screen with the skin's PID. */
	@Test
	@Config(qualifiers = "hdpi")
	public void appliedSkinShowsOnHomeAndStaysInUse() {
		Constant.appVersion = "1.0";
		ActivityController<MainPageActivity> home = Robolectric.buildActivity(MainPageActivity.class).setup();
		Button button = skinButton("蓝天");
		assertEquals("下载", button.getText().toString());
		button.performClick();
		// The button reads 下载 until the download finishes and then 应用. The second click applies
		// the skin.
		waitUntil(() -> "应用".equals(button.getText().toString()));
		button.performClick();
		// Applying starts the home screen again with the skin's PID "11". The intent is delivered
		// to the existing home screen through newIntent.
		Intent restart = shadowOf((SetingChangItemImageActivity) button.getContext()).getNextStartedActivity();
		assertEquals("11", restart.getStringExtra("PID"));
		home.newIntent(restart);
		// assertSame checks that the home background is the very drawable cached by the on-disk
		// loader for the skin's background URL.
		assertSame(ImageThreadLoader.getOnDiskInstance(home.get()).loadImage(
				"http://content.city-service.example/skin/11_bg.png", null),
				home.get().findViewById(R.id.main_layout).getBackground());

		// A new skin screen shows the applied skin as in use.
		assertEquals("使用中", skinButton("蓝天").getText().toString());
	}
}
