/*
 * Walks the news features against the local server's data. They are the five-tab host opened from
 * the home grid, the image news grid with its gallery, and the video news list, details and
 * search. Each screen is built from the intent the previous one recorded, because Robolectric
 * records started activities but does not launch them. Favourites are checked by reading
 * NEWS_STORE through stored, and downloads by the files in Constant.DOWNLOAD_DIR and PLAYER_DIR.
 * Those folders are the ones setUp prepares on a mounted card.
 */
package com.ellazo.wxntd.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.news.model.ImageNewsDetailModel;
import com.ellazo.wxntd.news.model.ImageNewsListItemModel;
import com.ellazo.wxntd.news.viedo.VideoNewsActivity;
import com.ellazo.wxntd.news.viedo.VideoNewsDetailsActivity;
import com.ellazo.wxntd.news.viedo.VideoNewsModel;
import com.ellazo.wxntd.news.viedo.VideoNewsSearchActivity;
import com.ellazo.wxntd.news.viedo.VideoNewsSearchResultActivity;
import com.ellazo.wxntd.subway.vote.ToupiaoActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.FileUtil;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.MatrixGallery;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshGridView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * The news tab host from the home grid, image news and video news, against the local server.
 */
@RunWith(AppTestRunner.class)
public class NewsMediaTest extends AppTestSupport {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// a device with an SD card: the cache and download folders as the start sets them up there
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtil.initImageCache(context);
	}

	/**
	 * Builds an activity from the given intent and runs it through setup.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private Intent intent(Class<?> c) {
		return new Intent(context, c);
	}

	/** NEWS_DATA of the favourite of that type and id, or null. */
	private String stored(int type, String newsId) {
		// Opens the app database and looks up one favourite row. It returns null when none
		// matches; below, type 0 is used for image news and type 1 for video.
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT NEWS_DATA FROM NEWS_STORE WHERE TYPE=? AND NEWS_ID=?",
				new String[] { String.valueOf(type), newsId });
		String data = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return data;
	}

	@Test
	public void homeItemOpensTheTabHostWhoseFiveTabsSwitch() {
		// Home item 0 opens NewsTabActivity.
		MainPageActivity home = start(MainPageActivity.class, intent(MainPageActivity.class));
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, 0, 0);
		NewsTabActivity host = start(NewsTabActivity.class, shadowOf(home).getNextStartedActivity());
		TabHost tabs = host.getTabHost();
		int[] ids = { R.id.news_tab_news, R.id.news_tab_video, R.id.news_tab_image, R.id.news_tab_subject,
				R.id.news_tab_vote };
		String[] tags = { "list", "video", "image", "subject", "vote" };
		Class<?>[] screens = { NewNewsListAcitvity.class, VideoNewsActivity.class, NewsImageNewsListActivity.class,
				NewsSubjectActivity.class, ToupiaoActivity.class };
		// The tabs are tapped from last to first; tab 0 is already current when the host opens, so
		// tapping it first would prove nothing.
		for (int i = ids.length - 1; i >= 0; i--) {
			host.findViewById(ids[i]).performClick();
			assertEquals(i, tabs.getCurrentTab());
			assertEquals(tags[i], tabs.getCurrentTabTag());
			// Robolectric's TabHost keeps the specs without starting the tab's activity.
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getCurrentTabSpec());
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void imageNewsGridPagesAndOpensTheGallery() {
		NewsImageNewsListActivity list = start(NewsImageNewsListActivity.class, intent(NewsImageNewsListActivity.class));
		GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.news_image_news_list_grid_view))
				.getRefreshableView();
		// 11 cells: 10 images plus the "more" cell at index 10. Tapping it loads page 2, which
		// adds one cell, giving 12.
		waitUntil(() -> grid.getAdapter().getCount() == 11);
		ImageNewsListItemModel more = (ImageNewsListItemModel) grid.getAdapter().getItem(10);
		assertEquals(ImageNewsListItemModel.TYPE_MORE, more.getType());
		grid.performItemClick(null, 10, 10);
		waitUntil(() -> grid.getAdapter().getCount() == 12);
		// pulled down, the grid is page 1 again
		pull(list.findViewById(R.id.news_image_news_list_grid_view));
		waitUntil(() -> grid.getAdapter().getCount() == 11);

		// The first cell is news 101; its intent also carries the model the gallery opens.
		grid.performItemClick(null, 0, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		ImageNewsListItemModel first = (ImageNewsListItemModel) detail.getSerializableExtra("ImageNewsListItemModel");
		assertEquals("101", first.getNewsIdString());

		NewsImageNewsDetailActivity gallery = start(NewsImageNewsDetailActivity.class, detail);
		TextView title = (TextView) gallery.findViewById(R.id.news_image_news_detail_top_title);
		// The title shows the current picture and the total, so "1／3" means the first of 3
		// pictures.
		waitUntil(() -> "图片1／3".equals(title.getText().toString()));
		MatrixGallery images = (MatrixGallery) gallery.findViewById(R.id.news_image_news_detail_image_gallery);
		// once the picture shows, a copy of it is saved
		waitUntil(() -> ((ImageView) images.getSelectedView().getTag()).getDrawable() != null);
		gallery.findViewById(R.id.news_image_news_detail_buttom_download).performClick();
		waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
		// The saved copy is named by the hashCode of the first picture's address plus ".png"
		// inside DOWNLOAD_DIR.
		String copy = Constant.DOWNLOAD_DIR + "/" + "http://news.example/upload/imgnews/101_1.png".hashCode() + ".png";
		assertTrue(new File(copy).length() > 0);
		gallery.findViewById(R.id.news_image_news_detail_buttom_share).performClick();

		// a tap toggles full screen; the slideshow moves on every 2 s until the screen is touched
		View top = gallery.findViewById(R.id.news_image_news_detail_top_layout);
		// Each tap on the gallery hides or shows the top bar.
		images.performItemClick(null, 0, 0);
		assertEquals(View.GONE, top.getVisibility());
		images.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, top.getVisibility());
		// The filmstrip button starts the slideshow, which hides the top bar; after 2 s the title
		// reaches picture 2, and the touch that follows stops the slideshow.
		gallery.findViewById(R.id.news_image_news_detail_buttom_filmstrip).performClick();
		waitUntil(() -> "图片2／3".equals(title.getText().toString()));
		assertEquals(View.GONE, top.getVisibility());
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

		// The comment screen is told newsType 5 and the news id 101.
		gallery.findViewById(R.id.news_image_news_detail_buttom_comment).performClick();
		Intent comment = shadowOf(gallery).getNextStartedActivity();
		assertEquals(NewsCommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals(5, comment.getIntExtra("newsType", 0));
		assertEquals("101", comment.getStringExtra("newsId"));

		// The favourite is stored as type 0, and its data holds the title of news 101.
		gallery.findViewById(R.id.news_image_news_detail_buttom_favourite).performClick();
		assertTrue(stored(0, "101").contains("濠河夜景灯光璀璨"));

		// The all-images screen gets the 3 detail models; picking thumb 2 sets RESULT_OK. That
		// result is fed back to the gallery by hand, and the gallery moves to picture 3 of 3.
		gallery.findViewById(R.id.news_image_news_detail_top_all_image).performClick();
		Intent all = shadowOf(gallery).getNextStartedActivity();
		assertEquals(3, ((ArrayList<?>) all.getSerializableExtra("ImageNewsDetailModelList")).size());
		NewsImageNewsDetailAllImageActivity thumbs = start(NewsImageNewsDetailAllImageActivity.class, all);
		GridView thumbGrid = (GridView) thumbs.findViewById(R.id.news_image_news_detail_all_image_grid_view);
		assertEquals("http://news.example/upload/imgnews/101_3_s.png",
				((ImageNewsDetailModel) thumbGrid.getAdapter().getItem(2)).getSmallSrcString());
		thumbGrid.performItemClick(null, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(thumbs).getResultCode());
		shadowOf(gallery).receiveResult(all, Activity.RESULT_OK, shadowOf(thumbs).getResultIntent());
		waitUntil(() -> "图片3／3".equals(title.getText().toString()));
	}

	/** Pulls a list down well past its header and lets go. */
	private static void pull(View view) {
		// All the events share one down time. The moves go from y 10 to 400, far enough past the
		// header to trigger a refresh on release.
		long now = SystemClock.uptimeMillis();
		for (float[] step : new float[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], 50, step[1], 0));
		}
	}

	@Test
	public void videoNewsListsTheChannelWithBannerAndMore() {
		// Page 1 gives 22 adapter entries: 20 rows plus the banner header and the "more" footer.
		// The footer adds page 2's 2 rows, giving 24, and a pull goes back to 22; 2 channel
		// buttons and a banner of 5 are expected.
		VideoNewsActivity video = start(VideoNewsActivity.class, intent(VideoNewsActivity.class));
		ListView list = ((PullToRefreshListView) video.findViewById(R.id.video_news_list_pull_to_refresh))
				.getRefreshableView();
		LinearLayout channels = (LinearLayout) video.findViewById(R.id.video_news_channel_list);
		waitUntil(() -> channels.getChildCount() == 2 && list.getAdapter().getCount() == 22);
		// 20 rows, the banner header and the "more" footer
		TextView footer = (TextView) video.findViewById(R.id.video_news_list_item_more);
		assertEquals(View.VISIBLE, footer.getVisibility());
		android.widget.Adapter banner = ((com.ellazo.wxntd.util.widget.SlowGallery) video
				.findViewById(R.id.video_news_recommend_group)).getAdapter();
		assertEquals(5, banner.getCount());
		// The banner picture loads asynchronously, so the test waits until its background is set.
		waitUntil(() -> banner.getView(0, null, null).getBackground() != null);
		footer.performClick();
		waitUntil(() -> list.getAdapter().getCount() == 24);
		pull(video.findViewById(R.id.video_news_list_pull_to_refresh));
		waitUntil(() -> list.getAdapter().getCount() == 22);
		video.findViewById(R.id.video_news_top_bt_right).performClick();
		assertEquals(VideoNewsSearchActivity.class.getName(),
				shadowOf(video).getNextStartedActivity().getComponent().getClassName());

		// The second channel button reloads the list, which then has 6 adapter entries.
		channels.getChildAt(1).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 6);

		// Position 1 is used because position 0 is the banner header; the first row of this
		// channel is video 223.
		list.performItemClick(null, 1, 1);
		VideoNewsModel model = (VideoNewsModel) shadowOf(video).getNextStartedActivity().getSerializableExtra("model");
		assertEquals("223", model.getId());
	}

	@Test
	public void videoDetailsShowRelatedAndStoreTheFavourite() {
		VideoNewsModel model = new VideoNewsModel();
		model.setId("203");
		model.setTitle("濠河风景区免费开放");
		model.setImgSrc("");
		Intent intent = intent(VideoNewsDetailsActivity.class).putExtra("model", model);
		// Posts one comment on video 203 straight to the server, so that the details screen shows
		// "1评论".
		HttpConnUtil.getHttpContent(Constant.URL + "?method=SaveComent&type=6&relateId=203&userId=7&comment=OK");
		VideoNewsDetailsActivity details = start(VideoNewsDetailsActivity.class, intent);
		Button comments = (Button) details.findViewById(R.id.video_news_details_comment);
		waitUntil(() -> "1评论".equals(comments.getText().toString()));
		LinearLayout related = (LinearLayout) details.findViewById(R.id.video_news_details_related);
		waitUntil(() -> related.getChildCount() == 3);
		// The date is shown as month-day hour:minute.
		assertEquals("06-26 10:14", ((TextView) details.findViewById(R.id.video_news_details_date)).getText().toString());

		// The player is started through the application context, so its intent is read from the
		// application's shadow; its data is the clip address.
		details.findViewById(R.id.video_news_details_img_bg).performClick();
		Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("http://news.example/upload/video/clip3.mp4", play.getData().toString());

		comments.performClick();
		Intent comment = shadowOf(details).getNextStartedActivity();
		assertEquals(6, comment.getIntExtra("newsType", 0));
		assertEquals("203", comment.getStringExtra("newsId"));
		details.findViewById(R.id.video_news_details_share).performClick();
		// The download is saved as the video id plus ".mp4" in PLAYER_DIR.
		details.findViewById(R.id.video_news_details_download).performClick();
		waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(new File(Constant.PLAYER_DIR, "203.mp4").length() > 0);

		Button favourite = (Button) details.findViewById(R.id.video_news_details_favourite);
		// The intent's model had an empty imgSrc, so the stored imgSrc and length of 305 show that
		// the favourite is built from the details loaded from the server.
		favourite.performClick();
		assertEquals("已收藏", favourite.getText().toString());
		VideoNewsModel stored = new Gson().fromJson(stored(1, "203"), VideoNewsModel.class);
		assertEquals("http://news.example/upload/video/203.png", stored.getImgSrc());
		assertEquals(305, stored.getLength());
	}

	@Test
	public void removedVideoSaysSoAndCloses() {
		// Video 999 is not on the server, so the screen shows a toast and closes itself.
		VideoNewsModel model = new VideoNewsModel();
		model.setId("999");
		model.setTitle("旧视频");
		model.setImgSrc("");
		VideoNewsDetailsActivity details = start(VideoNewsDetailsActivity.class,
				intent(VideoNewsDetailsActivity.class).putExtra("model", model));
		waitUntil(details::isFinishing);
		assertEquals("该视频已删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoSearchFindsByTitleAndGroupsByChannel() {
		// The channel list as VideoNewsActivity keeps it.
		JsonObject channels = new JsonObject();
		// The result screen reads the channel list from the prefs, in the same errorCode/list
		// shape that VideoNewsActivity saves.
		channels.addProperty("errorCode", "0");
		channels.add("list", server.data("main").getAsJsonArray("videoChannels"));
		StaticMethod.getSharedPreferences(context).edit()
				.putString(VideoNewsActivity.VIDEO_NEWS_CHANNEL_LIST, channels.toString()).commit();

		VideoNewsSearchActivity search = start(VideoNewsSearchActivity.class, intent(VideoNewsSearchActivity.class));
		((TextView) search.findViewById(R.id.video_news_search_text)).setText(" 南通 ");
		// The search text is trimmed before it is passed on as "key".
		search.findViewById(R.id.video_news_search_search).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals("南通", next.getStringExtra("key"));

		VideoNewsSearchResultActivity result = start(VideoNewsSearchResultActivity.class, next);
		LinearLayout buttons = (LinearLayout) result.findViewById(R.id.video_news_search_result_channel);
		ListView list = (ListView) result.findViewById(R.id.video_news_search_result_list);
		// Three buttons appear: 全部 plus one for each channel that has matches, each showing its
		// count.
		waitUntil(() -> buttons.getChildCount() == 3);
		// 7 titles of channel 1 and 1 of channel 2 hold "南通"
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("全部(8)", ((Button) buttons.getChildAt(0)).getText().toString());
		assertEquals("新闻(7)", ((Button) buttons.getChildAt(1)).getText().toString());
		assertEquals("娱乐(1)", ((Button) buttons.getChildAt(2)).getText().toString());
		// The third button filters the list to channel 2's single match.
		buttons.getChildAt(2).performClick();
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		VideoNewsModel model = (VideoNewsModel) shadowOf(result).getNextStartedActivity().getSerializableExtra("model");
		assertEquals("南通童子戏进京演出", model.getTitle());
	}
}
