package com.ellazo.wxntd.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusRouteDetailModel;
import com.ellazo.wxntd.bus.view.RouteSearchPoiDialog;
import com.ellazo.wxntd.util.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BusTest extends AppTestSupport {


	private static BusActivity search(String keyword) {
		BusActivity bus = Robolectric.buildActivity(BusActivity.class).setup().get();
		((EditText) bus.findViewById(R.id.bus_search_edit)).setText(keyword);
		bus.findViewById(R.id.bus_do_search).performClick();
		return bus;
	}

	private static int count(BusActivity activity, String sql) {
		Cursor cursor = new DatabaseHelper(activity).getReadableDatabase().rawQuery(sql, null);
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void stationSearchOpensItsLinesAndStoresFavourite() {
		BusActivity bus = search("南大街");
		ListView list = (ListView) bus.findViewById(R.id.bus_search_result_list_layout);
		waitUntil(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(1, count(bus, "select * from BUS_SEARCH_HISTORY where category = 1 and content = '南大街'"));

		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(bus).getNextStartedActivity();
		BusDetailActivity detail = Robolectric.buildActivity(BusDetailActivity.class, next).setup().get();
		ListView lines = (ListView) detail.findViewById(R.id.bus_detail_list_layout);
		waitUntil(() -> lines.getAdapter() != null);
		assertEquals(2, lines.getAdapter().getCount());
		assertEquals("位于工农路东侧", ((TextView) detail.findViewById(R.id.bus_detail_position_text)).getText().toString());

		detail.findViewById(R.id.bus_detail_favourite).performClick();
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count(bus, "select * from BUS_STORE where keyword = '1040' and category = 1"));

		// a line of the station lists its stations
		lines.performItemClick(null, 1, 1);
		waitUntil(() -> lines.getAdapter().getCount() == 6);
		assertEquals("2路  行车方向  下行", ((TextView) detail.findViewById(R.id.bus_detail_title)).getText().toString());
		// a station of that line lists its lines again
		lines.performItemClick(null, 3, 3);
		waitUntil(() -> "圆融广场".equals(((TextView) detail.findViewById(R.id.bus_detail_title)).getText().toString()));
	}

	@Test
	public void lineSearchFromRouteStepListsBothDirections() {
		Intent intent = new Intent().putExtra("TAG", "线路").putExtra("LineName", "1");
		BusActivity bus = Robolectric.buildActivity(BusActivity.class, intent).setup().get();
		ListView list = (ListView) bus.findViewById(R.id.bus_search_result_list_layout);
		waitUntil(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		BusDetailActivity detail = Robolectric.buildActivity(BusDetailActivity.class,
				shadowOf(bus).getNextStartedActivity()).setup().get();
		ListView stations = (ListView) detail.findViewById(R.id.bus_detail_list_layout);
		waitUntil(() -> stations.getAdapter() != null);
		assertEquals(6, stations.getAdapter().getCount());
		View first = stations.getAdapter().getView(0, null, stations);
		assertEquals("人民公园", ((TextView) first.findViewById(R.id.bus_line_detail_content_station_name)).getText().toString());
	}

	@Test
	public void noMatchAndEmptyKeywordGiveMessages() {
		BusActivity bus = search("没有这个站");
		waitUntil(() -> "没有查找到相关信息".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) bus.findViewById(R.id.bus_search_edit)).setText("  ");
		bus.findViewById(R.id.bus_do_search).performClick();
		assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transferPlansFromPickedStartAndTarget() {
		BusActivity bus = Robolectric.buildActivity(BusActivity.class).setup().get();
		bus.findViewById(R.id.bus_switch).performClick();
		((EditText) bus.findViewById(R.id.bus_start_edit)).setText("火车站");
		((EditText) bus.findViewById(R.id.bus_target_edit)).setText("圆融");
		bus.findViewById(R.id.bus_switch_search).performClick();
		pick(bus, "南通火车站");
		pick(bus, "圆融广场");
		ListView routes = (ListView) bus.findViewById(R.id.route_listview);
		waitUntil(() -> routes.getAdapter().getCount() > 0);
		assertEquals("共找到1种方案", ((TextView) bus.findViewById(R.id.bus_switch_count_text)).getText().toString());

		routes.performItemClick(null, 0, 0);
		Intent next = shadowOf(bus).getNextStartedActivity();
		BusRouteDetailModel plan = (BusRouteDetailModel) next.getSerializableExtra("BusRouteDetailActivity.key");
		assertEquals("1路→2路", plan.getTitle());
		BusRouteDetailActivity detail = Robolectric.buildActivity(BusRouteDetailActivity.class, next).setup().get();
		LinearLayout body = (LinearLayout) detail.findViewById(R.id.body_layout);
		assertEquals(5, body.getChildCount());
		assertEquals("到达终点圆融广场", ((TextView) body.getChildAt(4).findViewById(R.id.bus_route_detail_text)).getText().toString());
		assertEquals("1路→2路", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
		body.getChildAt(3).performClick();
		Intent line = shadowOf(detail).getNextStartedActivity();
		assertEquals("2", line.getStringExtra("LineName"));
	}

	private static void pick(BusActivity bus, String name) {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RouteSearchPoiDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.poi_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.poi_name)).getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no place " + name);
	}

	@Test
	public void favouriteLineListedThenRemoved() {
		BusActivity bus = search("5");
		ListView list = (ListView) bus.findViewById(R.id.bus_search_result_list_layout);
		bus.findViewById(R.id.bus_line).performClick();
		((EditText) bus.findViewById(R.id.bus_search_edit)).setText("5");
		bus.findViewById(R.id.bus_do_search).performClick();
		waitUntil(() -> list.getVisibility() == View.VISIBLE);
		list.performItemClick(null, 0, 0);
		BusDetailActivity detail = Robolectric.buildActivity(BusDetailActivity.class,
				shadowOf(bus).getNextStartedActivity()).setup().get();
		waitUntil(() -> ((ListView) detail.findViewById(R.id.bus_detail_list_layout)).getAdapter() != null);
		detail.findViewById(R.id.bus_detail_favourite).performClick();

		bus.findViewById(R.id.bus_store).performClick();
		LinearLayout lines = (LinearLayout) bus.findViewById(R.id.bus_listview_line);
		assertEquals(2, lines.getChildCount());
		assertTrue(((TextView) lines.getChildAt(1).findViewById(R.id.title_text)).getText().toString().startsWith("5路"));

		// the favourite opens its stations
		lines.getChildAt(1).performClick();
		BusDetailActivity stored = Robolectric.buildActivity(BusDetailActivity.class,
				shadowOf(bus).getNextStartedActivity()).setup().get();
		ListView stations = (ListView) stored.findViewById(R.id.bus_detail_list_layout);
		waitUntil(() -> stations.getAdapter() != null);
		assertEquals(4, stations.getAdapter().getCount());

		lines.getChildAt(1).performLongClick();
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		assertEquals(0, count(bus, "select * from BUS_STORE"));
		assertEquals("您没有收藏任何线路",
				((TextView) lines.getChildAt(1).findViewById(R.id.title_text)).getText().toString());
		assertFalse(lines.getChildCount() > 2);
	}
}
