/*
 * Robolectric tests that drive the text-news screens against the local test server and check their
 * lists, started intents and database rows. setUp seeds the channel cache and the CHANNEL_LIST
 * preference from the server's "main" data, so each screen opens as if it had been launched
 * normally. Helpers reach into the list screen's private page views by reflection, count rows with
 * SQL, and pop the intents each activity starts. Loads run asynchronously, so the tests poll with
 * waitUntil until a row count or a text settles. Constant.userId is a static field, and setting it
 * to 5 stands for a signed-in user.
 */
package com.ellazo.wxntd.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.mainPage.TipActivity;
import com.ellazo.wxntd.news.adpater.NewsContentAdapter;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.news.model.SubjectModel;
import com.ellazo.wxntd.news.service.EmptyActivity;
import com.ellazo.wxntd.news.service.OffLineDataService;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Text news: channel lists, channel order, articles, comments, subjects and offline reading, against the
 * local server. The screens start with the intents their callers send (the list is the news tab's first tab).
 */
@RunWith(AppTestRunner.class)
public class NewsTextTest extends AppTestSupport {

	private Context context;
	/**
	 * The server's channel array, in the same order as it is cached, so index i matches child i of
	 * the channel strip and row i of the stored order.
	 */
	private JsonArray channels;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// what SplashActivity keeps from GetNewsChannelList: the channel table and the raw reply
		channels = server.data("main").getAsJsonArray("channels");
		// Each cached channel carries only its id and title.
		List<ChannelImpl> cached = new ArrayList<ChannelImpl>();
		for (JsonElement element : channels) {
			ChannelImpl channel = new ChannelImpl();
			channel.setChannelId(element.getAsJsonObject().get("channelId").getAsString());
			channel.setTitle(element.getAsJsonObject().get("title").getAsString());
			cached.add(channel);
		}
		new ChannelCache(context).insterSkin(cached);
		// The array is wrapped under "list" before it is stored.
		JsonObject list = new JsonObject();
		list.add("list", channels);
		// commit writes synchronously, so the preference is in place before any activity in a test
		// reads it.
		StaticMethod.getSharedPreferences(context).edit().putString("CHANNEL_LIST", list.toString()).commit();
	}

	/**
	 * The i-th channel's field as a string. A bad index throws, and a missing key fails on the
	 * null element.
	 */
	private String channel(int i, String key) {
		return channels.get(i).getAsJsonObject().get(key).getAsString();
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup runs the activity through create, start and resume, so its views exist and its
		// first loads have begun before this returns.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private Intent intent(Class<?> c) {
		return new Intent(context, c);
	}

	private static Intent next(Activity activity) {
		// Each call consumes one queued intent and yields null when none is left, so callers must
		// read intents in the order the screen started them.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The pull-to-refresh list on one channel page of the list screen. */
	@SuppressWarnings("unchecked")
	private static PullToRefreshListView channelPage(NewNewsListAcitvity activity, int position) {
		// The page views sit in a private field read by reflection. The position is the channel's
		// index in the strip.
		try {
			Field pages = NewNewsListAcitvity.class.getDeclaredField("listViews");
			pages.setAccessible(true);
			return (PullToRefreshListView) ((List<View>) pages.get(activity)).get(position)
					.findViewById(R.id.news_list_news_list);
		} catch (ReflectiveOperationException e) {
			// Wrapped as an AssertionError so the helper needs no throws clause and a renamed
			// field fails the test directly.
			throw new AssertionError(e);
		}
	}

	private static ListView newsList(NewNewsListAcitvity activity, int position) {
		// The inner ListView owns the adapter that holds the rows.
		return channelPage(activity, position).getRefreshableView();
	}

	private static NewsModel row(ListView list, int position) {
		// Only valid on lists whose adapter items are NewsModel instances.
		return (NewsModel) list.getAdapter().getItem(position);
	}

	private static WebView articlePage(NewsContentActivity article, int position) {
		// The WebView for one article page, taken from the pager's adapter.
		return ((NewsContentAdapter) ((ViewPager) article.findViewById(R.id.news_content_viewpager)).getAdapter())
				.getWebView(position);
	}

	/**
	 * Returns the first column of the first row, so the SQL must always return a row, as COUNT(*)
	 * does. A new helper is opened on each call and the cursor is closed before returning.
	 */
	private int count(String sql, String... args) {
		Cursor cursor = new DatabaseHelper(context).getReadableDatabase().rawQuery(sql, args);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	private int cachedPages(String channelId) {
		// Rows with offline=0 are pages cached while browsing. The offline download writes
		// offline=1 instead, as the last test shows.
		return count("SELECT COUNT(*) FROM news_title_sztv WHERE channel_id=? AND offline=0", channelId);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and x is fixed at 50, so only y varies
		// between the steps of a gesture.
		MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
		view.dispatchTouchEvent(event);
		// The event is returned to the pool once the view has dispatched it.
		event.recycle();
	}

	/** Pulls the list down well past its header and lets go. */
	private static void pull(View view) {
		// Down at y=10, then moves to 100 and 400: a drag of 390 pixels before release.
		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_MOVE, 100);
		touch(view, MotionEvent.ACTION_MOVE, 400);
		touch(view, MotionEvent.ACTION_UP, 400);
	}

	private NewNewsListAcitvity openList() {
		NewNewsListAcitvity activity = start(NewNewsListAcitvity.class, intent(NewNewsListAcitvity.class));
		// 23 rows for the first channel's first page: 20 news, 2 ads and the "更多" row.
		waitUntil(() -> newsList(activity, 0).getAdapter().getCount() == 23);
		return activity;
	}

	@Test
	public void channelListPagesAdsMoreAndPullToRefresh() {
		NewNewsListAcitvity activity = openList();
		RadioGroup strip = (RadioGroup) activity.findViewById(R.id.tab_content);
		// One radio button per channel.
		assertEquals(channels.size(), strip.getChildCount());
		assertEquals(channel(1, "title"), ((TextView) strip.getChildAt(1)).getText().toString());
		ListView list = newsList(activity, 0);
		// 20 news, the ad at pos 3, the ad at pos 30 moved to the end of the page, then "更多"
		assertEquals(NewsModel.TYPE_AD, row(list, 2).getType());
		// With 20 news and the first ad at indices 0 to 20, the moved ad lands at 21, leaving 22
		// for "更多".
		assertEquals(NewsModel.TYPE_AD, row(list, 21).getType());
		assertEquals("更多", row(list, 22).getContentString());
		assertEquals("市政府召开常务会议部署防汛防台工作", row(list, 0).getTitleString());
		// Loading page 1 writes one cache row for the channel.
		assertEquals(1, cachedPages(channel(0, "channelId")));

		// Tapping "更多" at index 22 drops that row and appends page 2's 6 rows: 23 - 1 + 6 = 28.
		list.performItemClick(null, 22, 22);
		waitUntil(() -> list.getAdapter().getCount() == 28);
		// page 2: 5 news with its ad at pos 2, no "更多"
		assertEquals(NewsModel.TYPE_AD, row(list, 23).getType());
		assertEquals(NewsModel.TYPE_NEWS, row(list, 27).getType());
		assertEquals(2, cachedPages(channel(0, "channelId")));

		// The article intent carries the 25 news rows only: 28 rows minus 3 ads.
		list.performItemClick(null, 0, 0);
		Intent article = next(activity);
		assertEquals(NewsContentActivity.class.getName(), screen(article));
		assertEquals("101", article.getStringExtra("newsId"));
		assertEquals(25, ((ArrayList<?>) article.getSerializableExtra("NewsModelArrayList")).size());
		// An ad row passes its linkUrl rather than a newsId.
		list.performItemClick(null, 2, 2);
		assertEquals("http://news.example/news/ad/1.html", next(activity).getStringExtra("linkUrl"));

		// pulling down past the header reloads page 1 only
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		pull(channelPage(activity, 0));
		// The reload keeps only page 1, so the count returns to 23 and the cache to a single page.
		waitUntil(() -> list.getAdapter().getCount() == 23);
		assertEquals(1, cachedPages(channel(0, "channelId")));
		// the cached page is replayed at once on the next visit
		assertEquals(23, newsList(start(NewNewsListAcitvity.class, intent(NewNewsListAcitvity.class)), 0).getAdapter()
				.getCount());

		// the second channel of the strip: 20 news, its ad, "更多"
		strip.getChildAt(1).performClick();
		// Other channel pages load only when selected, so the adapter can still be null, which the
		// wait allows for.
		ListView second = newsList(activity, 1);
		waitUntil(() -> second.getAdapter() != null && second.getAdapter().getCount() == 22);
		assertEquals(1, cachedPages(channel(1, "channelId")));
	}

	/** With only two channels, the second tab loads its own list. */
	@Test
	public void secondOfTwoChannelsLoads() {
		// The copy is required because subList is a view of the query result. The table is then
		// cleared and refilled with the first two channels.
		ChannelCache cache = new ChannelCache(context);
		List<ChannelImpl> two = new ArrayList<ChannelImpl>(cache.queryAll().subList(0, 2));
		cache.delContonData();
		cache.insterSkin(two);
		NewNewsListAcitvity activity = openList();
		((RadioGroup) activity.findViewById(R.id.tab_content)).getChildAt(1).performClick();
		ListView second = newsList(activity, 1);
		waitUntil(() -> second.getAdapter() != null && second.getAdapter().getCount() == 22);
	}

	@Test
	public void channelOrderIsDraggedStoredAndTheListRestarted() {
		NewNewsListAcitvity newsList = openList();
		// The sort button starts the order screen, which the test starts by hand with that same
		// intent.
		newsList.findViewById(R.id.main_paixun_iv).performClick();
		ChangeChannelActivity activity = start(ChangeChannelActivity.class, next(newsList));
		assertEquals(channel(0, "title"), ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
		ListView list = activity.getListView();
		// The first channel is shown as the title and is not draggable, so the list holds one row
		// fewer than there are channels.
		assertEquals(channels.size() - 1, list.getAdapter().getCount());
		// drag the first row by its handle down onto the third row
		View first = list.getChildAt(0);
		View handle = first.findViewById(R.id.drag_handle);
		float x = handle.getLeft() + handle.getWidth() / 2f;
		// Drop point is the vertical centre of the third row. x is the centre of the handle, so
		// the drag starts on it.
		float target = list.getChildAt(2).getTop() + list.getChildAt(2).getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		for (float[] step : new float[][] { { MotionEvent.ACTION_DOWN, first.getTop() + first.getHeight() / 2f },
				{ MotionEvent.ACTION_MOVE, target }, { MotionEvent.ACTION_UP, target } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], x, step[1], 0));
		}
		// Rows were channels 1, 2 and 3. Moving channel 1 onto the third row gives 2, 3, 1.
		assertEquals(channel(2, "title"), list.getAdapter().getItem(0));
		assertEquals(channel(1, "title"), list.getAdapter().getItem(2));

		// Back closes both the order screen and the list screen, then starts the tab screen so it
		// is rebuilt with the new order.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertTrue(newsList.isFinishing());
		assertEquals(NewsTabActivity.class.getName(), screen(next(activity)));
		List<ChannelImpl> stored = new ChannelCache(context).queryAll();
		// Stored order is the fixed first channel followed by the dragged order: 0, 2, 3, 1.
		for (int i : new int[] { 0, 2, 3, 1 }) {
			assertEquals(channel(i, "channelId"), stored.remove(0).getChannelId());
		}
	}

	@Test
	public void articleShowsTipCountFontFavouriteReadFlagAndComments() {
		NewNewsListAcitvity list = openList();
		newsList(list, 0).performItemClick(null, 0, 0);
		Intent open = next(list);
		NewsContentActivity article = start(NewsContentActivity.class, open);
		// first article: the tip, whose flag is then kept off; a tap closes it
		Intent intentToTip = next(article);
		assertEquals(4, intentToTip.getIntExtra("type", 0));
		TipActivity tip = start(TipActivity.class, intentToTip);
		assertFalse(StaticMethod.getSharedPreferences(context).getBoolean("needNewsContentTip", true));
		tip.findViewById(R.id.tip_image).performClick();
		assertTrue(tip.isFinishing());

		Button count = (Button) article.findViewById(R.id.news_content_top_comment);
		// The comment count comes from the server, so the test waits for it.
		waitUntil(() -> "2评论".equals(count.getText().toString()));
		// Only the prefix of the loaded URL is compared.
		assertTrue(shadowOf(articlePage(article, 0)).getLastLoadedUrl().startsWith("http://news.example/news/Clientview/101.html"));
		int size = Constant.NEWS_CONTENT_FONT_SIZE;
		article.findViewById(R.id.news_content_buttom_font_big).performClick();
		// One tap raises the stored size by one from the default. The -1 fallback makes a missing
		// key fail.
		assertEquals(size + 1, StaticMethod.getSharedPreferences(context).getInt("newsContentFontSize", -1));
		// Sharing is only checked not to throw.
		article.findViewById(R.id.news_content_buttom_share).performClick();

		// Counts saved favourite rows for news 101 whose stored body contains "contid", meaning
		// the article content was saved with the flag.
		String favourite = "SELECT COUNT(*) FROM news_context_sztv WHERE favorite=1 AND news_id=101 AND news_context LIKE '%contid%'";
		article.findViewById(R.id.news_content_buttom_favourite).performClick();
		// Saving completes asynchronously, hence the wait, while the second tap removes the row
		// before it returns.
		waitUntil(() -> count(favourite) == 1);
		article.findViewById(R.id.news_content_buttom_favourite).performClick();
		assertEquals(0, count(favourite));
		assertEquals(Activity.RESULT_OK, shadowOf(article).getResultCode());
		// back on the list the article shows as read
		shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
		assertTrue(row(newsList(list, 0), 0).isReaded());
		assertFalse(row(newsList(list, 0), 1).isReaded());

		// without login the comment button opens the login screen
		article.findViewById(R.id.news_content_buttom_comment).performClick();
		assertEquals(LoginActivity.class.getName(), screen(next(article)));
		Constant.userId = 5;
		article.findViewById(R.id.news_content_buttom_comment).performClick();
		((EditText) article.findViewById(R.id.news_content_buttom_submit_layout_edittext)).setText("写得好");
		article.findViewById(R.id.news_content_buttom_submit_layout_submit).performClick();
		// Posting raises the count from 2 to 3.
		waitUntil(() -> "3评论".equals(count.getText().toString()));
		assertEquals("评论发表成功!", ShadowToast.getTextOfLatestToast());

		count.performClick();
		// The count button opens the comment page for the same news, with type 1 for text news.
		Intent comments = next(article);
		assertEquals("101", comments.getStringExtra("newsId"));
		assertEquals(1, comments.getIntExtra("newsType", 0));
	}

	@Test
	public void adLinkShowsThePageWithoutBarAndBackLeaves() {
		// The first ad's link from the server's "news" data.
		String link = server.data("news").getAsJsonArray("ads").get(0).getAsJsonObject().get("linkUrl").getAsString();
		NewsContentActivity ad = start(NewsContentActivity.class, intent(NewsContentActivity.class).putExtra("linkUrl", link));
		assertEquals("首页推荐", ((TextView) ad.findViewById(R.id.news_content_top_title)).getText().toString());
		// A link page hides the bottom bar of favourite, font, share and comment buttons.
		assertEquals(View.GONE, ad.findViewById(R.id.news_content_buttom).getVisibility());
		ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void commentPagePostsCommentsAndRepliesOnlyWhenLoggedIn() {
		// newsType 1 and newsId 102 appear as "1-102" in the page URL, and userId=0 as nobody is
		// signed in.
		Intent intent = intent(NewsCommentActivity.class).putExtra("newsId", "102").putExtra("title", "全市民生实事推进会召开")
				.putExtra("newsType", 1);
		NewsCommentActivity page = start(NewsCommentActivity.class, intent);
		WebView web = (WebView) page.findViewById(R.id.news_comment_web);
		assertEquals("http://news.example/commentNews/UserView/1-102.html?userId=0&appVersion=" + Constant.appVersion,
				shadowOf(web).getLastLoadedUrl());
		((EditText) page.findViewById(R.id.news_comment_edit)).setText("支持");
		page.findViewById(R.id.news_comment_submit).performClick();
		assertEquals(LoginActivity.class.getName(), screen(next(page)));
		// Without login nothing reaches the server.
		assertEquals(0, comments("102").size());

		Constant.userId = 5;
		page.findViewById(R.id.news_comment_submit).performClick();
		// A successful post sets RESULT_OK, which the wait polls for.
		waitUntil(() -> shadowOf(page).getResultCode() == Activity.RESULT_OK);
		assertEquals(1, comments("102").size());

		// The page's "reply:1" link is caught by the WebView client and switches the input to a
		// reply to comment 1. Idling runs the work it posts.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "reply:1");
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) page.findViewById(R.id.news_comment_edit)).setText("同意");
		page.findViewById(R.id.news_comment_submit).performClick();
		waitUntil(() -> "评论回复成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The reply is the second comment on 102 and points back to comment 1 through
		// relatedOrder.
		assertEquals(1, comments("102").get(1).get("relatedOrder").getAsInt());
		assertEquals("同意", comments("102").get(1).get("comment").getAsString());
	}

	/**
	 * The server's stored comments whose relateId equals the id, kept in stored order.
	 */
	private List<JsonObject> comments(String id) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonElement element : server.data("news").getAsJsonArray("comments")) {
			if (element.getAsJsonObject().get("relateId").getAsString().equals(id)) {
				result.add(element.getAsJsonObject());
			}
		}
		return result;
	}

	@Test
	public void subjectsPageAndOpenTheirNews() {
		NewsSubjectActivity subjects = start(NewsSubjectActivity.class, intent(NewsSubjectActivity.class));
		ListView list = ((PullToRefreshListView) subjects.findViewById(R.id.news_more_list)).getRefreshableView();
		// 11 rows: 10 subjects and the "more" row at index 10. Tapping it loads more and the count
		// reaches 12.
		waitUntil(() -> list.getAdapter().getCount() == 11);
		assertEquals(SubjectModel.TYPE_MORE, ((SubjectModel) list.getAdapter().getItem(10)).getType());
		list.performItemClick(null, 10, 10);
		waitUntil(() -> list.getAdapter().getCount() == 12);

		list.performItemClick(null, 0, 0);
		Intent open = next(subjects);
		// The first subject has id "1".
		assertEquals("1", open.getStringExtra("subjectId"));
		NewsSubjectDetailActivity detail = start(NewsSubjectDetailActivity.class, open);
		ListView news = (ListView) detail.findViewById(R.id.news_subject_detail_list);
		// 21 rows with the "more" row at index 20. The next page brings 22.
		waitUntil(() -> news.getAdapter().getCount() == 21);
		news.performItemClick(null, 20, 20);
		waitUntil(() -> news.getAdapter().getCount() == 22);
		news.performItemClick(null, 0, 0);
		Intent article = next(detail);
		// News opened from a subject carry "专题" as the channel name and the full row list.
		assertEquals("专题", article.getStringExtra("channelName"));
		assertEquals(22, ((ArrayList<?>) article.getSerializableExtra("NewsModelArrayList")).size());
		assertEquals("1", ((NewsModel) ((ArrayList<?>) article.getSerializableExtra("NewsModelArrayList")).get(0))
				.getSnIdString());
	}

	@Test
	public void offlineDownloadIsReadWithoutNetwork() {
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating the service starts the download and its progress notification.
		Robolectric.buildService(OffLineDataService.class).create();
		// the progress notification opens the progress screen
		Notification running = shadowOf(notifications).getNotification(OffLineDataService.DOWN_NOTIF_ID);
		// The progress notification's content intent is unpacked and started as the progress
		// screen.
		CancelOffLineActivity progress = start(CancelOffLineActivity.class, shadowOf(running.contentIntent).getSavedIntent());
		TextView status = (TextView) progress.findViewById(R.id.progress_text);
		waitUntil(() -> "成功下载离线新闻".equals(status.getText().toString()));
		// page 1 of each channel (20, 20, 20, 6 and 4 news) and each of those articles
		assertEquals(channels.size(), count("SELECT COUNT(*) FROM news_title_sztv WHERE offline=1"));
		// 20 + 20 + 20 + 6 + 4 = 70 saved articles, none of them favourites.
		assertEquals(70, count("SELECT COUNT(*) FROM news_context_sztv WHERE favorite=0"));
		Notification done = shadowOf(notifications).getNotification(OffLineDataService.COMPLETE_NOTIF_ID);
		assertEquals(EmptyActivity.class.getName(), screen(shadowOf(done.contentIntent).getSavedIntent()));

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app treat itself as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		NewNewsListAcitvity activity = start(NewNewsListAcitvity.class, intent(NewNewsListAcitvity.class));
		ListView list = newsList(activity, 0);
		// The offline page shows at once with 21 rows, against 23 online.
		assertEquals(21, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		NewsContentActivity article = start(NewsContentActivity.class, next(activity));
		// Offline, the article is rendered from stored HTML through loadDataWithBaseURL with a
		// style block in front, not from a URL.
		String html = shadowOf(articlePage(article, 0)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.startsWith("<style>") && html.contains(".news1"));
		assertTrue(html.contains("市政府召开常务会议部署防汛防台工作"));
	}
}
