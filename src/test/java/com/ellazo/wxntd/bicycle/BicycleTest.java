package com.ellazo.wxntd.bicycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.widget.MyApplication;
import com.google.gson.JsonArray;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class BicycleTest extends AppTestSupport {


	@Before
	public void setUp() {
		at(31.2988611, 120.5852589);
	}

	private static void at(double lat, double lng) {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setLat(lat);
		app.setLng(lng);
	}

	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The "more" link of the list's footer. */
	private static View more(ListView list) {
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return footer.findViewById(R.id.more_id);
	}

	@Test
	public void allStationsPagedByTwentyAndNearOnesByDistance() {
		BicycleMainActivity main = Robolectric.buildActivity(BicycleMainActivity.class).setup().get();
		ListView all = (ListView) main.findViewById(R.id.ui_bike_main_first_listview);
		waitUntil(() -> rows(all) == 20);
		assertEquals(1, all.getFooterViewsCount());
		more(all).performClick();
		waitUntil(() -> rows(all) == 40);
		more(all).performClick();
		waitUntil(() -> rows(all) == 45);
		assertEquals(0, all.getFooterViewsCount());

		main.findViewById(R.id.ui_bicycle_main_distance_second).performClick();
		ListView near = (ListView) main.findViewById(R.id.ui_bike_main_three_listview);
		waitUntil(() -> rows(near) == 3);
		@SuppressWarnings("unchecked")
		java.util.Map<String, String> first = (java.util.Map<String, String>) near.getItemAtPosition(1);
		assertEquals("南大街北口", first.get("Adress"));
		assertEquals("0.11", first.get("Distance"));

		near.performItemClick(null, 1, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Bicycledetail.class.getName(), next.getComponent().getClassName());
		assertEquals("photo/0002.png", next.getStringExtra("imageUrl"));
	}

	@Test
	public void emptyPageShowsSorryPanel() {
		at(30.0, 120.0);
		BicycleMainActivity main = Robolectric.buildActivity(BicycleMainActivity.class).setup().get();
		ListView all = (ListView) main.findViewById(R.id.ui_bike_main_first_listview);
		waitUntil(() -> rows(all) == 20);
		main.findViewById(R.id.ui_bicycle_main_distance_fifth).performClick();
		View sorry = main.findViewById(R.id.ui_sorry_ten_relativelayout);
		waitUntil(() -> sorry.getVisibility() == View.VISIBLE);
	}

	@Test
	public void failedCallShowsRetryPanelThenRefreshLoads() {
		JsonArray stations = server.data("bicycle").remove("stations").getAsJsonArray();
		BicycleMainActivity main = Robolectric.buildActivity(BicycleMainActivity.class).setup().get();
		Button retry = (Button) main.findViewById(R.id.ui_show_loading_fresh_button);
		waitUntil(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals("请重新刷新...", ((TextView) main.findViewById(R.id.ui_show_loading_text)).getText().toString());

		server.data("bicycle").add("stations", stations);
		retry.performClick();
		ListView all = (ListView) main.findViewById(R.id.ui_bike_main_first_listview);
		waitUntil(() -> rows(all) == 20);
		assertEquals(View.GONE, main.findViewById(R.id.ui_show_loading_relativelayout).getVisibility());
	}

	@Test
	public void detailFindsNearestBusStopAndRoutesThere() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bicycledetail.class)
				.putExtra("Adress", "南大街北口").putExtra("Total", "36").putExtra("identifier", "0002")
				.putExtra("URL", "18").putExtra("cityId", "1").putExtra("imageUrl", "photo/0002.png")
				.putExtra("Lat", "31.299564").putExtra("Lng", "120.584438");
		Bicycledetail detail = Robolectric.buildActivity(Bicycledetail.class, intent).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.bicycle_detail_list);
		View head = list.getAdapter().getView(0, null, list);
		assertEquals("编号:0002", ((TextView) head.findViewById(R.id.bicycle_numb)).getText().toString());
		View buttons = list.getAdapter().getView(1, null, list);
		buttons.findViewById(R.id.detailded_bus).performClick();
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent bus = shadowOf(detail).getNextStartedActivity();
		assertEquals(BicycleBus.class.getName(), bus.getComponent().getClassName());
		assertEquals("文峰公园", bus.getStringExtra("station"));

		BicycleBus map = Robolectric.buildActivity(BicycleBus.class, bus).setup().get();
		waitUntil(() -> true);
		map.findViewById(R.id.bicycle_near).performClick();
		AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(choose).clickOnItem(1);
		MapView mapView = (MapView) map.findViewById(R.id.bicycle_busView);
		waitUntil(() -> {
			for (Overlay overlay : mapView.getOverlays()) {
				if (overlay instanceof TransitOverlay) {
					return true;
				}
			}
			return false;
		});

		buttons.findViewById(R.id.detailded_nearby).performClick();
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent sub = shadowOf(detail).getNextStartedActivity();
		assertEquals(BicycleSub.class.getName(), sub.getComponent().getClassName());
		assertEquals("1号线", sub.getStringExtra("line"));
		assertNotNull(Robolectric.buildActivity(BicycleSub.class, sub).setup().get());
	}

	@Test
	public void navigationDrawsDrivingRouteToStation() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bicycledetail.class)
				.putExtra("Adress", "南大街北口").putExtra("Total", "36").putExtra("identifier", "0002")
				.putExtra("imageUrl", "photo/0002.png").putExtra("Lat", "31.299564").putExtra("Lng", "120.584438");
		Bicycledetail detail = Robolectric.buildActivity(Bicycledetail.class, intent).setup().get();
		detail.findViewById(R.id.bicycle_navigation).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals("南大街北口", next.getStringExtra("Station"));
		BicycleNavigation navigation = Robolectric.buildActivity(BicycleNavigation.class, next).setup().get();
		waitUntil(() -> true);
		navigation.findViewById(R.id.bicycle_navigation_go).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		MapView mapView = (MapView) navigation.findViewById(R.id.bicycle_navigationmapView);
		waitUntil(() -> {
			for (Overlay overlay : mapView.getOverlays()) {
				if (overlay instanceof RouteOverlay) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void searchListShowsStationsAroundGivenPoint() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BicycleSearchListview.class)
				.putExtra("cityId", "1").putExtra("Lat", "31.2988611").putExtra("Lng", "120.5852589");
		BicycleSearchListview search = Robolectric.buildActivity(BicycleSearchListview.class, intent).setup().get();
		ListView list = (ListView) search.findViewById(R.id.bicycle_search_list);
		assertEquals(20, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("南大街北口", shadowOf(search).getNextStartedActivity().getStringExtra("Adress"));
	}

	@Test
	public void mapLoadsStationsAroundItsCentre() {
		Bicyclemap map = Robolectric.buildActivity(Bicyclemap.class).setup().get();
		MapView mapView = (MapView) map.findViewById(R.id.bicycle_mapView);
		waitUntil(() -> mapView.getOverlays().size() == 2);
		Bicyclemap.BicycleOverItemT stations = (Bicyclemap.BicycleOverItemT) mapView.getOverlays().get(1);
		assertEquals(20, stations.size());
		map.findViewById(R.id.bicycle_map_search).performClick();
		assertEquals("地 图", ((Button) map.findViewById(R.id.bicycle_map_search)).getText().toString());
		ListView list = (ListView) map.findViewById(R.id.bicycle_mapView_lv);
		assertEquals(20, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getCount() > 0);
	}
}
