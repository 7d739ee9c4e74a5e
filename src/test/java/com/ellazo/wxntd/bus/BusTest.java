/*
 * Drives the bus screens from home grid item 6: station and line searches, the search history, the
 * detail screen that switches between a station's lines and a line's stations, transfer plans
 * built from place-picking dialogs, and favourites kept in the app database. Some tests overwrite
 * the server's "bus" data to force empty results. next() consumes one started intent per call, and
 * each following screen is built from it. Many waits compare adapter instances, because each load
 * or refresh sets a new adapter; the waits pass once a load has finished, even when the row count
 * stays the same.
 */
package com.ellazo.wxntd.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.view.RouteSearchPoiDialog;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home item 6 公交: station and line search, transfer plans, favourites, the detail screens. */
@RunWith(AppTestRunner.class)
public class BusTest extends AppTestSupport {

	/** Builds the screen that the last startActivity of from opened. */
	private static <T extends Activity> T next(Activity from, Class<T> page) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), intent.getComponent().getClassName());
		// The screen gets the exact intent that was started, so the extras chosen by the caller,
		// such as search keywords, reach it.
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	private static BusActivity openBus() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, 6, 6);
		return next(home, BusActivity.class);
	}

	private static ListView search(BusActivity bus, String keyword) {
		((EditText) bus.findViewById(R.id.bus_search_edit)).setText(keyword);
		bus.findViewById(R.id.bus_do_search).performClick();
		// The same result list serves station and line searches; the mode is set earlier by the
		// bus_line button.
		return (ListView) bus.findViewById(R.id.bus_search_result_list_layout);
	}

	private static ListView shown(ListView list) {
		// Waits for the list to be visible and for its adapter to be set, so the caller can read
		// rows right after it returns.
		waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		return list;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		// Searching from the decor view lets the same lookup serve whole screens and single list
		// rows.
		return text(activity.getWindow().getDecorView(), id);
	}

	private static int count(Activity activity, String sql) {
		// Counts the rows the query returns, so the SQL should select rows and not a COUNT(*)
		// value; the cursor is closed before the count is returned.
		Cursor cursor = new DatabaseHelper(activity).getReadableDatabase().rawQuery(sql, null);
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void stationSearchListsStationsAndOpensTheirLines() {
		BusActivity bus = openBus();
		ListView list = shown(search(bus, "南大街"));
		// Two stations match the keyword.
		assertEquals(2, list.getAdapter().getCount());
		// the keyword went into the history; picking it there searches again
		bus.findViewById(R.id.bus_search_history).performClick();
		AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
		// The history dialog lists the last keyword first.
		assertEquals("南大街", history.getListView().getAdapter().getItem(0));
		ListAdapter before = list.getAdapter();
		shadowOf(history).clickOnItem(0);
		// Picking the same keyword gives the same rows, so only a new adapter instance shows that
		// the search ran again.
		waitUntil(() -> list.getAdapter() != before);

		list.performItemClick(null, 0, 0);
		BusDetailActivity detail = next(bus, BusDetailActivity.class);
		ListView lines = (ListView) detail.findViewById(R.id.bus_detail_list_layout);
		waitUntil(() -> lines.getAdapter() != null);
		// The station's detail lists its two lines, and the position text comes from the station's
		// data.
		assertEquals(2, lines.getAdapter().getCount());
		assertEquals("位于工农路东侧", text(detail, R.id.bus_detail_position_text));
		// a line of the station lists its stations, a station of that line its lines
		lines.performItemClick(null, 1, 1);
		// Tapping row 1 switches the same list to that line's six stations, and the title names
		// the line and its direction.
		waitUntil(() -> lines.getAdapter().getCount() == 6);
		assertEquals("2路  行车方向  下行", text(detail, R.id.bus_detail_title));
		lines.performItemClick(null, 3, 3);
		// A station row of that line switches the list back to a station, with the station name as
		// the title.
		waitUntil(() -> "圆融广场".equals(text(detail, R.id.bus_detail_title)));
		// each load, a refresh too, lists only its own rows
		ListAdapter shownLines = lines.getAdapter();
		detail.findViewById(R.id.bus_detail_top_refresh).performClick();
		waitUntil(() -> lines.getAdapter() != shownLines);
		// After the refresh the list holds one row, the lines of the station last shown.
		assertEquals(1, lines.getAdapter().getCount());
		// a reload that finds nothing shows the empty result, leaving no old row to tap
		server.data("bus").add("lines", new JsonArray());
		detail.findViewById(R.id.bus_detail_top_refresh).performClick();
		waitUntil(() -> "暂无可用数据".equals(ShadowToast.getTextOfLatestToast()));
		// The list is emptied, not left on the old rows, when the empty toast appears.
		assertEquals(0, lines.getAdapter().getCount());
	}

	/** A line whose load finds nothing leaves the station's mode, so a refresh reloads the station. */
	@Test
	public void refreshAfterAnEmptyLineLoadReloadsTheStation() {
		BusActivity bus = openBus();
		shown(search(bus, "南大街")).performItemClick(null, 0, 0);
		BusDetailActivity detail = next(bus, BusDetailActivity.class);
		ListView lines = (ListView) detail.findViewById(R.id.bus_detail_list_layout);
		waitUntil(() -> lines.getAdapter() != null);
		// deepCopy keeps the original lines, because the add below replaces the member.
		JsonArray saved = server.data("bus").getAsJsonArray("lines").deepCopy();
		server.data("bus").add("lines", new JsonArray());
		lines.performItemClick(null, 1, 1);
		waitUntil(() -> "暂无可用数据".equals(ShadowToast.getTextOfLatestToast()));
		server.data("bus").add("lines", saved);
		ListAdapter empty = lines.getAdapter();
		detail.findViewById(R.id.bus_detail_top_refresh).performClick();
		waitUntil(() -> lines.getAdapter() != empty);
		// Two rows are the station's lines, so the refresh went back to the station and not to the
		// failed line.
		assertEquals(2, lines.getAdapter().getCount());
	}

	@Test
	public void lineSearchListsBothDirectionsAndTheirStations() {
		BusActivity bus = openBus();
		bus.findViewById(R.id.bus_line).performClick();
		ListView list = shown(search(bus, "1"));
		// Line "1" is listed once per direction.
		assertEquals(2, list.getAdapter().getCount());
		View back = list.getAdapter().getView(1, null, list);
		// Row 1 is the return direction, whose text names its two terminals in that order.
		assertEquals("人民公园—南通火车站", text(back, R.id.bus_search_line_result_list_posotion_text));
		list.performItemClick(null, 1, 1);
		BusDetailActivity detail = next(bus, BusDetailActivity.class);
		ListView stations = (ListView) detail.findViewById(R.id.bus_detail_list_layout);
		waitUntil(() -> stations.getAdapter() != null);
		// The chosen direction lists six stations, starting at its first terminal.
		assertEquals(6, stations.getAdapter().getCount());
		View first = stations.getAdapter().getView(0, null, stations);
		assertEquals("人民公园", text(first, R.id.bus_line_detail_content_station_name));
	}

	@Test
	public void emptyKeywordNoMatchAndNoHistoryGiveMessages() {
		BusActivity bus = openBus();
		search(bus, "  ");
		// A keyword of spaces is rejected before any call, so the toast is read without waiting.
		assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
		search(bus, "没有这个站");
		// A search with no match answers later, through an async toast.
		waitUntil(() -> "没有查找到相关信息".equals(ShadowToast.getTextOfLatestToast()));
		bus.findViewById(R.id.bus_line).performClick();
		bus.findViewById(R.id.bus_search_history).performClick();
		// This test has made no line search, so the history is empty in line mode.
		assertEquals("没有历史搜索记录", ShadowToast.getTextOfLatestToast());
	}

	private static void pick(String name) {
		// Both the type and isShowing are checked, so the start dialog is not taken for the target
		// one; each pick waits for its own dialog.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RouteSearchPoiDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.poi_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are matched by the poi_name text and the first match is clicked; the loop
			// returns at once so only one row is chosen.
			if (name.equals(text(list.getAdapter().getView(i, null, list), R.id.poi_name))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Fails the test when the dialog offers no place with that name.
		throw new AssertionError("no place " + name);
	}

	private static void transfer(BusActivity bus, String start, String target) {
		((EditText) bus.findViewById(R.id.bus_start_edit)).setText(start);
		((EditText) bus.findViewById(R.id.bus_target_edit)).setText(target);
		// The search button reads both fields; each field then opens a place dialog, start first,
		// which pick() answers in that order.
		bus.findViewById(R.id.bus_switch_search).performClick();
	}

	@Test
	public void transferPlansFromPickedPlacesOpenTheirSteps() {
		BusActivity bus = openBus();
		// bus_switch turns the screen to transfer mode before the fields are filled.
		bus.findViewById(R.id.bus_switch).performClick();
		transfer(bus, "火车站", "圆融");
		pick("南通火车站");
		pick("圆融广场");
		ListView routes = (ListView) bus.findViewById(R.id.route_listview);
		waitUntil(() -> routes.getAdapter().getCount() > 0);
		// One plan is found between the two picked places.
		assertEquals("共找到1种方案", text(bus, R.id.bus_switch_count_text));

		routes.performItemClick(null, 0, 0);
		BusRouteDetailActivity detail = next(bus, BusRouteDetailActivity.class);
		// The title joins the plan's lines with an arrow.
		assertEquals("1路→2路", text(detail, R.id.title_text));
		LinearLayout body = (LinearLayout) detail.findViewById(R.id.body_layout);
		// The body holds five step views; the last one names the destination.
		assertEquals(5, body.getChildCount());
		assertEquals("到达终点圆融广场", text(body.getChildAt(4), R.id.bus_route_detail_text));
		detail.findViewById(R.id.share_route_button).performClick();
		String sms = shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body");
		// The share button starts an intent whose sms_body describes the route from the first
		// boarding.
		assertTrue(sms, sms.startsWith("从南通火车站到圆融广场可以这么去：在南通火车站乘坐1路"));
		// a ride step opens the line search for its line
		body.getChildAt(3).performClick();
		BusActivity line = next(detail, BusActivity.class);
		ListView list = shown((ListView) line.findViewById(R.id.bus_search_result_list_layout));
		assertEquals("2", ((EditText) line.findViewById(R.id.bus_search_edit)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void transferWithoutStartOrWithUnknownPlaceGivesMessages() {
		BusActivity bus = openBus();
		bus.findViewById(R.id.bus_switch).performClick();
		transfer(bus, "", "圆融");
		// An empty start is reported without any place dialog.
		waitUntil(() -> "请输入起点".equals(ShadowToast.getTextOfLatestToast()));
		transfer(bus, "没有这个地方", "圆融");
		// A start with no matching place is reported before any dialog for the target.
		waitUntil(() -> "起点搜索结果为空，建议重新设定".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void favouritesStoredListedOpenedAndRemoved() {
		BusActivity bus = openBus();
		shown(search(bus, "南大街")).performItemClick(null, 0, 0);
		BusDetailActivity station = next(bus, BusDetailActivity.class);
		// The favourite star stores the shown station in the database at once.
		station.findViewById(R.id.bus_detail_favourite).performClick();
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		bus.findViewById(R.id.bus_line).performClick();
		shown(search(bus, "5")).performItemClick(null, 0, 0);
		// The first row for line "5" is stored as well, giving one station and one line.
		next(bus, BusDetailActivity.class).findViewById(R.id.bus_detail_favourite).performClick();

		bus.findViewById(R.id.bus_store).performClick();
		LinearLayout stops = (LinearLayout) bus.findViewById(R.id.bus_listview_stop);
		LinearLayout lines = (LinearLayout) bus.findViewById(R.id.bus_listview_line);
		// Child 0 of each favourites layout is not an entry; the first favourite is child 1.
		assertEquals("南大街", text(stops.getChildAt(1), R.id.title_text));
		assertEquals("5路  南通开发区—任港路", text(lines.getChildAt(1), R.id.title_text));
		// each favourite opens its lines or stations
		lines.getChildAt(1).performClick();
		ListView stations = (ListView) next(bus, BusDetailActivity.class).findViewById(R.id.bus_detail_list_layout);
		stops.getChildAt(1).performClick();
		BusDetailActivity stored = next(bus, BusDetailActivity.class);
		ListView storedLines = (ListView) stored.findViewById(R.id.bus_detail_list_layout);
		waitUntil(() -> stations.getAdapter() != null && storedLines.getAdapter() != null);
		// The stored line opens its four stations and the stored station its two lines.
		assertEquals(4, stations.getAdapter().getCount());
		assertEquals(2, storedLines.getAdapter().getCount());

		// the detail's star takes the station off, a long press on the list the line
		stored.findViewById(R.id.bus_detail_favourite).performClick();
		assertEquals("已删除收藏", ShadowToast.getTextOfLatestToast());
		// After the station is deleted one row with category 2 remains, the line.
		assertEquals(1, count(bus, "select * from BUS_STORE where category = 2"));
		lines.getChildAt(1).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// Item 0 of the long-press dialog deletes the line, which leaves the table empty.
		assertEquals(0, count(bus, "select * from BUS_STORE"));
		// With no line left, the layout's child 1 shows the placeholder text.
		assertEquals("您没有收藏任何线路", text(lines.getChildAt(1), R.id.title_text));
	}
}
