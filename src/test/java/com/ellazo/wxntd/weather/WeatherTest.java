/*
 * Robolectric tests drive the weather screen, which is reached from home grid item 5. start()
 * opens the screen and waits until its city strip holds four pages; each test then taps views and
 * reads back texts and drawable resource ids through small helpers. The tests cover each city's
 * live data and air quality, a swipe to the next city, adding a searched city and removing it
 * again, the tips list with a tip page and its video link, and sharing a forecast by SMS. The
 * inherited waitUntil and settle let background loading finish before each assertion, and the
 * localCityId and myCityId preferences show what the screen saved.
 */
package com.ellazo.wxntd.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.DragableViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WeatherTest extends AppTestSupport {

	@Test
	public void forecastLiveDataAndAirForEachCity() {
		// start() returns only once all four city pages exist, so child 0 is the first page and
		// the title names its city.
		WeatherActivity weather = start();
		DragableViewGroup cities = weather.findViewById(R.id.weather_city_group);
		View nantong = cities.getChildAt(0);
		assertEquals("南通", text(weather, R.id.weather_title_city_name));
		assertEquals("18", text(nantong, R.id.weather_city_group_temp));
		assertEquals("晴", text(nantong, R.id.weather_city_group_weather));
		assertEquals("东南风  3级", text(nantong, R.id.weather_city_group_wind));
		assertEquals("[更新于10:30]", text(nantong, R.id.weather_city_flash_time));
		// The date is compared with what WeatherActivity.StringData() gives at test time rather
		// than with a fixed string, so the test passes on any day.
		assertEquals(WeatherActivity.StringData(), text(nantong, R.id.weather_city_group_date));
		assertEquals("空指:78", text(nantong, R.id.weather_city_pm25_aqi));
		// resource() compares images by the resource id each drawable was created from, not by
		// pixels.
		assertEquals(R.drawable.b0, resource(((ImageView) nantong.findViewById(R.id.weather_image_up)).getDrawable()));
		assertEquals(R.drawable.weather_bg_sun, resource(weather.findViewById(R.id.weather_forecast_bg).getBackground()));
		DragableViewGroup days = weather.findViewById(R.id.weather_weather_group);
		// The day strip is a second DragableViewGroup whose pages are filled for the city now
		// shown; its first slot is labelled 今天.
		assertEquals("今天", text(days.getChildAt(0), R.id.weather_weather_group_week_first));
		assertEquals("21℃~13℃", text(days.getChildAt(0), R.id.weather_weather_group_temperature_first));
		assertEquals("20℃~11℃", text(days.getChildAt(1), R.id.weather_weather_group_temperature_third));
		assertEquals(R.drawable.b8, resource(((ImageView) days.getChildAt(1)
				.findViewById(R.id.weather_weather_group_weather_img_first)).getDrawable()));
		// 海门 has no air-quality data: its block is hidden
		assertEquals(View.GONE, cities.getChildAt(3).findViewById(R.id.weather_city_pm25).getVisibility());

		// Tapping the air-quality block opens a WeatherDialog, which getLatestDialog hands back to
		// read its PM2.5 value and quality word.
		nantong.findViewById(R.id.weather_city_pm25).performClick();
		WeatherDialog air = (WeatherDialog) ShadowDialog.getLatestDialog();
		assertEquals("52", ((TextView) air.findViewById(R.id.weather_pm_pm2_5)).getText().toString());
		assertEquals("良", ((TextView) air.findViewById(R.id.weather_pm_quality)).getText().toString());
		air.dismiss();

		// a swipe shows the next city, its forecast and background
		long now = SystemClock.uptimeMillis();
		// A leftward drag of 280 px at y 5 moves to the next city: from x 300 to x 20 in five
		// events, each 20 ms after the last.
		float[] xs = { 300, 250, 150, 60, 20 };
		for (int i = 0; i < xs.length; i++) {
			// i 0 gives ACTION_DOWN, i 4 (the last) gives ACTION_UP, and i 1 to 3 give
			// ACTION_MOVE.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			cities.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, xs[i], 5, 0));
		}
		// The page change is not applied at once, so the test waits for the title to become the
		// second city before it reads the refilled day strip and background.
		waitUntil(() -> "海安".equals(text(weather, R.id.weather_title_city_name)));
		assertEquals("20℃~12℃", text(days.getChildAt(0), R.id.weather_weather_group_temperature_first));
		assertEquals(R.drawable.weather_bg_cloudy, resource(weather.findViewById(R.id.weather_forecast_bg).getBackground()));

		// the local city is the one at the position: a local city saved elsewhere becomes 南通
		Constant.localCityIdString = "101190502";
		// A second start() builds new home and weather screens, which read the Constant value just
		// set; the first screen's preferences then show the local id written for the first
		// position.
		start();
		// Shared preferences belong to the app, not to a screen, so the first activity's context
		// sees what the new screen saved.
		waitUntil(() -> "101190501".equals(StaticMethod.getSharedPreferences(weather).getString("localCityId", "")));
	}

	@Test
	public void addFoundCityAndRemoveIt() {
		WeatherActivity weather = start();
		// The more tab lists every city with its weather icon; row 1 is the second city.
		weather.findViewById(R.id.weather_bottom_more).performClick();
		ListView more = weather.findViewById(R.id.weather_more_list);
		assertEquals(R.drawable.b1, resource(((ImageView) row(more, 1).findViewById(R.id.weather_more_list_item_weather_img))
				.getDrawable()));

		weather.findViewById(R.id.weather_title_add).performClick();
		// The same intent is used to build two add-city screens, one after the other.
		Intent intent = shadowOf(weather).getNextStartedActivity();
		// a search still running when the screen goes takes its dialog with it
		ActivityController<WeatherAddCityActivity> gone = Robolectric.buildActivity(WeatherAddCityActivity.class, intent).setup();
		((EditText) gone.get().findViewById(R.id.weather_add_city_search_edit)).setText("南京");
		gone.get().findViewById(R.id.weather_add_city_title_search).performClick();
		Dialog searching = ShadowDialog.getLatestDialog();
		// The screen is torn down in lifecycle order while its search is still running; the
		// searching dialog must close with it.
		gone.pause().stop().destroy();
		assertFalse(searching.isShowing());
		WeatherAddCityActivity add = Robolectric.buildActivity(WeatherAddCityActivity.class, intent).setup().get();
		EditText search = add.findViewById(R.id.weather_add_city_search_edit);
		search.setText("火星");
		add.findViewById(R.id.weather_add_city_title_search).performClick();
		waitUntil(() -> "没有找到“火星”，请换个城市名称试试".equals(ShadowToast.getTextOfLatestToast()));
		search.setText("南京");
		add.findViewById(R.id.weather_add_city_title_search).performClick();
		ListView found = add.findViewById(R.id.weather_add_city_list);
		// Search results arrive in the background, so the test waits until the adapter exists and
		// holds exactly one city.
		waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		assertEquals("南京", text(row(found, 0), R.id.weather_city_list_city_name));
		// a search that finds nothing leaves the last results to pick from
		ShadowToast.reset();
		search.setText("火星");
		add.findViewById(R.id.weather_add_city_title_search).performClick();
		waitUntil(() -> "没有找到“火星”，请换个城市名称试试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("南京", text(row(found, 0), R.id.weather_city_list_city_name));
		shadowOf(found).performItemClick(0);
		assertTrue(add.isFinishing());
		// Picking the result finishes the add screen and appends the city id to myCityId behind a
		// comma; with nothing saved before, the value is ",101190101".
		assertEquals(",101190101", StaticMethod.getSharedPreferences(add).getString("myCityId", ""));

		// Hands the add screen's result code back to the weather screen, as the system does on
		// return; the weather screen then loads a fifth city page.
		shadowOf(weather).receiveResult(intent, shadowOf(add).getResultCode(), null);
		DragableViewGroup cities = weather.findViewById(R.id.weather_city_group);
		waitUntil(() -> cities.getChildCount() == 5);
		// The new city is appended, so it shows up as row 4 of the more list.
		assertEquals("南京", text(row(more, 4), R.id.weather_more_list_item_city_name));

		// the local city stays; a saved one goes
		weather.findViewById(R.id.weather_title_edit).performClick();
		// In edit mode row 0, the local city, cannot be removed and only shows a toast.
		shadowOf(more).performItemClick(0);
		assertEquals("不能删除默认城市", ShadowToast.getTextOfLatestToast());
		// Row 4 asks for confirmation first; the positive button removes the city.
		shadowOf(more).performItemClick(4);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog click posted to the main looper before the list and preferences
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, more.getAdapter().getCount());
		// With the only saved city gone, myCityId is back to the empty string.
		assertEquals("", StaticMethod.getSharedPreferences(weather).getString("myCityId", null));
		weather.findViewById(R.id.weather_title_edit).performClick();
		assertEquals(4, cities.getChildCount());
		// a refresh does not bring the removed city back
		weather.findViewById(R.id.weather_title_refresh).performClick();
		// settle(3000) gives the refresh time to finish, so the strip is counted after any reload.
		settle(3000);
		assertEquals(4, cities.getChildCount());
	}

	@Test
	public void tipsPageOnAndOpenWithTheirVideo() {
		WeatherActivity weather = start();
		weather.findViewById(R.id.weather_bottom_tip).performClick();
		ListView tips = weather.findViewById(R.id.weather_tip_list);
		// The first load shows ten tips and a 更多 row at index 10.
		waitUntil(() -> tips.getAdapter().getCount() == 11);
		assertEquals("更多", text(row(tips, 10), R.id.weather_tip_item_more_text));
		shadowOf(tips).performItemClick(10);
		// Tapping 更多 loads more tips; the count grows to 12 and the last row is a tip title.
		waitUntil(() -> tips.getAdapter().getCount() == 12);
		assertEquals("看懂天气预报图标", text(row(tips, 11), R.id.weather_tip_item_title));
		// Row 1 shows the play icon, so it is a tip with a video.
		assertEquals(View.VISIBLE, row(tips, 1).findViewById(R.id.weather_tip_item_image_play).getVisibility());

		shadowOf(tips).performItemClick(1);
		Intent intent = shadowOf(weather).getNextStartedActivity();
		assertEquals("雾天行车要点", intent.getStringExtra("tipTitle"));
		WeatherTipContentActivity tip = Robolectric.buildActivity(WeatherTipContentActivity.class, intent).setup().get();
		WebView web = tip.findViewById(R.id.weather_tip_content_webview);
		// Robolectric's WebView renders nothing, so the test reads the URL it was asked to load
		// and fetches that page itself.
		String url = shadowOf(web).getLastLoadedUrl();
		// The tip URL is built from Constant.IP, the tip's page number and the app version.
		assertEquals(Constant.IP + "zhiduoxing/Clientview/11.html?appVersion=" + Constant.appVersion, url);
		String page = HttpConnUtil.getHttpContent(url);
		String video = "http://content.example/video/zhiduoxing11.3gp";
		assertTrue(page.contains("href=\"" + video + "\""));
		// Calls the screen's WebViewClient as a tap on the video link would; the screen then loads
		// the link into the same WebView.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, video);
		assertEquals(video, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void forecastSharedBySms() {
		WeatherActivity weather = start();
		((DragableViewGroup) weather.findViewById(R.id.weather_city_group)).getChildAt(0)
				.findViewById(R.id.weather_city_group_msg).performClick();
		Intent sms = shadowOf(weather).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The expected body uses today in Asia/Shanghai; DAY_OF_WEEK runs from 1 for Sunday to 7
		// for Saturday, so subtracting 1 indexes 日一二三四五六, and a Wednesday (4) gives 三.
		Calendar today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"), Locale.CHINA);
		SimpleDateFormat date = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		date.setTimeZone(today.getTimeZone());
		assertEquals("南通 " + date.format(today.getTime()) + " 星期" + "日一二三四五六".charAt(today.get(Calendar.DAY_OF_WEEK) - 1)
				+ " 晴 18 东南风  3级 来自：示例天气应用（免费下载）http://app.example/", sms.getStringExtra("sms_body"));
	}

	/** The weather item of the home grid, tapped; back with the pages of the local and the three default cities. */
	private static WeatherActivity start() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.main_page_group);
		// populateItems builds the grid's item views from its adapter, which the item click needs.
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(5);
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Confirms that grid item 5 leads to the weather screen before that screen is built from
		// the intent.
		assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
		DragableViewGroup cities = weather.findViewById(R.id.weather_city_group);
		waitUntil(() -> cities.getChildCount() == 4);
		return weather;
	}

	private static View row(ListView list, int position) {
		// Fills the list's child views from its adapter, so the position is used as a child index.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int resource(android.graphics.drawable.Drawable drawable) {
		// Gives the resource id the drawable was loaded from, which the tests compare with
		// R.drawable constants.
		return shadowOf(drawable).getCreatedFromResId();
	}
}
