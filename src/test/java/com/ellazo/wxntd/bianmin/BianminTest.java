/*
 * Robolectric tests of the 便民查询 screens, reached from home grid position 13, against the server's
 * "civic" data. openFromHome builds BmListActivity from the started intent and waits for four
 * channel tabs and 22 rows. The tests cover paging with the 更多 row, and opening an article with
 * its row list, font size and share text. They also cover greying read rows on return, an ad
 * placed on page 2, and an empty channel.
 */
package com.ellazo.wxntd.bianmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.um.UMShareUtil;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * 便民查询 (home item 13): channel tabs, each channel's news with its ads and "更多", and the article pages.
 */
@RunWith(AppTestRunner.class)
public class BianminTest extends AppTestSupport {

	private BmListActivity list;
	private RadioGroup tabs;
	private ListView rows;

	private void openFromHome() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, 13, 13);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(BmListActivity.class.getName(), next.getComponent().getClassName());
		list = Robolectric.buildActivity(BmListActivity.class, next).setup().get();
		tabs = (RadioGroup) list.findViewById(R.id.water_tab_content);
		rows = (ListView) list.findViewById(R.id.water_news_list_news_list);
		waitUntil(() -> tabs.getChildCount() == 4 && rows.getAdapter().getCount() == 22); // 20 news, an ad, "更多"
	}

	/**
	 * Title colour of a newly built row, used to tell read rows from unread ones.
	 */
	private int titleColour(int position) {
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.news_news_list_item_title))
				.getCurrentTextColor();
	}

	@Test
	public void channelNewsPagesArticlesAndReadRows() throws Exception {
		openFromHome();
		assertEquals("水电气", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals(NewsModel.TYPE_AD, ((NewsModel) rows.getAdapter().getItem(3)).getType());
		// Position 21, the last row, is 更多; tapping it loads page 2.
		rows.performItemClick(null, 21, 21);
		waitUntil(() -> rows.getAdapter().getCount() == 23); // page 2: the last 2 news, no "更多"

		// Starting at size 3, one zoom-in reaches the largest size, 4, which the toast and the
		// saved preference both confirm.
		Constant.NEWS_CONTENT_FONT_SIZE = 3;
		rows.performItemClick(null, 0, 0);
		// The article screen is started for a result, with the channel name and a list of 22
		// models as extras.
		Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals("水电气", opened.getStringExtra("channelName"));
		assertEquals(22, ((ArrayList<?>) opened.getSerializableExtra("NewsModelArrayList")).size());
		BmContentActivity content = Robolectric.buildActivity(BmContentActivity.class, opened).setup().get();
		assertEquals("水电气", ((TextView) content.findViewById(R.id.middle_text)).getText().toString());
		// The right button shows the tools bar.
		content.getRightBtn().performClick();
		assertEquals(View.VISIBLE, content.findViewById(R.id.water_news_content_tools).getVisibility());
		content.findViewById(R.id.content_zoom_big).performClick();
		assertEquals("字体已经最大", ShadowToast.getTextOfLatestToast());
		assertEquals(4, StaticMethod.getSharedPreferences(content).getInt("newsContentFontSize", 0));
		((ViewPager) content.findViewById(R.id.water_news_content_viewpager)).setCurrentItem(1); // the next article
		// After paging to item 1, the share text uses that article's title and id. The test reads
		// it by reflection from the social service's private shareContent field.
		content.findViewById(R.id.content_share).performClick();
		NewsModel next = ((ArrayList<NewsModel>) opened.getSerializableExtra("NewsModelArrayList")).get(1);
		Field shared = UMSocialService.class.getDeclaredField("shareContent");
		shared.setAccessible(true);
		assertEquals("《" + next.getTitleString() + "》 " + Constant.IP + "share/news/show/id/" + next.getNewsIdString()
				+ ".html来自示例传媒掌上客户端（免费下载）http://news.example/", shared.get(UMShareUtil.getInstance().getSocialService()));

		// Read before returning: row 2 was never opened.
		int unread = titleColour(2);
		// Returning from the article greys rows 0 and 1, the opened article and the one paged to.
		// Row 2 keeps its colour, and the channel list is saved in preferences.
		shadowOf(list).receiveResult(opened, Activity.RESULT_CANCELED, null);
		int read = list.getResources().getColor(R.color.live_bottom_gray);
		assertEquals(read, titleColour(0));
		assertEquals(read, titleColour(1));
		assertEquals(unread, titleColour(2));
		assertTrue(StaticMethod.getSharedPreferences(list).getString("water_channel_list", "").contains("医疗卫生"));
	}

	/** An ad placed past the rows of page 2 follows that page's last news. */
	@Test
	public void adPastTheSecondPageFollowsItsLastNews() {
		// Page 2 holds only two news, so pos 5 lies past them and the ad lands at row 23, after
		// the last news.
		JsonObject ad = new JsonObject();
		ad.addProperty("adId", "703");
		ad.addProperty("channelId", "1");
		ad.addProperty("page", 2);
		ad.addProperty("pos", "5");
		ad.addProperty("src", "");
		ad.addProperty("linkUrl", "");
		server.data("civic").getAsJsonArray("bianminAds").add(ad);
		openFromHome();
		rows.performItemClick(null, 21, 21);
		waitUntil(() -> rows.getAdapter().getCount() == 24);
		assertEquals(NewsModel.TYPE_AD, ((NewsModel) rows.getAdapter().getItem(23)).getType());
	}

	@Test
	public void emptyChannelShowsNoData() {
		openFromHome();
		// Tab 2's channel returns no news, so the 暂无数据 toast shows and the list is emptied.
		tabs.getChildAt(2).performClick();
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows.getAdapter().getCount());
	}
}
