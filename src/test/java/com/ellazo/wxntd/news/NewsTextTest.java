package com.ellazo.wxntd.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.news.adpater.NewsContentAdapter;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.news.model.SubjectModel;
import com.ellazo.wxntd.news.service.OffLineDataService;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Text news: channel lists, channel order, articles, comments, subjects and offline reading, against the
 * local server.
 */
@RunWith(AppTestRunner.class)
public class NewsTextTest extends AppTestSupport {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Constant.needNewsContentTip = false;
		// what SplashActivity keeps from GetNewsChannelList
		List<ChannelImpl> channels = new ArrayList<ChannelImpl>();
		for (JsonElement element : server.data("main").getAsJsonArray("channels")) {
			ChannelImpl channel = new ChannelImpl();
			channel.setChannelId(element.getAsJsonObject().get("channelId").getAsString());
			channel.setTitle(element.getAsJsonObject().get("title").getAsString());
			channels.add(channel);
		}
		new ChannelCache(context).insterSkin(channels);
		JsonObject list = new JsonObject();
		list.add("list", server.data("main").get("channels"));
		StaticMethod.getSharedPreferences(context).edit().putString("CHANNEL_LIST", list.toString()).commit();
	}

	@After
	public void tearDown() {
		Constant.needNewsContentTip = true;
		Constant.NEWS_CONTENT_FONT_SIZE = 1;
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private Intent intent(Class<?> c) {
		return new Intent(context, c);
	}

	/** The pull-to-refresh list on one channel page of the list screen. */
	@SuppressWarnings("unchecked")
	private static PullToRefreshListView channelPage(NewNewsListAcitvity activity, int position) throws Exception {
		Field pages = NewNewsListAcitvity.class.getDeclaredField("listViews");
		pages.setAccessible(true);
		return (PullToRefreshListView) ((List<View>) pages.get(activity)).get(position).findViewById(R.id.news_list_news_list);
	}

	private static ListView newsList(NewNewsListAcitvity activity, int position) throws Exception {
		return channelPage(activity, position).getRefreshableView();
	}

	private static WebView articlePage(NewsContentActivity article, int position) {
		return ((NewsContentAdapter) ((ViewPager) article.findViewById(R.id.news_content_viewpager)).getAdapter())
				.getWebView(position);
	}

	private int count(String sql) {
		Cursor cursor = new DatabaseHelper(context).getReadableDatabase().rawQuery(sql, null);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	private static NewsModel row(ListView list, int position) {
		return (NewsModel) list.getAdapter().getItem(position);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void channelListPagesAdsMoreAndPullToRefresh() throws Exception {
		NewNewsListAcitvity activity = start(NewNewsListAcitvity.class, intent(NewNewsListAcitvity.class));
		ListView list = newsList(activity, 0);
		waitUntil(() -> list.getAdapter().getCount() == 23);
		// 20 news, the ad at pos 3, the ad at pos 30 moved to the end of the page, then "更多"
		assertEquals(NewsModel.TYPE_AD, row(list, 2).getType());
		assertEquals(NewsModel.TYPE_AD, row(list, 21).getType());
		assertEquals("更多", row(list, 22).getContentString());
		assertEquals("市政府召开常务会议部署防汛防台工作", row(list, 0).getTitleString());
		assertEquals(1, count("SELECT COUNT(*) FROM news_title_sztv WHERE channel_id=1 AND offline=0"));

		list.performItemClick(null, 22, 22);
		waitUntil(() -> list.getAdapter().getCount() == 28);
		// page 2: 5 news with its ad at pos 2, no "更多"
		assertEquals(NewsModel.TYPE_AD, row(list, 23).getType());
		assertEquals(NewsModel.TYPE_NEWS, row(list, 27).getType());
		assertEquals(2, count("SELECT COUNT(*) FROM news_title_sztv WHERE channel_id=1 AND offline=0"));

		list.performItemClick(null, 0, 0);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("101", article.getStringExtra("newsId"));
		assertEquals(25, ((ArrayList<?>) article.getSerializableExtra("NewsModelArrayList")).size());

		// pulling down past the header reloads page 1 only
		PullToRefreshListView pull = channelPage(activity, 0);
		list.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		touch(pull, MotionEvent.ACTION_DOWN, 50, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 50, 100);
		touch(pull, MotionEvent.ACTION_MOVE, 50, 400);
		touch(pull, MotionEvent.ACTION_UP, 50, 400);
		waitUntil(() -> list.getAdapter().getCount() == 23);
		assertEquals(1, count("SELECT COUNT(*) FROM news_title_sztv WHERE channel_id=1 AND offline=0"));

		// the cached page is replayed at once on the next visit
		NewNewsListAcitvity again = start(NewNewsListAcitvity.class, intent(NewNewsListAcitvity.class));
		assertEquals(23, newsList(again, 0).getAdapter().getCount());
	}

	@Test
	public void pullToRefreshCallsItsListenerOnlyPastTheHeader() {
		NewsSubjectActivity activity = start(NewsSubjectActivity.class, intent(NewsSubjectActivity.class));
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.news_more_list);
		waitUntil(() -> pull.getRefreshableView().getAdapter().getCount() == 11);
		final int[] calls = { 0 };
		pull.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
			public void onRefresh() {
				calls[0]++;
			}
		});
		touch(pull, MotionEvent.ACTION_DOWN, 50, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 50, 40);
		touch(pull, MotionEvent.ACTION_MOVE, 50, 60);
		touch(pull, MotionEvent.ACTION_UP, 50, 60);
		assertEquals(0, calls[0]);
		touch(pull, MotionEvent.ACTION_DOWN, 50, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 50, 100);
		touch(pull, MotionEvent.ACTION_MOVE, 50, 400);
		touch(pull, MotionEvent.ACTION_UP, 50, 400);
		assertEquals(1, calls[0]);
	}

	@Test
	public void channelOrderIsDraggedAndStored() {
		ChangeChannelActivity activity = start(ChangeChannelActivity.class, intent(ChangeChannelActivity.class));
		assertEquals("要闻", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
		ListView list = activity.getListView();
		assertEquals(4, list.getAdapter().getCount());
		// drag 本地 by its handle down onto the third row
		View first = list.getChildAt(0);
		View handle = first.findViewById(R.id.drag_handle);
		float x = handle.getLeft() + handle.getWidth() / 2f;
		float y = first.getTop() + first.getHeight() / 2f;
		float target = list.getChildAt(2).getTop() + list.getChildAt(2).getHeight() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		touch(list, MotionEvent.ACTION_MOVE, x, target);
		touch(list, MotionEvent.ACTION_UP, x, target);
		assertEquals("社会", list.getAdapter().getItem(0));
		assertEquals("本地", list.getAdapter().getItem(2));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertEquals(NewsTabActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		List<ChannelImpl> stored = new ChannelCache(context).queryAll();
		assertEquals("要闻", stored.get(0).getTitle());
		assertEquals("社会", stored.get(1).getTitle());
		assertEquals("财经", stored.get(2).getTitle());
		assertEquals("本地", stored.get(3).getTitle());
	}

	private NewsContentActivity openArticle() throws Exception {
		NewNewsListAcitvity activity = start(NewNewsListAcitvity.class, intent(NewNewsListAcitvity.class));
		ListView list = newsList(activity, 0);
		waitUntil(() -> list.getAdapter().getCount() == 23);
		list.performItemClick(null, 0, 0);
		return start(NewsContentActivity.class, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void articleShowsPageCountFontFavouriteAndComments() throws Exception {
		NewsContentActivity article = openArticle();
		Button count = (Button) article.findViewById(R.id.news_content_top_comment);
		waitUntil(() -> "2评论".equals(count.getText().toString()));
		WebView page = articlePage(article, 0);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://news.example/news/Clientview/"));

		int size = Constant.NEWS_CONTENT_FONT_SIZE;
		article.findViewById(R.id.news_content_buttom_font_big).performClick();
		assertEquals(size + 1, StaticMethod.getSharedPreferences(context).getInt("newsContentFontSize", -1));

		article.findViewById(R.id.news_content_buttom_favourite).performClick();
		waitUntil(() -> count("SELECT COUNT(*) FROM news_context_sztv WHERE favorite=1 AND news_id=101 AND news_context LIKE '%contid%'") == 1);
		assertTrue(count("SELECT COUNT(*) FROM IS_READED_NEWS WHERE newsID='101'") > 0);

		// without login the comment button opens the login screen
		article.findViewById(R.id.news_content_buttom_comment).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(article).getNextStartedActivity().getComponent().getClassName());

		Constant.userId = 5;
		article.findViewById(R.id.news_content_buttom_comment).performClick();
		((EditText) article.findViewById(R.id.news_content_buttom_submit_layout_edittext)).setText("写得好");
		article.findViewById(R.id.news_content_buttom_submit_layout_submit).performClick();
		waitUntil(() -> "3评论".equals(count.getText().toString()));
		assertEquals("评论发表成功!", ShadowToast.getTextOfLatestToast());

		count.performClick();
		Intent comments = shadowOf(article).getNextStartedActivity();
		assertEquals("101", comments.getStringExtra("newsId"));
		assertEquals(1, comments.getIntExtra("newsType", 0));
	}

	@Test
	public void linkModeBackKeyLeaves() {
		NewsContentActivity ad = start(NewsContentActivity.class,
				intent(NewsContentActivity.class).putExtra("linkUrl", "http://news.example/news/ad/1.html"));
		assertEquals(View.GONE, ad.findViewById(R.id.news_content_buttom).getVisibility());
		ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void commentPagePostsCommentsAndRepliesOnlyWhenLoggedIn() {
		Intent intent = intent(NewsCommentActivity.class).putExtra("newsId", "102").putExtra("title", "全市民生实事推进会召开")
				.putExtra("newsType", 1);
		NewsCommentActivity page = start(NewsCommentActivity.class, intent);
		WebView web = (WebView) page.findViewById(R.id.news_comment_web);
		assertEquals("http://news.example/commentNews/UserView/1-102.html?userId=0&appVersion=" + Constant.appVersion,
				shadowOf(web).getLastLoadedUrl());
		((EditText) page.findViewById(R.id.news_comment_edit)).setText("支持");
		page.findViewById(R.id.news_comment_submit).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, comments("102").size());

		Constant.userId = 5;
		page.findViewById(R.id.news_comment_submit).performClick();
		waitUntil(() -> shadowOf(page).getResultCode() == Activity.RESULT_OK);
		assertEquals(1, comments("102").size());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "reply:1");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		((EditText) page.findViewById(R.id.news_comment_edit)).setText("同意");
		page.findViewById(R.id.news_comment_submit).performClick();
		waitUntil(() -> comments("102").size() == 2);
		assertEquals(1, comments("102").get(1).get("relatedOrder").getAsInt());
		assertEquals("同意", comments("102").get(1).get("comment").getAsString());
	}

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
		waitUntil(() -> list.getAdapter().getCount() == 11);
		assertEquals(SubjectModel.TYPE_MORE, ((SubjectModel) list.getAdapter().getItem(10)).getType());
		list.performItemClick(null, 10, 10);
		waitUntil(() -> list.getAdapter().getCount() == 12);

		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(subjects).getNextStartedActivity();
		assertEquals("1", open.getStringExtra("subjectId"));
		NewsSubjectDetailActivity detail = start(NewsSubjectDetailActivity.class, open);
		ListView news = (ListView) detail.findViewById(R.id.news_subject_detail_list);
		waitUntil(() -> news.getAdapter().getCount() == 21);
		news.performItemClick(null, 20, 20);
		waitUntil(() -> news.getAdapter().getCount() == 22);
		news.performItemClick(null, 0, 0);
		Intent article = shadowOf(detail).getNextStartedActivity();
		assertEquals("专题", article.getStringExtra("channelName"));
		assertEquals(22, ((ArrayList<?>) article.getSerializableExtra("NewsModelArrayList")).size());
		assertEquals("1", ((NewsModel) ((ArrayList<?>) article.getSerializableExtra("NewsModelArrayList")).get(0))
				.getSnIdString());
	}

	@Test
	public void offlineDownloadIsReadWithoutNetwork() throws Exception {
		CancelOffLineActivity progress = start(CancelOffLineActivity.class, intent(CancelOffLineActivity.class));
		Robolectric.buildService(OffLineDataService.class).create();
		TextView status = (TextView) progress.findViewById(R.id.progress_text);
		waitUntil(() -> "成功下载离线新闻".equals(status.getText().toString()));
		// page 1 of each channel (20, 20, 20, 6 and 4 news) and each of those articles
		assertEquals(5, count("SELECT COUNT(*) FROM news_title_sztv WHERE offline=1"));
		assertEquals(70, count("SELECT COUNT(*) FROM news_context_sztv WHERE favorite=0"));
		assertNotNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(OffLineDataService.COMPLETE_NOTIF_ID));

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		NewNewsListAcitvity activity = start(NewNewsListAcitvity.class, intent(NewNewsListAcitvity.class));
		ListView list = newsList(activity, 0);
		assertEquals(21, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		NewsContentActivity article = start(NewsContentActivity.class, shadowOf(activity).getNextStartedActivity());
		WebView page = articlePage(article, 0);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html.startsWith("<style>") && html.contains(".news1"));
		assertTrue(html.contains("市政府召开常务会议部署防汛防台工作"));
	}
}
