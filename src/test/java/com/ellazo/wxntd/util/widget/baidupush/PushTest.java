/*
 * Sends broadcasts shaped like those of the push SDK and checks what the app does with each one:
 * the device binding stored on the server, the notification, the screen its intent opens, and the
 * rich page's links. The last test turns push off from the settings list and checks that no
 * notification appears. push() is the shared step: it sends a message with a chosen news_type and
 * returns the notification posted under the message's news id.
 */
package com.ellazo.wxntd.util.widget.baidupush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.RichPushDetailActivity;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.NewsSubjectDetailActivity;
import com.ellazo.wxntd.setting.SettingActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: the broadcasts the Baidu push SDK sends (bind reply, message), the notification, the rich page it opens,
 * and the settings switch that silences it.
 */
@RunWith(AppTestRunner.class)
public class PushTest extends AppTestSupport {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Each test sets the app version before sending any broadcast.
		Constant.appVersion = "1.0";
	}

	/** A push message as the SDK broadcasts it; the notification shown for it, or null. */
	private Notification push(String newsType) {
		Intent message = new Intent("com.baidu.android.pushservice.action.MESSAGE");
		message.setPackage(context.getPackageName());
		// custom_content is itself a JSON string inside the message JSON, so its quotes are
		// escaped twice. Its news_id 901 is the notification id read back below.
		message.putExtra("message_string", "{\"message_string\":\"周末市区天气晴好\",\"message_type\":\"20001\","
				+ "\"custom_content\":\"{\\\"news_id\\\":\\\"901\\\",\\\"news_type\\\":\\\"" + newsType
				+ "\\\",\\\"style\\\":\\\"1\\\"}\"}");
		context.sendBroadcast(message);
		// Idling the main looper lets the receiver run before the notification manager is queried.
		// The result is null when no notification was posted.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(901);
	}

	@Test
	public void bindReplyRegistersDevice() {
		BaiduPushUtil.startWork(context);
		// startWork leads to a bind reply. The app registers that reply on the server
		// asynchronously, with an empty uid because no user is logged in.
		waitUntil(() -> server.data("account").getAsJsonArray("pushBindings").size() == 1);
		JsonObject binding = server.data("account").getAsJsonArray("pushBindings").get(0).getAsJsonObject();
		assertEquals("local-channel", binding.get("channel_id").getAsString());
		assertEquals("local-user", binding.get("user_id").getAsString());
		assertEquals("", binding.get("uid").getAsString());
	}

	@Test
	public void newsPushOpensArticle() {
		// news_type "1" gives a notification whose intent opens the article, with 901 as newsId.
		Notification notification = push("1");
		assertEquals("周末市区天气晴好", notification.tickerText.toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NewsContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("901", open.getStringExtra("newsId"));
		NewsContentActivity article = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
		assertEquals("推送消息", ((TextView) article.findViewById(R.id.news_content_top_title)).getText().toString());
	}

	@Test
	public void richPushOpensPageItsItemsAndBackClosesIt() {
		Intent intent = shadowOf(push("0").contentIntent).getSavedIntent();
		RichPushDetailActivity detail = Robolectric.buildActivity(RichPushDetailActivity.class, intent).setup().get();
		WebView web = detail.findViewById(R.id.news_rich_push_detail_webview);
		// The page HTML is fetched from the URL the WebView loaded, and each of its href values is
		// fed to the WebViewClient.
		String page = HttpConnUtil.getHttpContent(shadowOf(web).getLastLoadedUrl());
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		List<Intent> opened = new ArrayList<Intent>();
		while (link.find()) {
			// The escaped &amp; in the HTML is turned back into & before use, so the query
			// parameters arrive separate.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
			opened.add(shadowOf(detail).getNextStartedActivity());
		}
		// Each of the four links starts one activity: the first opens an article, the last opens a
		// subject.
		assertEquals(4, opened.size());
		assertEquals(NewsContentActivity.class.getName(), opened.get(0).getComponent().getClassName());
		assertEquals("101", opened.get(0).getStringExtra("newsId"));
		assertEquals("市政府召开常务会议部署防汛防台工作", opened.get(0).getStringExtra("newsTitle"));
		assertEquals(NewsSubjectDetailActivity.class.getName(), opened.get(3).getComponent().getClassName());
		// the push marks it "fromset": back closes the page
		detail.findViewById(R.id.news_rich_push_detail_top_back).performClick();
		assertTrue(detail.isFinishing());
		// Back closes the page without starting any other screen.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void settingsSwitchSilencesPush() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView list = setting.findViewById(R.id.setting_list);
		shadowOf(list).populateItems();
		// Row 4 toggles push. Its label then reads off, and a later message posts no notification.
		shadowOf(list).performItemClick(4);
		assertEquals("推送通知：关", list.getAdapter().getItem(4));
		assertNull(push("1"));
	}
}
