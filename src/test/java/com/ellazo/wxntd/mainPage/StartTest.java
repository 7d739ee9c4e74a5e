/*
 * Starts SplashActivity and checks what it does before it hands over to MainPageActivity. It must
 * open the 16-item home grid and store the server's channel list in ChannelCache. It must clear
 * ItemNameCache on the first start only. It must not store an empty channel list. When offline, it
 * must show a dialog whose negative button still moves on to the home screen. startSplash waits
 * for the next started activity, because the hand-over happens only after background work.
 */
package com.ellazo.wxntd.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.ChannelCache;
import com.ellazo.wxntd.news.ChannelImpl;
import com.ellazo.wxntd.util.StaticMethod;
import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class StartTest extends AppTestSupport {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds the splash screen and returns the intent it starts, waiting until one is recorded.
	 */
	private Intent startSplash() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		waitUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
		return shadowOf(splash.get()).getNextStartedActivity();
	}

	@Test
	public void splashOpensHomeGridAndStoresChannels() {
		Intent next = startSplash();
		assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class, next).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.main_page_group);
		assertEquals(16, grid.getAdapter().getCount());
		assertEquals("资讯", grid.getAdapter().getItem(0));
		// isAppStart is set once the home screen has been built.
		assertTrue(MainPageActivity.isAppStart);

		ChannelCache cache = new ChannelCache(context);
		// The channels are stored in the background, so the test waits until isCache reports 1.
		waitUntil(() -> cache.isCache() == 1);
		List<ChannelImpl> stored = cache.queryAll();
		JsonArray served = server.data("main").getAsJsonArray("channels");
		assertEquals(served.size(), stored.size());
		assertEquals(served.get(0).getAsJsonObject().get("title").getAsString(), stored.get(0).getTitle());
	}

	@Test
	public void firstStartClearsCachesOnce() {
		// Names inserted before the first start are cleared by it, so isCache gives -1; names
		// inserted after it survive the second start, so isCache gives 1.
		ItemNameCache names = new ItemNameCache(context);
		names.insterData(Arrays.asList("资讯", "天气"));
		startSplash();
		assertEquals(-1, names.isCache());

		names.insterData(Arrays.asList("资讯", "天气"));
		startSplash();
		assertEquals(1, names.isCache());
	}

	@Test
	public void channelListWithErrorMessageIsNotStored() {
		// With an empty channel array there is nothing to wait for, so settle gives the background
		// work 1500 ms; after that, neither the cache nor the CHANNEL_LIST pref may have been
		// written.
		server.data("main").add("channels", new JsonArray());
		startSplash();
		settle(1500);
		assertEquals(-1, new ChannelCache(context).isCache());
		assertFalse(StaticMethod.getSharedPreferences(context).contains("CHANNEL_LIST"));
	}

	@Test
	public void offlineStartAsksAndKeepsOn() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the splash screen see the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.sztv_no_network), shadowOf(dialog).getMessage().toString());
		// While the dialog is up, nothing has been started.
		assertNull(shadowOf(splash.get()).peekNextStartedActivity());
		// The negative button carries on without a network, and the home screen still follows.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
		assertEquals(MainPageActivity.class.getName(),
				shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
