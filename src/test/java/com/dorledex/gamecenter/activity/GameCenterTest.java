/*
 * Robolectric tests that drive the game centre from home grid position 11 against the local
 * server's "game" data. openHome builds the tab host and its home tab by hand. runDownloads runs
 * the service starts that Robolectric only records. openManagement builds the game tab on its
 * downloaded list. Each test waits on the main looper for adapter or status changes. They cover
 * the home list with pull-to-refresh, a download paused, resumed, finished and opened, a failing
 * download, a channel without pictures, and a closed centre.
 */
package com.dorledex.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorledex.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.dorledex.gamecenter.downLoad.DownloadService02;
import com.dorledex.gamecenter.widgets.PullToRefreshListView;
import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home item 11 玩游戏: the game centre's list, its downloads and the management screen. */
@RunWith(AppTestRunner.class)
public class GameCenterTest extends AppTestSupport {

	private GameCenter_main_Activity main;

	/** Robolectric starts no tab children: the tab's own intent starts it. */
	private Intent tab(String tag) {
		// Reads the intent of the tab with this tag from the shadow TabHost; callers build the
		// activity from it. main must already be set, as openHome does.
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	private ListView openHome() {
		// Clicks grid position 11 on the home page and builds the game centre host from the intent
		// that click started.
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, 11, 11);
		main = Robolectric.buildActivity(GameCenter_main_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		GameCenter_home_Activity games = Robolectric.buildActivity(GameCenter_home_Activity.class, tab("home")).setup().get();
		// Returns the inner ListView of the pull-to-refresh wrapper. Its adapter is null until the
		// home data arrives, which is why tests wait on it.
		return ((PullToRefreshListView) games.findViewById(R.id.game_center_home_list_view)).getRefreshableView();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Robolectric only records startService: runs the download service for each start, gives their number. */
	private static int runDownloads() {
		Application app = RuntimeEnvironment.getApplication();
		int starts = 0;
		// Drains every recorded start, so a later call sees only new ones. Starts for other
		// services are consumed but not counted.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (DownloadService02.class.getName().equals(intent.getComponent().getClassName())) {
				// Each start runs on a new service instance with start id 1.
				Robolectric.buildService(DownloadService02.class, intent).create().startCommand(0, 1);
				starts++;
			}
		}
		return starts;
	}

	/** The management screen on its 已下载 tab. */
	private ListView openManagement() {
		GameCenter_game_Activity manage = Robolectric.buildActivity(GameCenter_game_Activity.class, tab("game")).setup().get();
		assertEquals("游戏管理", text(manage.getWindow().getDecorView(), R.id.game_center_top_title));
		// Clicks the downloaded tab header before returning that tab's list.
		manage.findViewById(R.id.game_center_download_ll).performClick();
		return manage.findViewById(R.id.game_center_download_listview);
	}

	private static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		// A down at y 10, moves to 100 and 400, and an up at 400, all at x 50 and 50 ms apart,
		// make a 390-pixel downward drag that triggers a reload.
		int[] ys = { 10, 100, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0));
		}
	}

	@Test
	public void homeItemOpensListWithPicturesAndGroupsAndRefreshes() {
		ListView list = openHome();
		waitUntil(() -> list.getAdapter() != null);
		// the loading dialog was shown, and is gone
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("正在加载数据", ((TextView) loading.findViewById(R.id.game_center_loading_text)).getText().toString());
		assertFalse(loading.isShowing());
		ListAdapter rows = list.getAdapter();
		// One header row with the picture pager plus six game rows. The header's indicator has one
		// child per picture, three here.
		assertEquals(1 + 6, rows.getCount());
		View header = rows.getView(0, null, list);
		assertEquals("江海消消乐：全新关卡上线", text(header, R.id.game_center_home_top_recommend_title));
		assertEquals(3, ((ViewGroup) header.findViewById(R.id.game_center_home_index_product_images_indicator)).getChildCount());
		View row = rows.getView(1, null, list);
		assertEquals("热门推荐", text(row, R.id.game_center_home_item_group));
		assertEquals("江海消消乐", text(row, R.id.game_center_home_item_name));
		// Before any tap, opening the list has already registered one device with the server and
		// recorded one download service start.
		assertEquals(1, server.data("game").getAsJsonArray("devices").size());
		assertEquals(1, runDownloads());

		assertEquals(GameCenter_game_Activity.class.getName(), tab("game").getComponent().getClassName());
		// The game tab's intent targets the management activity, and clicking its tab button
		// switches the host's current tag to "game".
		main.findViewById(R.id.game_center_main_tab_game).performClick();
		assertEquals("game", main.getTabHost().getCurrentTabTag());

		// Pulls the list's parent, the pull-to-refresh view. A new adapter with the same seven
		// rows shows the reload happened.
		pull((View) list.getParent());
		waitUntil(() -> list.getAdapter() != rows);
		assertEquals(7, list.getAdapter().getCount());
	}

	@Test
	public void downloadFromListPausesGoesOnLandsAndOpens() {
		ListView list = openHome();
		waitUntil(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.game_center_home_item_down).performClick();
		assertEquals("已加入下载：江海消消乐", ShadowToast.getTextOfLatestToast());

		ListView down = openManagement();
		waitUntil(() -> down.getAdapter().getCount() == 1);
		View item = down.getAdapter().getView(0, null, down);
		assertEquals("江海消消乐", text(item, R.id.game_center_down_item_name));
		assertEquals("正在下载", text(item, R.id.game_center_down_item_stus));
		// Pauses, then waits until the row shows 下载暂停 before tapping go on. runDownloads then runs
		// every start recorded so far.
		item.findViewById(R.id.game_center_down_item_pause).performClick();
		waitUntil(() -> "下载暂停".equals(text(down.getAdapter().getView(0, null, down), R.id.game_center_down_item_stus)));
		down.getAdapter().getView(0, null, down).findViewById(R.id.game_center_down_item_go).performClick();

		runDownloads();
		waitUntil(() -> "下载完成".equals(text(down.getAdapter().getView(0, null, down), R.id.game_center_down_item_stus)));
		File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("gamecenter"), "jhxxl.apk");
		// The finished file in the app's external gamecenter folder must have the same length as
		// the server's copy.
		assertEquals(new File(LocalServer.DATA_DIR, "static/gamecenter.example/apk/jhxxl.apk").length(), apk.length());
		View done = down.getAdapter().getView(0, null, down);
		assertEquals(View.VISIBLE, done.findViewById(R.id.game_center_down_item_open).getVisibility());
		done.findViewById(R.id.game_center_down_item_open).performClick();
		// Open sends an ACTION_VIEW intent whose data path is the downloaded file.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(apk.getAbsolutePath(), open.getData().getPath());
	}

	@Test
	public void failedDownloadShowsFailedAndOffersGoOn() {
		JsonObject game = server.data("game").getAsJsonArray("games").get(0).getAsJsonObject();
		// The first game's file is changed before the list loads, and the test expects its
		// download to fail.
		game.addProperty("file", "removed.apk");
		ListView list = openHome();
		waitUntil(() -> list.getAdapter() != null);
		list.getAdapter().getView(1, null, list).findViewById(R.id.game_center_home_item_down).performClick();
		runDownloads();

		ListView down = openManagement();
		// Waits for the single entry to show 下载失败. Its go-on button then stays visible and the
		// open button is gone.
		waitUntil(() -> down.getAdapter().getCount() == 1
				&& "下载失败".equals(text(down.getAdapter().getView(0, null, down), R.id.game_center_down_item_stus)));
		View item = down.getAdapter().getView(0, null, down);
		assertEquals(View.VISIBLE, item.findViewById(R.id.game_center_down_item_go).getVisibility());
		assertEquals(View.GONE, item.findViewById(R.id.game_center_down_item_open).getVisibility());
		// the word the management screen compares to drop a finished entry
		assertEquals("下载失败", new Game_Center_DownStus_CACHE(list.getContext()).querrStusById("g01"));
	}

	@Test
	public void homeListWithoutPicturesOrClosed() {
		// An empty pic array for channel 4 drops the pager header, so the list holds only the
		// first group: three rows, the first game at position 0.
		server.data("game").getAsJsonObject("channels").getAsJsonObject("4").add("pic", new JsonArray());
		ListView list = openHome();
		waitUntil(() -> list.getAdapter() != null);
		// no pager: the first group only
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("江海消消乐", text(list.getAdapter().getView(0, null, list), R.id.game_center_home_item_name));

		// With open set to false, a new home list gets no adapter, only the maintenance toast.
		server.data("game").addProperty("open", false);
		ListView closed = openHome();
		waitUntil(() -> "游戏中心维护中，请稍后再来".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(closed.getAdapter());
	}
}
