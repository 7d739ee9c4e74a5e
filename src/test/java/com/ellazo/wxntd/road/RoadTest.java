/*
 * Drives the road-report screens end to end under Robolectric, checking both what the views show
 * and what the test server (server, from AppTestSupport) stores. Each test enters through the home
 * grid, and the helpers chain together: home() yields the first intent, next() pops the intent an
 * activity started, and open() checks its target class before building that activity. The setting
 * sub-screens finish RoadSettingActivity and start it again when they close, so tests reopen it
 * from each sub-screen's next intent. Tests set the static Constant.userId and
 * Constant.needRoadSettingTip before opening the road screen, because the screen reads them while
 * it starts.
 */
package com.ellazo.wxntd.road;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapView;
import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.mainPage.TipActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.um.UMShareUtil;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import localserver.LocalFtpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RoadTest extends AppTestSupport {

	@Test
	public void nearbyReportsOnListAndMapOpenTheirDetail() throws Exception {
		// needRoadSettingTip is left unset here, so the road screen's first started activity is
		// the settings tip rather than a report.
		RoadActivity road = open(RoadActivity.class, home());
		// The tip is marked with type 1. Opening TipActivity is what stores needRoadSettingTip as
		// false, as the next assertion checks.
		Intent tip = next(road);
		assertEquals(1, tip.getIntExtra("type", 0));
		open(TipActivity.class, tip);
		assertFalse(StaticMethod.getSharedPreferences(road).getBoolean("needRoadSettingTip", true));

		ListView list = list(road);
		// The nearby list loads asynchronously, so the test waits for the five reports served for
		// the starting position before reading any rows.
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("人民路由北向南车多拥堵，请绕行", text(row(list, 0), R.id.road_list_item_content));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.road_list_item_image).getVisibility());

		road.findViewById(R.id.road_bottom_layout_map).performClick();
		// A tap on the map at this point opens the detail of the first report stored on the
		// server, as the following checks against reports[0] show.
		tap(road.findViewById(R.id.road_map), 31.2995, 120.5861);
		RoadDetailActivity detail = open(RoadDetailActivity.class, next(road));
		JsonObject report = server.data("road").getAsJsonArray("reports").get(0).getAsJsonObject();
		String time = report.get("happenTime").getAsString();
		// The description is the six characters from index 11 through 16 of the stored happenTime
		// followed by the type label. The expected value is built from the server data, so it
		// follows whatever time the stub holds.
		assertEquals(time.substring(11, 17) + "拥堵", text(detail, R.id.road_detail_type_description));
		assertEquals("路况详情：人民路由北向南车多拥堵，请绕行", text(detail, R.id.road_detail_content));
		assertEquals("路况地点：人民路与工农路交叉口", text(detail, R.id.road_detail_location));
		// This report has no video, so its video button is hidden. Its image button is shown and
		// reveals the full image, which then loads asynchronously.
		assertEquals(View.GONE, detail.findViewById(R.id.road_detail_get_video).getVisibility());
		detail.findViewById(R.id.road_detail_get_image).performClick();
		ImageView photo = detail.findViewById(R.id.road_detail_full_image);
		assertEquals(View.VISIBLE, photo.getVisibility());
		waitUntil(() -> photo.getDrawable() != null);

		detail.findViewById(R.id.road_detail_top_share).performClick();
		// The share text is read through reflection from the private shareContent field of the
		// social service that UMShareUtil holds. It is the content, a space, the happen time and
		// then the app's fixed suffix.
		Field content = UMSocialService.class.getDeclaredField("shareContent");
		content.setAccessible(true);
		assertEquals("人民路由北向南车多拥堵，请绕行 " + time + " 来自示例新闻客户端（免费下载）http://news.example/",
				content.get(UMShareUtil.getInstance().getSocialService()));
	}

	@Test
	public void nearbyListFollowsTheLatestLocationFix() throws Exception {
		// Skips the tip screen, so the road screen's first started activity is not TipActivity.
		Constant.needRoadSettingTip = false;
		RoadActivity road = open(RoadActivity.class, home());
		// The location listener is taken from the private field and called directly, standing in
		// for a real location fix.
		Field listener = RoadActivity.class.getDeclaredField("mLocationListener");
		listener.setAccessible(true);
		Location fix = new Location("network");
		fix.setLatitude(31.6);
		// At this position the reloaded nearby list holds a single report.
		fix.setLongitude(120.9);
		((LocationListener) listener.get(road)).onLocationChanged(fix);
		ListView list = list(road);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("沿江高速往南方向车多缓行", text(row(list, 0), R.id.road_list_item_content));
	}

	@Test
	public void cameraPhotoStaysPickedWhenTheNextChoiceIsCancelled() throws Exception {
		Constant.needRoadSettingTip = false;
		// A nonzero user id counts as logged in, so committing goes straight to the upload instead
		// of asking for login.
		Constant.userId = 2;
		RoadActivity road = open(RoadActivity.class, home());
		road.findViewById(R.id.road_function_layout_upload).performClick();
		File photo = new File("stubs/server/data/static/content.example/road/1.png").getAbsoluteFile();
		road.findViewById(R.id.road_upload_layout_get_image_layout).performClick();
		// Item 0 of the image chooser is the camera, which starts ACTION_IMAGE_CAPTURE.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent camera = next(road);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries the photo's file URI in its data.
		shadowOf(road).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		road.findViewById(R.id.road_upload_layout_get_image_layout).performClick();
		// The chooser is opened a second time and item 2 is chosen. The stored image must still be
		// the camera photo, which proves that this choice keeps the earlier pick.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		((EditText) road.findViewById(R.id.road_upload_layout_et)).setText("青年路口两车追尾");
		road.findViewById(R.id.road_upload_commit).performClick();
		waitUntilUploaded();
		// The server starts with seven reports, as the next test asserts, so the new report sits
		// at index 7.
		JsonObject stored = server.data("road").getAsJsonArray("reports").get(7).getAsJsonObject();
		// The stored report holds a URL, and the bytes it serves must equal the photo file.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), get(stored.get("roadstatusImage").getAsString()));
	}

	@Test
	public void uploadWithPhotoAndVideoNeedsLoginAndText() throws Exception {
		Constant.needRoadSettingTip = false;
		RoadActivity road = open(RoadActivity.class, home());
		road.findViewById(R.id.road_function_layout_upload).performClick();
		EditText text = road.findViewById(R.id.road_upload_layout_et);
		text.setText("青年路口两车追尾");
		// Before userId is set, committing shows a dialog, and confirming it starts LoginActivity.
		road.findViewById(R.id.road_upload_commit).performClick();
		confirm();
		assertEquals(LoginActivity.class.getName(), next(road).getComponent().getClassName());

		Constant.userId = 2;
		// Text made only of spaces counts as empty: a toast appears and the server still holds
		// seven reports.
		text.setText("   ");
		road.findViewById(R.id.road_upload_commit).performClick();
		assertEquals("路况的信息不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(7, server.data("road").getAsJsonArray("reports").size());

		File photo = new File("stubs/server/data/static/content.example/road/1.png");
		// A six-byte file in the cache directory stands as the video to upload.
		File video = new File(road.getCacheDir(), "v.3gp");
		Files.write(video.toPath(), new byte[] { 1, 2, 3, 4, 5, 6 });
		pick(road, R.id.road_upload_layout_get_image_layout, photo);
		pick(road, R.id.road_upload_layout_get_video_layout, video);
		text.setText("青年路口两车追尾");
		road.findViewById(R.id.road_upload_commit).performClick();
		// Success is shown as a dialog. Confirming it empties the text field.
		waitUntilUploaded();
		confirm();
		assertEquals("", text.getText().toString());
		JsonObject stored = server.data("road").getAsJsonArray("reports").get(7).getAsJsonObject();
		assertEquals("青年路口两车追尾", stored.get("content").getAsString());
		assertEquals(2, stored.get("userId").getAsInt());
		assertArrayEquals(Files.readAllBytes(photo.toPath()), get(stored.get("roadstatusImage").getAsString()));
		// The video goes to the FTP stub rather than the HTTP server, and its bytes arrive
		// unchanged.
		assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(LocalFtpServer.HOME, "8.3gp").toPath()));

		// the report is listed nearby first, with its photo and video
		RoadActivity again = open(RoadActivity.class, home());
		ListView list = list(again);
		// The new report is added to the five nearby reports, giving six rows, and it is listed
		// first.
		waitUntil(() -> list.getAdapter().getCount() == 6);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.road_list_item_video).getVisibility());
		shadowOf(list).performItemClick(0);
		RoadDetailActivity detail = open(RoadDetailActivity.class, next(again));
		assertEquals("路况详情：青年路口两车追尾", text(detail, R.id.road_detail_content));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.road_detail_get_image).getVisibility());
		waitUntil(() -> ((ImageView) detail.findViewById(R.id.road_detail_full_image)).getDrawable() != null);
		detail.findViewById(R.id.road_detail_get_video).performClick();
		// The video player is started from the application context, so its intent is read from the
		// application's shadow rather than the activity's.
		Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// The ACTION_VIEW data is a URL that serves the uploaded video bytes.
		assertArrayEquals(Files.readAllBytes(video.toPath()), get(play.getDataString()));
	}

	@Test
	public void followedKeywordPlaceAndRouteListTheirReports() {
		Constant.userId = 2;
		Constant.needRoadSettingTip = false;
		RoadActivity road = open(RoadActivity.class, home());
		road.findViewById(R.id.road_top_layout_setting).performClick();
		// The settings screen is started for a result, and its request code is kept so that back()
		// can deliver that result later.
		IntentForResult settings = shadowOf(road).getNextStartedActivityForResult();
		RoadSettingActivity setting = open(RoadSettingActivity.class, settings.intent);
		// sub() clicks the keyword row. The setting screen closes, and its started intent opens
		// the keyword screen.
		KeywordSettingActivity keywords = open(KeywordSettingActivity.class, sub(setting, R.id.road_setting_keyword_layout));
		((EditText) keywords.findViewById(R.id.road_keyword_setting_edit)).setText("追尾");
		keywords.findViewById(R.id.road_keyword_setting_add).performClick();
		// Toggles the show switch on the existing keyword row that matches the given text.
		row(keywords.findViewById(R.id.road_keyword_setting_list), "积水").findViewById(R.id.road_keyword_list_item_show)
				.performClick();

		// Back from a sub-screen starts RoadSettingActivity again, and that new instance opens the
		// next sub-screen.
		keywords.findViewById(R.id.road_keyword_setting_top_back).performClick();
		PointSettingActivity points = open(PointSettingActivity.class,
				sub(open(RoadSettingActivity.class, next(keywords)), R.id.road_setting_point_layout));
		points.findViewById(R.id.road_point_setting_top_add).performClick();
		PointAddActivity point = open(PointAddActivity.class, next(points));
		// PointAddActivity first starts the tip screen with type 2. LineAddActivity uses type 3.
		assertEquals(2, next(point).getIntExtra("type", 0));
		tap(point.findViewById(R.id.road_point_add_map), 31.29, 120.57);
		((EditText) point.findViewById(R.id.road_point_add_edit_describe)).setText("青年路");
		point.findViewById(R.id.road_point_add_top_submit).performClick();

		points = open(PointSettingActivity.class, next(point));
		points.findViewById(R.id.road_point_setting_top_back).performClick();
		LineSettingActivity lines = open(LineSettingActivity.class,
				sub(open(RoadSettingActivity.class, next(points)), R.id.road_setting_line_layout));
		lines.findViewById(R.id.road_line_setting_top_add).performClick();
		LineAddActivity line = open(LineAddActivity.class, next(lines));
		assertEquals(3, next(line).getIntExtra("type", 0));
		tap(line.findViewById(R.id.road_line_add_map), 31.31, 120.58);
		// Each tap on the route map brings up a dialog that must be confirmed before the tapped
		// point is added. Two taps give the row's "2个点".
		confirm();
		tap(line.findViewById(R.id.road_line_add_map), 31.33, 120.60);
		confirm();
		((EditText) line.findViewById(R.id.road_line_add_edit_bar)).setText("火车站");
		line.findViewById(R.id.road_line_add_top_submit).performClick();
		lines = open(LineSettingActivity.class, next(line));
		assertEquals("2个点", text(row(lines.findViewById(R.id.road_line_setting_list), 0), R.id.road_line_list_item_points));

		// Delivering the result to the road screen saves the settings. The road sets then reach
		// the server asynchronously under the key "2" for user 2.
		back(road, settings, setting);
		waitUntil(() -> server.data("account").getAsJsonObject("roadsets").has("2"));
		JsonObject set = server.data("account").getAsJsonObject("roadsets").getAsJsonObject("2");
		assertEquals("青年路", set.getAsJsonArray("roadAnchor").get(0).getAsJsonObject().get("name").getAsString());
		// The focus tab lists the reports matched by the keyword, point and route, in the order
		// checked below.
		road.findViewById(R.id.road_function_layout_focus).performClick();
		ListView list = list(road);
		waitUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("城东立交桥下两车追尾，占用一条车道", text(row(list, 0), R.id.road_list_item_content));
		assertEquals("青年路道路施工，半幅通行", text(row(list, 1), R.id.road_list_item_content));
		assertEquals("长江路隧道口积水较深，车辆慢行", text(row(list, 2), R.id.road_list_item_content));
		assertEquals("火车站北广场交通管制，出租车请从南广场上客", text(row(list, 3), R.id.road_list_item_content));
	}

	@Test
	public void hiddenAndDeletedSettingsFollowNothing() {
		// Seeds the local settings tables directly: a keyword, a point with range 500 and a
		// two-point route, each with is_show 0.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("INSERT INTO ROAD_KEYWORD (keyword, is_show) VALUES ('追尾', 0)");
		db.execSQL("INSERT INTO ROAD_POINT (longitude, latitude, describe, is_show, list_id, range) VALUES (120.57, 31.29, '青年路', 0, 0, 500)");
		db.execSQL("INSERT INTO ROAD_LINE (title, line, is_show, list_id) VALUES ('火车站', "
				+ "'[{\"latitude\":31.31,\"longitude\":120.58,\"time\":0},{\"latitude\":31.33,\"longitude\":120.6,\"time\":0}]', 0, 0)");
		db.close();
		Constant.userId = 2;
		Constant.needRoadSettingTip = false;
		RoadActivity road = open(RoadActivity.class, home());
		road.findViewById(R.id.road_top_layout_setting).performClick();
		IntentForResult settings = shadowOf(road).getNextStartedActivityForResult();
		RoadSettingActivity setting = open(RoadSettingActivity.class, settings.intent);
		setting.findViewById(R.id.road_setting_position_layout).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// Item 0 of the position dialog sets the nearby range, shown as 1公里.
		assertEquals("1公里", text(setting, R.id.road_setting_distance_range));

		KeywordSettingActivity keywords = open(KeywordSettingActivity.class, sub(setting, R.id.road_setting_keyword_layout));
		// Deleting a keyword asks for confirmation first. Route deletion below does the same.
		row(keywords.findViewById(R.id.road_keyword_setting_list), "追尾").findViewById(R.id.road_keyword_list_item_delete)
				.performClick();
		confirm();
		keywords.findViewById(R.id.road_keyword_setting_top_back).performClick();
		PointSettingActivity points = open(PointSettingActivity.class,
				sub(open(RoadSettingActivity.class, next(keywords)), R.id.road_setting_point_layout));
		// Toggles the show switch of the seeded point.
		row(points.findViewById(R.id.road_point_setting_list), 0).findViewById(R.id.road_point_list_item_show).performClick();
		points.findViewById(R.id.road_point_setting_top_back).performClick();
		LineSettingActivity lines = open(LineSettingActivity.class,
				sub(open(RoadSettingActivity.class, next(points)), R.id.road_setting_line_layout));
		row(lines.findViewById(R.id.road_line_setting_list), 0).findViewById(R.id.road_line_list_item_delete).performClick();
		confirm();
		lines.findViewById(R.id.road_line_setting_top_back).performClick();
		RoadSettingActivity counts = open(RoadSettingActivity.class, next(lines));
		// After these edits each of the three counts on the setting screen reads 0.
		assertEquals("0", text(counts, R.id.road_setting_keyword_num));
		assertEquals("0", text(counts, R.id.road_setting_point_num));
		assertEquals("0", text(counts, R.id.road_setting_line_num));

		// back on the nearby page: the smaller range lists one report, and nothing is followed
		back(road, settings, setting);
		ListView list = list(road);
		// With the smaller range, the nearby list holds one report.
		waitUntil(() -> list.getAdapter().getCount() == 1);
		road.findViewById(R.id.road_function_layout_focus).performClick();
		// With nothing followed, the focus tab shows a toast and the no_data view instead of a
		// list.
		waitUntil(() -> "你还没有设置要关注的路况".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, road.findViewById(R.id.no_data).getVisibility());
		JsonObject set = server.data("account").getAsJsonObject("roadsets").getAsJsonObject("2");
		// The point is still synced to the server, but with show 0, and the route list is empty.
		assertEquals(0, set.getAsJsonArray("roadAnchor").get(0).getAsJsonObject().get("show").getAsInt());
		assertEquals(0, set.getAsJsonArray("roadRoute").size());
	}

	/** The road item of the home grid, tapped. */
	private static Intent home() {
		// populateItems lays out the grid's children, and performItemClick needs them. Item 7 is
		// the road entry.
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.main_page_group);
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(7);
		return next(home);
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// A mismatched class name fails here, at the step that navigated wrongly, instead of later
		// on a missing view.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent next(Activity activity) {
		// Each call pops one started intent. It returns null when there is none left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps a row of the road setting screen: it opens the sub-screen and closes with RESULT_OK. */
	private static Intent sub(RoadSettingActivity setting, int rowId) {
		setting.findViewById(rowId).performClick();
		// The setting screen finishes before its sub-screen runs, so callers reopen it from the
		// sub-screen's next intent.
		assertTrue(setting.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		return next(setting);
	}

	/**
	 * Back on the road screen, which gets the first setting screen's result. (Robolectric's receiveResult
	 * cannot find its request code once the sub-screens have started RoadSettingActivity again.)
	 */
	private static void back(RoadActivity road, IntentForResult settings, RoadSettingActivity setting) {
		road.onActivityResult(settings.requestCode, shadowOf(setting).getResultCode(), null);
	}

	private static ListView list(RoadActivity road) {
		return ((PullToRefreshListView) road.findViewById(R.id.road_list)).getRefreshableView();
	}

	private static View row(ListView list, int position) {
		// Children are laid out from the adapter before reading, so the position is a child index.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	private static View row(ListView list, String keyword) {
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows are matched by their keyword_text. A missing keyword fails with an
			// AssertionError that names it.
			if (keyword.equals(text(list.getChildAt(i), R.id.keyword_text))) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + keyword);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A finger tap on the map at the given point. */
	private static void tap(MapView map, double lat, double lng) {
		// The projection needs a laid-out map, so the test waits until the map has a width.
		waitUntil(() -> map.getWidth() > 0);
		// GeoPoint takes integer microdegrees. The cast truncates toward zero, so a product that
		// lands just below a whole number loses one microdegree.
		Point p = map.getProjection().toPixels(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)), null);
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		// A down and an up at the same pixel, 50 ms apart, form a tap. Idling the main looper then
		// runs whatever the tap posted.
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the dialog that ends an upload. */
	private static void waitUntilUploaded() {
		// The upload ends when the latest dialog is a showing AlertDialog titled 上传成功. Earlier
		// progress dialogs do not match.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& "上传成功".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work that the button click posted to the main looper, such as dialog dismissal and
		// follow-up screens.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks a file from the media library for the upload. */
	private static void pick(RoadActivity road, int boxId, File file) {
		road.findViewById(boxId).performClick();
		// Item 1 of the chooser is the media library, which starts ACTION_GET_CONTENT. The result
		// answers it with the file's URI.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent picker = next(road);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadowOf(road).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
	}

	private static byte[] get(String url) throws Exception {
		// Reads everything the URL serves, so the test can compare it with the local files.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
