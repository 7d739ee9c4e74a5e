/*
 * Tests the disclosure community: list paging, a disclosure's detail, comment rules, sharing, the
 * photo pager, and the comment screen's paging and replies, against the server's "disclosure"
 * data. detail(id) builds the detail screen straight from a model fetched from the first list
 * page, without going through the list. Login is done by setting the static Constant.userId and
 * Constant.username. Several waits poll adapter counts, because pages load asynchronously.
 */
package com.ellazo.wxntd.disclosure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.disclosure.http.RestService;
import com.ellazo.wxntd.disclosure.model.DisclosureComment;
import com.ellazo.wxntd.disclosure.model.DisclosureModel;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.share.um.UMShareUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 爆料社区 (home item 2): the list, a disclosure's detail with its comment box, share and images, and its
 * comments screen, against the disclosures the local server holds.
 */
@RunWith(AppTestRunner.class)
public class DisclosureCommunityTest extends AppTestSupport {

	private static <T extends Activity> T next(Activity from, Class<T> page) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(page, next).setup().get();
	}

	/** The detail screen as the list opens it, for the disclosure with this id. */
	private static DisclosureDetailActivity detail(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisclosureDetailActivity.class);
		// Fetches page 1 on the test thread; if the id is not on that page, no model is put in the
		// intent.
		for (DisclosureModel model : RestService.getMainDislosureList(1).getData().getList()) {
			if (model.getDisclose_id().equals(id)) {
				intent.putExtra(DisclosureDetailActivity.BUNDLE_DISCLOSURE_MODEL, model);
			}
		}
		return Robolectric.buildActivity(DisclosureDetailActivity.class, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static JsonArray storedComments() {
		return server.data("disclosure").getAsJsonArray("comments");
	}

	@Test
	public void listPagesAndOpensTheDetail() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		((GridView) home.findViewById(R.id.main_page_group)).performItemClick(null, 2, 2);
		DisclosureMainActivity main = next(home, DisclosureMainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.disclosure_main_list);
		waitUntil(() -> list.getAdapter().getCount() == 16); // a page of 15, newest first, and "更多"
		assertEquals("回复（2）", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.disclosure_mainlist_item_comment)).getText().toString());
		// Clicking the footer with its own view loads the next page; the list then grows to 19
		// rows.
		list.performItemClick(list.getAdapter().getView(15, null, list), 15, 15);
		waitUntil(() -> list.getAdapter().getCount() == 19);

		list.performItemClick(null, 2, 2);
		DisclosureDetailActivity detail = next(main, DisclosureDetailActivity.class);
		assertEquals("路边树枝遮挡信号灯", text(detail, R.id.disclosure_list_detail_title));
		assertEquals("工农南路一处行道树长得太茂盛，把红绿灯挡住了。", text(detail, R.id.disclosure_list_detail_content));
		assertEquals("回复（0）", text(detail, R.id.comment_size));
		assertEquals("老王", text(detail, R.id.publish_name));
		assertEquals("2013-07-16 13:45", text(detail, R.id.publish_time));
		// Disclosure at row 2 has two images, each a child of the image layout.
		assertEquals(2, ((LinearLayout) detail.findViewById(R.id.disclosure_list_detail_iamgelayout)).getChildCount());
	}

	@Test
	public void commentNeedsLoginTextAndAtMost135Characters() {
		DisclosureDetailActivity detail = detail("118");
		int stored = storedComments().size();
		EditText input = (EditText) detail.findViewById(R.id.disclosure_comment_edit1);
		// Clicking the first comment box brings up the second one, whose text and submit button
		// are used below.
		detail.findViewById(R.id.disclosure_comment_edit0).performClick();
		input.setText("已经反映给环卫所了");
		detail.findViewById(R.id.disclosure_comment_submit1).performClick();
		// Without a user the submit opens a login dialog instead of sending.
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog); // login needed

		Constant.userId = 8;
		Constant.username = "江海晨曦";
		input.setText(new String(new char[136]).replace('\0', '字'));
		detail.findViewById(R.id.disclosure_comment_submit1).performClick();
		// 136 characters are rejected; the limit used is 135, as the accepted comment below shows,
		// though the message says 140.
		assertEquals("评论不能超过140个字符", ShadowToast.getTextOfLatestToast());
		assertEquals(stored, storedComments().size()); // nothing sent
		input.setText("");
		// An empty box does not post; on a disclosure with replies it opens the comment screen.
		detail.findViewById(R.id.disclosure_comment_submit1).performClick(); // with replies: opens them
		assertEquals(DisclosureCommentActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		input.setText(new String(new char[135]).replace('\0', '脏'));
		detail.findViewById(R.id.disclosure_comment_submit1).performClick();
		waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("共3条评论", text(detail, R.id.comment_size));
		JsonObject comment = storedComments().get(stored).getAsJsonObject();
		// The stored comment carries the logged-in user's id as uid and the disclosure's target
		// user as touid.
		assertEquals("8", comment.get("uid").getAsString());
		assertEquals("12", comment.get("touid").getAsString());
		assertEquals(135, comment.get("message").getAsString().length());
	}

	@Test
	public void shareSendsTitleAndText() throws Exception {
		DisclosureDetailActivity detail = detail("118");
		detail.findViewById(R.id.disclosure_share1).performClick();
		// The share content is a private field of the social service, so it is read through
		// reflection from the shared util's instance.
		Field content = UMSocialService.class.getDeclaredField("shareContent");
		content.setAccessible(true);
		assertEquals("【公厕无人打扫】体育场旁边的公厕很脏，也没有纸巾。 来自掌上大庆 http://www.daily-news.example/app/",
				content.get(UMShareUtil.getInstance().getSocialService()));
	}

	@Test
	public void imageOpensSwipeablePhotos() {
		DisclosureDetailActivity detail = detail("116");
		((LinearLayout) detail.findViewById(R.id.disclosure_list_detail_iamgelayout)).getChildAt(1).performClick();
		DisclosurePhotoActivity photos = next(detail, DisclosurePhotoActivity.class);
		// The page text is one-based: child 1 opens at "2/2", and paging to item 0 shows "1/2".
		assertEquals("2/2", text(photos, R.id.middle_text));
		((ViewPager) photos.findViewById(R.id.disclosure_picture_pager)).setCurrentItem(0);
		assertEquals("1/2", text(photos, R.id.middle_text));
	}

	@Test
	public void commentsArePagedAndReplied() {
		DisclosureDetailActivity detail = detail("110");
		detail.findViewById(R.id.disclosure_comment_pic).performClick();
		DisclosureCommentActivity comments = next(detail, DisclosureCommentActivity.class);
		ListView rows = (ListView) comments.findViewById(R.id.disclosure_comment_list);
		waitUntil(() -> rows.getAdapter().getCount() == 17); // header, 15 comments, "更多"
		assertEquals("共16条评论", text(comments, R.id.disclosure_comment_header_count));
		rows.performItemClick(rows.getAdapter().getView(16, null, rows), 16, 16);
		// After the second page the footer is gone: a header and 16 comments, 18 rows.
		waitUntil(() -> rows.getAdapter().getCount() == 18);
		EditText input = (EditText) comments.findViewById(R.id.disclosure_comment_reply_edit);
		input.setText("同意");
		comments.findViewById(R.id.disclosure_comment_reply_submit).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog); // login needed

		Constant.userId = 5;
		Constant.username = "老王";
		// Row 16 is the oldest comment; clicking it makes it the target of the reply.
		rows.performItemClick(null, 16, 16); // the oldest comment
		comments.findViewById(R.id.disclosure_comment_reply_submit).performClick();
		waitUntil(() -> "共17条评论".equals(text(comments, R.id.disclosure_comment_header_count)));
		DisclosureComment.Comment reply = (DisclosureComment.Comment) rows.getAdapter().getItem(1);
		assertEquals("同意", reply.getMessage());
		// The new reply sits first, at row 1; fid holds the id of the comment it quotes, and its
		// row shows that quote.
		assertEquals("4", reply.getFid());
		TextView quote = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.disclosure_comment_item_quote);
		assertEquals("回复 热心市民：器材坏了好久了，孩子玩的时候很危险。", quote.getText().toString());
	}
}
