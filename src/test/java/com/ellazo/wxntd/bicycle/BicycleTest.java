/*
 * Drives the bicycle screens through Robolectric, from the home grid through the station list, the
 * map, a station's detail, and the bus, subway and driving routes from it. Data comes from the
 * local test server that AppTestSupport exposes as server. setUp places the device before any
 * screen is built. next() then builds each following screen from the intent the previous one
 * started, so the chain follows real navigation. Loads that finish later are awaited with
 * waitUntil polls on row counts, visibility or map overlays. Row counts are read through the
 * wrapped adapter, so footer links are not counted.
 */
package com.ellazo.wxntd.bicycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.BusActivity;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.util.widget.MyApplication;
import com.google.gson.JsonArray;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home item 8 自行车: stations by distance, the map, a station's detail and the routes from it. */
@RunWith(AppTestRunner.class)
public class BicycleTest extends AppTestSupport {

	@Before
	public void setUp() {
		// Runs before any screen exists, so the first station query already uses this position; a
		// test that needs another one calls at() again before opening the bicycle screen.
		at(31.2988611, 120.5852589);
	}

	/** The device's position, as the location client reports it to the application. */
	private static void at(double lat, double lng) {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Both coordinates go onto the application object, which is where the code under test
		// reads the device's position from.
		app.setLat(lat);
		app.setLng(lng);
	}

	private static <T extends Activity> T next(Activity from, Class<T> page) {
		// Takes one started intent off the from screen's queue, so each click is matched by
		// exactly one call; if nothing was started the intent is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), intent.getComponent().getClassName());
		// The page is built from that same intent, so the extras the caller put in reach the new
		// screen.
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	private static BicycleMainActivity openBicycle() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, 8, 8);
		return next(home, BicycleMainActivity.class);
	}

	private static int rows(ListView list) {
		// Counts only the wrapped adapter's rows, leaving out the footer link. Returns 0 until the
		// first load has set an adapter, so waitUntil can poll it from the start.
		return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The "more" link of the list's footer. */
	private static View more(ListView list) {
		// The footer is the adapter's last position. For footer positions a HeaderViewListAdapter
		// returns the attached footer view itself, so a click on the found link reaches the list's
		// own handler.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return footer.findViewById(R.id.more_id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant and the meta state is 0. Dispatching
		// straight to the view lets the MapView's own touch handling see the gesture without a
		// real window.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static Overlay waitForOverlay(MapView map, Class<? extends Overlay> type) {
		waitUntil(() -> map.getOverlays().stream().anyMatch(type::isInstance));
		// The get() cannot fail, because the wait above has seen at least one overlay of this
		// type; when there are several, the first in overlay order is returned.
		return map.getOverlays().stream().filter(type::isInstance).findFirst().get();
	}

	/** Picks a way in the route screen's 驾车/公交/步行 dialog. */
	private static void route(Activity screen, int button, int way) {
		screen.findViewById(button).performClick();
		// The button is expected to show an AlertDialog, so the latest dialog is that one. The way
		// index follows the dialog's order: 1 gives a transit overlay and 0 or 2 a route overlay
		// in the tests below.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(way);
	}

	@Test
	public void stationsListedByDistanceTwentyAPage() {
		BicycleMainActivity main = openBicycle();
		ListView all = (ListView) main.findViewById(R.id.ui_bike_main_first_listview);
		// 45 stations are paged 20 at a time: 20, then 40, then 45 after the short last page.
		waitUntil(() -> rows(all) == 20);
		more(all).performClick();
		waitUntil(() -> rows(all) == 40);
		more(all).performClick();
		waitUntil(() -> rows(all) == 45);
		// The footer is dropped once a page comes back with fewer than 20 rows, so no further
		// "more" can be clicked.
		assertEquals(0, all.getFooterViewsCount());

		main.findViewById(R.id.ui_bicycle_main_distance_second).performClick();
		ListView near = (ListView) main.findViewById(R.id.ui_bike_main_three_listview);
		waitUntil(() -> rows(near) == 3);
		@SuppressWarnings("unchecked")
		Map<String, String> first = (Map<String, String>) near.getItemAtPosition(1);
		assertEquals("南大街北口", first.get("Adress"));
		assertEquals("0.11", first.get("Distance"));
		near.performItemClick(null, 1, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(Bicycledetail.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the station's image path; the detail screen loads its picture
		// from it.
		assertEquals("photo/0002.png", detail.getStringExtra("imageUrl"));
	}

	@Test
	public void emptyPageShowsSorryPanel() {
		// At this position the full list still fills a first page of 20, but the fifth distance
		// filter finds no station.
		at(30.0, 120.0);
		BicycleMainActivity main = openBicycle();
		ListView all = (ListView) main.findViewById(R.id.ui_bike_main_first_listview);
		waitUntil(() -> rows(all) == 20);
		main.findViewById(R.id.ui_bicycle_main_distance_fifth).performClick();
		View sorry = main.findViewById(R.id.ui_sorry_ten_relativelayout);
		waitUntil(() -> sorry.getVisibility() == View.VISIBLE);
	}

	@Test
	public void failedCallShowsRetryPanelThenRefreshLoads() {
		// remove() returns the removed array, which is kept so it can be put back before the
		// retry.
		JsonArray stations = server.data("bicycle").remove("stations").getAsJsonArray();
		BicycleMainActivity main = openBicycle();
		Button retry = (Button) main.findViewById(R.id.ui_show_loading_fresh_button);
		waitUntil(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals("请重新刷新...", text(main, R.id.ui_show_loading_text));

		// Restoring the data before the click lets the same screen load normally, which proves
		// that the refresh button repeats the call.
		server.data("bicycle").add("stations", stations);
		retry.performClick();
		ListView all = (ListView) main.findViewById(R.id.ui_bike_main_first_listview);
		waitUntil(() -> rows(all) == 20);
		// A successful load hides the whole loading panel, not only its retry button.
		assertEquals(View.GONE, main.findViewById(R.id.ui_show_loading_relativelayout).getVisibility());
	}

	@Test
	public void mapReloadsAroundDraggedCentreAndOpensTappedStation() {
		BicycleMainActivity main = openBicycle();
		main.findViewById(R.id.ui_bicycle_main_change_city_button).performClick();
		Bicyclemap map = next(main, Bicyclemap.class);
		MapView mapView = (MapView) map.findViewById(R.id.bicycle_mapView);
		// The first marker overlay holds one page of 20 stations around the starting position.
		Bicyclemap.BicycleOverItemT around = (Bicyclemap.BicycleOverItemT) waitForOverlay(mapView, Bicyclemap.BicycleOverItemT.class);
		assertEquals(20, around.size());

		float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
		// Down, a 150 px move to the left, then up is one drag; the screen reloads stations around
		// the new centre once the drag ends.
		touch(mapView, MotionEvent.ACTION_DOWN, x, y);
		touch(mapView, MotionEvent.ACTION_MOVE, x - 150, y);
		touch(mapView, MotionEvent.ACTION_UP, x - 150, y);
		// The wait passes only after the old overlay is replaced and the count is back to two, so
		// the new marker overlay is the one at index 1.
		waitUntil(() -> !mapView.getOverlays().contains(around) && mapView.getOverlays().size() == 2);
		Bicyclemap.BicycleOverItemT moved = (Bicyclemap.BicycleOverItemT) mapView.getOverlays().get(1);
		GeoPoint nearest = moved.getItem(0).getPoint();
		// Its nearest station differs in longitude from the old one, which shows the reload used
		// the moved centre and not the device position.
		assertNotEquals(around.getItem(0).getPoint().getLongitudeE6(), nearest.getLongitudeE6());

		// a tap on a marker opens its bubble, the bubble the station
		Point p = mapView.getProjection().toPixels(nearest, null);
		// The tap lands two pixels above the projected point of the nearest marker, not exactly on
		// that point.
		touch(mapView, MotionEvent.ACTION_DOWN, p.x, p.y - 2);
		touch(mapView, MotionEvent.ACTION_UP, p.x, p.y - 2);
		String bubble = text(map, R.id.bicycle_notice_address);
		map.findViewById(R.id.bicycle_pop_layout).performClick();
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(Bicycledetail.class.getName(), detail.getComponent().getClassName());
		// The bubble shows the address with a "位置：" prefix; the station it opens carries the bare
		// address.
		assertEquals(bubble, "位置：" + detail.getStringExtra("Adress"));

		map.findViewById(R.id.bicycle_map_search).performClick();
		// The search button toggles to a list and relabels itself "地 图" so it can switch back to
		// the map.
		assertEquals("地 图", text(map, R.id.bicycle_map_search));
		// The list shows exactly the stations that the current marker overlay holds.
		assertEquals(moved.size(), ((ListView) map.findViewById(R.id.bicycle_mapView_lv)).getAdapter().getCount());
	}

	private static Bicycledetail detail() {
		// These are the extras that the list would pass to the detail screen; all values are
		// strings, including the counts and the coordinates.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bicycledetail.class)
				.putExtra("Adress", "南大街北口").putExtra("Total", "36").putExtra("identifier", "0002")
				.putExtra("URL", "18").putExtra("cityId", "1").putExtra("imageUrl", "photo/0002.png")
				.putExtra("Lat", "31.299564").putExtra("Lng", "120.584438");
		return Robolectric.buildActivity(Bicycledetail.class, intent).setup().get();
	}

	@Test
	public void detailShowsStationAndRoutesToNearestBusStopAndSubway() {
		Bicycledetail detail = detail();
		ListView list = (ListView) detail.findViewById(R.id.bicycle_detail_list);
		View head = list.getAdapter().getView(0, null, list);
		assertEquals("车辆总数:36", ((TextView) head.findViewById(R.id.bicycle_borrow)).getText().toString());
		assertEquals("编号:0002", ((TextView) head.findViewById(R.id.bicycle_numb)).getText().toString());
		// The image arrives after a load, so the test waits for the background instead of checking
		// it at once.
		waitUntil(() -> head.findViewById(R.id.bicycle_detail_image).getBackground() != null);

		// Row 1 of the detail list holds the route buttons; this view stays usable after other
		// screens are built.
		View buttons = list.getAdapter().getView(1, null, list);
		buttons.findViewById(R.id.detailded_bus).performClick();
		// The bus screen starts only after the nearest stop is found, so the test polls with peek,
		// which leaves the intent queued for next().
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		BicycleBus bus = next(detail, BicycleBus.class);
		// the stop's bubble opens the station search for it
		MapView busMap = (MapView) bus.findViewById(R.id.bicycle_busView);
		// The nearest stop is shown at the map's centre, so a tap just above the centre opens its
		// bubble.
		touch(busMap, MotionEvent.ACTION_DOWN, busMap.getWidth() / 2f, busMap.getHeight() / 2f - 2);
		touch(busMap, MotionEvent.ACTION_UP, busMap.getWidth() / 2f, busMap.getHeight() / 2f - 2);
		assertEquals("站名:文峰公园 ", text(bus, R.id.bicycle_notice_address));
		bus.findViewById(R.id.show_relativelayout).performClick();
		BusActivity stop = next(bus, BusActivity.class);
		ListView stations = (ListView) stop.findViewById(R.id.bus_search_result_list_layout);
		waitUntil(() -> stations.getVisibility() == View.VISIBLE);
		// The bubble hands the stop's name to the station search, which finds two stations.
		assertEquals(2, stations.getAdapter().getCount());
		// Way 1 picks the transit plan, which draws a TransitOverlay.
		route(bus, R.id.bicycle_near, 1);
		waitForOverlay(busMap, TransitOverlay.class);

		buttons.findViewById(R.id.detailded_nearby).performClick();
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		BicycleSub sub = next(detail, BicycleSub.class);
		// Way 2 on the subway screen draws a plain RouteOverlay.
		route(sub, R.id.bicycle_near, 2);
		waitForOverlay((MapView) sub.findViewById(R.id.bicycle_subView), RouteOverlay.class);
	}

	@Test
	public void navigationDrawsDrivingRouteToStation() {
		Bicycledetail detail = detail();
		detail.findViewById(R.id.bicycle_navigation).performClick();
		BicycleNavigation navigation = next(detail, BicycleNavigation.class);
		// Way 0 asks for a driving route, which is drawn as a RouteOverlay.
		route(navigation, R.id.bicycle_navigation_go, 0);
		waitForOverlay((MapView) navigation.findViewById(R.id.bicycle_navigationmapView), RouteOverlay.class);
	}

	@Test
	public void searchListShowsStationsAroundGivenPoint() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BicycleSearchListview.class)
				.putExtra("cityId", "1").putExtra("Lat", "31.2988611").putExtra("Lng", "120.5852589");
		BicycleSearchListview search = Robolectric.buildActivity(BicycleSearchListview.class, intent).setup().get();
		ListView list = (ListView) search.findViewById(R.id.bicycle_search_list);
		// This list has no header or footer, so the raw adapter count of 20 is one full page.
		assertEquals(20, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		// Row 0 is the nearest station and opens its detail with that station's address.
		assertEquals("南大街北口", shadowOf(search).getNextStartedActivity().getStringExtra("Adress"));
	}
}
