package com.ellazo.wxntd.jhqf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * 江海清风 (home item 3): each button opens its section, a list of its own channel's news with ads, "更多",
 * pull-to-refresh, and the article in NewsContentActivity.
 */
@RunWith(AppTestRunner.class)
public class JhqfTest extends AppTestSupport {

	/** Taps a home-grid item and builds the screen it opens. */
	public static Activity section(int homeItem) throws Exception {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, homeItem, homeItem);
		return start(shadowOf(home).getNextStartedActivity());
	}

	/** Taps a button of a section and builds the screen it starts. */
	public static Activity open(Activity section, int button) throws Exception {
		section.findViewById(button).performClick();
		return start(shadowOf(section).getNextStartedActivity());
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	private static JsonObject first(String key, String channelId) {
		for (JsonElement element : server.data("civic").getAsJsonArray(key)) {
			if (element.getAsJsonObject().get("channelId").getAsString().equals(channelId)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	private static NewsModel row(ListView list, int position) {
		return (NewsModel) list.getAdapter().getItem(position);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A section screen shows its channel (22 news on the server, an ad on each page): page 1, "更多" to page 2,
	 * the article and the ad opened in NewsContentActivity, and a pull down back to page 1.
	 */
	public static void checkChannelList(Activity screen, String channelId) {
		assertEquals(first("channels", channelId).get("title").getAsString(),
				((TextView) screen.findViewById(R.id.middle_text)).getText().toString());
		PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.jhxflist);
		ListView list = pull.getRefreshableView();
		waitUntil(() -> list.getAdapter().getCount() == 22); // 20 news, the ad at pos 3, "更多"
		JsonObject news = first("channelNews", channelId);
		assertEquals(news.get("title").getAsString(), row(list, 0).getTitleString());
		assertEquals(NewsModel.TYPE_AD, row(list, 2).getType());
		list.performItemClick(null, 21, 21);
		waitUntil(() -> list.getAdapter().getCount() == 24); // page 2: 2 news, its ad at pos 2
		assertEquals(NewsModel.TYPE_AD, row(list, 22).getType());

		list.performItemClick(null, 0, 0);
		Intent article = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(news.get("newsId").getAsString(), article.getStringExtra("newsId"));
		assertEquals(22, ((ArrayList<?>) article.getSerializableExtra("NewsModelArrayList")).size());
		list.performItemClick(null, 2, 2);
		assertEquals(first("ads", channelId).get("linkUrl").getAsString(),
				shadowOf(screen).getNextStartedActivity().getStringExtra("linkUrl"));

		list.setSelection(0);
		touch(pull, MotionEvent.ACTION_DOWN, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 100);
		touch(pull, MotionEvent.ACTION_MOVE, 400);
		touch(pull, MotionEvent.ACTION_UP, 400);
		waitUntil(() -> list.getAdapter().getCount() == 22);
	}

	/**
	 * An ad placed before its page's first row or past its last one stays within its page: pos 0 on page 1
	 * heads the list, pos 5 on page 2 (2 news) follows that page's last news.
	 */
	@Test
	public void adsPlacedOutsideTheirPageStayWithinIt() throws Exception {
		for (JsonElement ad : server.data("civic").getAsJsonArray("ads")) {
			ad.getAsJsonObject().addProperty("pos", ad.getAsJsonObject().get("page").getAsInt() == 1 ? "0" : "5");
		}
		Activity jhqf = section(3);
		Activity jhxf = section(4);
		Activity[] screens = { open(jhqf, R.id.jhqf_lzzx), open(jhqf, R.id.jhqf_mxzl), open(jhqf, R.id.jhqf_ajbg),
				open(jhqf, R.id.jhqf_lzxg), open(jhqf, R.id.jhqf_lzwp), open(jhqf, R.id.jhqf_fyzz),
				open(jhxf, R.id.btn_jhxf_people_line), open(jhxf, R.id.btn_jhxf_activity_video) };
		for (Activity screen : screens) {
			ListView list = ((PullToRefreshListView) screen.findViewById(R.id.jhxflist)).getRefreshableView();
			waitUntil(() -> list.getAdapter().getCount() == 22);
			assertEquals(NewsModel.TYPE_AD, row(list, 0).getType());
			list.performItemClick(null, 21, 21);
			waitUntil(() -> list.getAdapter().getCount() == 24);
			assertEquals(NewsModel.TYPE_AD, row(list, 23).getType());
		}
	}

	@Test
	public void everySectionListsItsOwnChannel() throws Exception {
		Activity home = section(3);
		assertEquals(JhqfHomeActivity.class, home.getClass());
		int[] buttons = { R.id.jhqf_lzzx, R.id.jhqf_mxzl, R.id.jhqf_ajbg, R.id.jhqf_lzxg, R.id.jhqf_lzwp, R.id.jhqf_fyzz };
		for (int i = 0; i < buttons.length; i++) {
			checkChannelList(open(home, buttons[i]), String.valueOf(i + 1));
		}
	}

	@Test
	public void emptyChannelShowsNoData() throws Exception {
		JsonArray news = server.data("civic").getAsJsonArray("channelNews");
		for (int i = news.size() - 1; i >= 0; i--) {
			if (news.get(i).getAsJsonObject().get("channelId").getAsString().equals("6")) {
				news.remove(i);
			}
		}
		Activity fyzz = open(section(3), R.id.jhqf_fyzz);
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((PullToRefreshListView) fyzz.findViewById(R.id.jhxflist)).getRefreshableView().getAdapter().getCount());
	}
}
