/*
 * Robolectric tests cover the weibo circle, reached from home item 10, and the screens it leads
 * to: a weibo's page, a host's weibos, and the comment and repost screen. Robolectric's WebView
 * shows nothing, so tapLink fetches the HTML at the screen's last loaded URL, finds the first link
 * to the named page, and passes it to the screen's WebViewClient; the activity that starts is what
 * the tests open next. weibo(id) finds a weibo in the test server's data, which lets the tests
 * check stored comments and repost counts. Login and binding state lives in static Constant
 * fields, so the tests set those fields before building the screens that read them.
 */
package com.ellazo.wxntd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.share.util.AuthorizeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home item 10 微博圈: the circle, a weibo's page, a host's weibos, comment and repost. */
@RunWith(AppTestRunner.class)
public class WeiboCircleTest extends AppTestSupport {

	private static WeiboquanActivity circle() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, 10, 10);
		Intent next = shadowOf(home).getNextStartedActivity();
		WeiboquanActivity circle = Robolectric.buildActivity(WeiboquanActivity.class, next).setup().get();
		ListView types = circle.findViewById(R.id.list_weibo_type);
		// The type list is filled in the background; once it has entries, the circle page has
		// loaded.
		waitUntil(() -> types.getAdapter().getCount() > 0);
		return circle;
	}

	/** A tap on the first such link of the served page the screen shows (Robolectric's WebView loads nothing). */
	private static Intent tapLink(Activity screen, String page) {
		WebView web = screen.findViewById(R.id.web_view);
		String html = HttpConnUtil.getHttpContent(shadowOf(web).getLastLoadedUrl());
		// The group captures the whole href value of a link whose path holds /weibo/ followed by
		// the page name, together with its query.
		Matcher link = Pattern.compile("href=\"([^\"]*/weibo/" + page + "[^\"]*)\"").matcher(html);
		// Asserting find() first turns a missing link into a test failure rather than an exception
		// from group().
		assertTrue(link.find());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		return shadowOf(screen).getNextStartedActivity();
	}

	private static ActivityController<DetailActivity> newestWeibo() {
		// The circle's first detail link is the newest weibo; the comment and repost tests below
		// act on it as weibo 1007.
		return Robolectric.buildActivity(DetailActivity.class, tapLink(circle(), "pageWeiboDetail")).setup();
	}

	private static JsonObject weibo(String id) {
		for (JsonElement element : server.data("weibo").getAsJsonArray("weibos")) {
			if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
				return element.getAsJsonObject();
			}
		}
		// A missing id fails the test with the id as its message.
		throw new AssertionError(id);
	}

	@Test
	public void circleByTypeOpensWeiboAndHostLinks() {
		WeiboquanActivity circle = circle();
		ListView types = circle.findViewById(R.id.list_weibo_type);
		assertEquals(4, types.getAdapter().getCount());
		circle.findViewById(R.id.btn_type).performClick();
		// Picking type 1 writes 主持人 on the type button and hides the list again.
		types.performItemClick(null, 1, 1);
		assertEquals("主持人", ((Button) circle.findViewById(R.id.btn_type)).getText().toString());
		assertEquals(View.GONE, types.getVisibility());

		Intent detail = tapLink(circle, "pageWeiboDetail");
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// the hosts' newest weibo
		assertTrue(detail.getStringExtra("url").contains("weiboid=1006&content="));
		Intent host = tapLink(circle, "pageEmcee");
		assertEquals(EmceeListActivity.class.getName(), host.getComponent().getClassName());
		// The host name travels URL-encoded in the emceename parameter.
		assertTrue(host.getStringExtra("url").endsWith("emceename=%E5%91%A8%E6%89%AC"));
	}

	@Test
	public void weiboPageOpensHostListTitledByNameWhoseWeiboOpens() {
		Intent intent = tapLink(newestWeibo().get(), "pageEmcee");
		EmceeListActivity host = Robolectric.buildActivity(EmceeListActivity.class, intent).setup().get();
		// The host list's title is the host name followed by 的微博.
		assertEquals("南通新闻的微博", ((TextView) host.findViewById(R.id.txt_title)).getText().toString());

		Intent next = tapLink(host, "pageWeiboDetail");
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
		// The detail screen loads the url extra exactly as it was passed.
		assertEquals(next.getStringExtra("url"), shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertTrue(next.getStringExtra("url").contains("weiboid=1007&"));
	}

	@Test
	public void commentIsStoredAndPageReloaded() {
		Constant.userId = 5;
		Constant.loginType = 0;
		// The login fields are set before the detail screen is built, so the comment button opens
		// the comment screen instead of asking for a login.
		Constant.nickname = "小明";
		DetailActivity detail = newestWeibo().get();
		detail.findViewById(R.id.btn_comment).performClick();
		// The comment screen is started for a result, and that intent is passed back below to
		// deliver the result.
		IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		WeiboRepostAcivity repost = Robolectric.buildActivity(WeiboRepostAcivity.class, started.intent).setup().get();
		((EditText) repost.findViewById(R.id.edit_repost)).setText("晴天出门记得防晒");
		repost.findViewById(R.id.btn_send).performClick();
		// Sending runs in the background; the screen finishes only after the server has stored the
		// comment.
		waitUntil(repost::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(repost).getResultCode());
		// The new comment is the first entry in the weibo's comments on the server.
		JsonObject comment = weibo("1007").getAsJsonArray("comments").get(0).getAsJsonObject();
		assertEquals("小明", comment.get("username").getAsString());
		assertEquals("晴天出门记得防晒", comment.get("info").getAsString());

		shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
		// A RESULT_OK return makes the detail screen clear its WebView, which reloads the page.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).wasClearViewCalled());
	}

	@Test
	public void commentRefusedWithoutLoginOrText() {
		DetailActivity detail = newestWeibo().get();
		// With no user id set, the comment button shows a dialog asking for a login instead of
		// opening the comment screen.
		detail.findViewById(R.id.btn_comment).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(detail.getString(R.string.wbq_comment_no_login), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click posts its work, so the main looper is run before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		Constant.userId = 5;
		detail.findViewById(R.id.btn_comment).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		WeiboRepostAcivity repost = Robolectric.buildActivity(WeiboRepostAcivity.class, intent).setup().get();
		((EditText) repost.findViewById(R.id.edit_repost)).setText("   ");
		repost.findViewById(R.id.btn_send).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		// settle(500) gives any delayed send or finish time to happen, so the checks below show
		// that nothing was sent.
		settle(500);
		assertFalse(repost.isFinishing());
		assertEquals(0, weibo("1007").getAsJsonArray("comments").size());
	}

	@Test
	public void shareSignsInToSinaThenRepostsAndCounts() {
		ActivityController<DetailActivity> controller = newestWeibo();
		DetailActivity detail = controller.get();
		// With no Sina token, sharing first asks to bind; the positive button starts the sign-in
		// screen.
		detail.findViewById(R.id.btn_share).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent signIn = shadowOf(detail).getNextStartedActivity();
		AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class, signIn).setup().get();
		((EditText) authorize.findViewById(R.id.oauth_account)).setText("nt_reader");
		authorize.findViewById(R.id.oauth_ok).performClick();
		// Pausing and resuming the detail screen plays its return from the sign-in screen, after
		// which the token is set.
		controller.pause().resume();
		assertFalse("".equals(Constant.sinaToken));

		// With the token set, sharing goes straight to the repost screen, filled with the weibo's
		// content.
		detail.findViewById(R.id.btn_share).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		WeiboRepostAcivity repost = Robolectric.buildActivity(WeiboRepostAcivity.class, intent).setup().get();
		assertEquals(weibo("1007").get("content").getAsString(),
				((EditText) repost.findViewById(R.id.edit_repost)).getText().toString());
		repost.findViewById(R.id.btn_send).performClick();
		waitUntil(repost::isFinishing);
		assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
		// The server's repost count for weibo 1007 goes from 2 to 3 once the repost is sent.
		waitUntil(() -> weibo("1007").get("reposts").getAsInt() == 3);
	}

	@Test
	public void repostRefusedOverLimitOrBySina() {
		Constant.sinaToken = "token-of-nt_reader";
		Constant.sinaUserId = "42";
		DetailActivity detail = newestWeibo().get();
		detail.findViewById(R.id.btn_share).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		WeiboRepostAcivity repost = Robolectric.buildActivity(WeiboRepostAcivity.class, intent).setup().get();
		EditText edit = repost.findViewById(R.id.edit_repost);
		// 141 NUL chars are each replaced by 转, one more than the toast below allows; the counter
		// shows 141.
		edit.setText(new String(new char[141]).replace('\0', '转'));
		repost.findViewById(R.id.btn_send).performClick();
		assertEquals("字数超过限制", ShadowToast.getTextOfLatestToast());
		assertEquals("141", ((TextView) repost.findViewById(R.id.text_count_tip)).getText().toString());

		// the Sina binding is gone when the repost is sent: Sina refuses the token
		Constant.sinaToken = "";
		edit.setText("转发");
		repost.findViewById(R.id.btn_send).performClick();
		// String.valueOf guards the wait against a null toast text before any toast has appeared.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("转发微博失败"));
		assertEquals("转发微博失败.授权无效，请重新授权", ShadowToast.getTextOfLatestToast());
		settle(500);
		assertFalse(repost.isFinishing());
		// The failed repost leaves the server's count at 2.
		assertEquals(2, weibo("1007").get("reposts").getAsInt());
	}
}
