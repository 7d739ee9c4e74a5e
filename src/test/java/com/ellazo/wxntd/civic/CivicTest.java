package com.ellazo.wxntd.civic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bianmin.BmContentActivity;
import com.ellazo.wxntd.bianmin.BmListActivity;
import com.ellazo.wxntd.convenience.ConvenienceActivity;
import com.ellazo.wxntd.convenience.ConvenienceOrderDetail;
import com.ellazo.wxntd.disclosure.activity.DisclosureCommentActivity;
import com.ellazo.wxntd.disclosure.activity.DisclosureDetailActivity;
import com.ellazo.wxntd.disclosure.activity.DisclosurePhotoActivity;
import com.ellazo.wxntd.disclosure.http.RestService;
import com.ellazo.wxntd.disclosure.model.DisclosureComment;
import com.ellazo.wxntd.disclosure.model.DisclosureModel;
import com.ellazo.wxntd.disclosure.model.DisclosureModels;
import com.ellazo.wxntd.jhqf.JhqfFyzzActivity;
import com.ellazo.wxntd.jhqf.JhqfHomeActivity;
import com.ellazo.wxntd.jhxf.JhxfHomeActivity;
import com.ellazo.wxntd.jhxf.JhxfPeopleLinActivity;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Disclosure community, online booking, 便民查询, 江海清风 and 江海先锋 against the local server.
 */
@RunWith(AppTestRunner.class)
public class CivicTest extends AppTestSupport {

	@Before
	public void setUp() {
		Constant.CONVENIENCE_URL = "http://127.0.0.1/";
		Constant.username = "";
		Constant.loginType = 0;
	}

	/** Taps a home-grid item and builds the screen it starts. */
	private static <T extends Activity> T openFromHome(int position, Class<T> page) {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.main_page_group);
		grid.performItemClick(null, position, position);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(page, next).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> page) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(page, next).setup().get();
	}

	@Test
	public void disclosureListDetailCommentsAndReply() {
		Activity main = openFromHome(2, com.ellazo.wxntd.disclosure.activity.DisclosureMainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.disclosure_main_list);
		waitUntil(() -> list.getAdapter().getCount() == 16); // one page of 15 and "更多"
		list.performItemClick(list.getAdapter().getView(15, null, list), 15, 15);
		waitUntil(() -> list.getAdapter().getCount() == 19);

		list.performItemClick(null, 0, 0);
		DisclosureDetailActivity detail = next(main, DisclosureDetailActivity.class);
		assertEquals("公厕无人打扫", ((TextView) detail.findViewById(R.id.disclosure_list_detail_title)).getText().toString());
		assertEquals("回复（2）", ((TextView) detail.findViewById(R.id.comment_size)).getText().toString());
		EditText input = (EditText) detail.findViewById(R.id.disclosure_comment_edit1);
		detail.findViewById(R.id.disclosure_comment_edit0).performClick();
		input.setText("已经反映给环卫所了");
		detail.findViewById(R.id.disclosure_comment_submit1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog); // login needed
		assertEquals(3, server.data("disclosure").getAsJsonArray("comments").size()); // nothing sent

		Constant.userId = 8;
		Constant.username = "江海晨曦";
		StringBuilder tooLong = new StringBuilder();
		for (int i = 0; i < 136; i++) {
			tooLong.append('字');
		}
		input.setText(tooLong);
		detail.findViewById(R.id.disclosure_comment_submit1).performClick();
		assertEquals("评论不能超过140个字符", ShadowToast.getTextOfLatestToast());
		input.setText("已经反映给环卫所了");
		detail.findViewById(R.id.disclosure_comment_submit1).performClick();
		waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, server.data("disclosure").getAsJsonArray("comments").size());

		detail.findViewById(R.id.disclosure_comment_pic).performClick();
		DisclosureCommentActivity comments = next(detail, DisclosureCommentActivity.class);
		ListView rows = (ListView) comments.findViewById(R.id.disclosure_comment_list);
		waitUntil(() -> rows.getAdapter().getCount() == 5); // header, 3 comments, "更多"
		assertEquals("已经反映给环卫所了", ((DisclosureComment.Comment) rows.getAdapter().getItem(1)).getMessage());
		rows.performItemClick(null, 3, 3); // the oldest comment
		((EditText) comments.findViewById(R.id.disclosure_comment_reply_edit)).setText("同意");
		comments.findViewById(R.id.disclosure_comment_reply_submit).performClick();
		waitUntil(() -> rows.getAdapter().getCount() == 6);
		DisclosureComment.Comment reply = (DisclosureComment.Comment) rows.getAdapter().getItem(1);
		assertEquals("同意", reply.getMessage());
		assertEquals("1", reply.getFid());
		assertEquals("老王", reply.getTouname());
		TextView quote = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.disclosure_comment_item_quote);
		assertEquals("回复 老王：我也看到了，确实很脏。", quote.getText().toString());
	}

	@Test
	public void detailImagesOpenThePhotoViewer() throws Exception {
		DisclosureModel withImages = null;
		for (DisclosureModel model : RestService.getMainDislosureList(1).getData().getList()) {
			if (withImages == null && model.getImgnum().equals("2")) {
				withImages = model;
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisclosureDetailActivity.class);
		intent.putExtra(DisclosureDetailActivity.BUNDLE_DISCLOSURE_MODEL, withImages);
		DisclosureDetailActivity detail = Robolectric.buildActivity(DisclosureDetailActivity.class, intent).setup().get();
		LinearLayout images = (LinearLayout) detail.findViewById(R.id.disclosure_list_detail_iamgelayout);
		assertEquals(2, images.getChildCount());
		assertTrue(images.getChildAt(0).getLayoutParams().width > 0);
		images.getChildAt(1).performClick();
		DisclosurePhotoActivity photos = next(detail, DisclosurePhotoActivity.class);
		assertEquals("2/2", ((TextView) photos.findViewById(R.id.middle_text)).getText().toString());
	}

	@Test
	public void disclosureServiceCalls() throws Exception {
		// list, comment counts, columns and config
		DisclosureModels models = RestService.getMainDislosureList(1);
		assertEquals("2", RestService.getCommentSize(models, 1).get(0).getCommentnum());
		assertEquals(3, RestService.getMainTop(RuntimeEnvironment.getApplication()).size());
		assertEquals("市容环境", RestService.getAddDiclosureType(RuntimeEnvironment.getApplication()).get(0).getName());
		assertTrue(RestService.getTopStatus(RuntimeEnvironment.getApplication()).contains("notice"));
		// posting and editing my disclosures
		Constant.userId = 5;
		Constant.username = "老王";
		ArrayList<String> images = new ArrayList<String>();
		images.add("http://disclosure.example/upload/101_1.png");
		assertTrue(RestService.addDiclosure("5", "", "桥下路灯不亮", images).contains("\"errorCode\":0"));
		DisclosureModel mine = RestService.getMyDiclosure("5", 1).getData().getList().get(0);
		assertEquals("桥下路灯不亮", mine.getContent());
		assertEquals("老王", mine.getUname());
		assertEquals("1", mine.getImgnum());
		assertTrue(RestService.editDisclosue(mine.getDisclose_id(), "桥下路灯已修好", new ArrayList<String>()).contains("\"errorCode\":0"));
		mine = RestService.getMyDiclosure("5", 1).getData().getList().get(0);
		assertEquals("桥下路灯已修好", mine.getContent());
		assertEquals("0", mine.getImgnum());
		assertTrue(RestService.createDisclosure("0", "", "没有登录", null, null, null, null, "").contains("\"errorCode\":1"));
		// comments and replies
		assertEquals(2, RestService.getComment("118", 1).getData().getTotal());
		assertTrue(RestService.addReplyComment("8", "5", "1", "1", "5", "118", "江海晨曦", "嗯", "老王", "我也看到了，确实很脏。")
				.contains("\"errorCode\":0"));
		assertEquals(3, RestService.getReplayComment("118", "1").getData().getList().size());
		// phone binding
		assertTrue(RestService.checkMobile("8").contains("\"status\":0"));
		assertTrue(RestService.updatePhone("13900000008", "8").contains("\"status\":1"));
		assertTrue(RestService.checkMobile("8").contains("13900000008"));
		// statistics
		RestService.statisticsBtn(3);
		RestService.statisticsMainList("118");
		JsonObject stats = server.data("disclosure").getAsJsonObject("stats");
		waitUntil(() -> stats.getAsJsonObject("object").has("3") && stats.getAsJsonObject("list").has("118"));
	}

	@Test
	public void bookingChecksAndPosts() {
		ConvenienceActivity entry = Robolectric.buildActivity(ConvenienceActivity.class).setup().get();
		entry.findViewById(R.id.convenience_order).performClick();
		ConvenienceOrderDetail form = next(entry, ConvenienceOrderDetail.class);
		EditText name = (EditText) form.findViewById(R.id.convenience_name);
		EditText mobile = (EditText) form.findViewById(R.id.convenience_number);
		EditText service = (EditText) form.findViewById(R.id.convenience_service);
		name.setText("张三");
		mobile.setText("1381234567");
		service.setText("预约上门维修空调");
		form.findViewById(R.id.convenience_order_submit).performClick();
		assertEquals("请正确填写您的个人资料", ShadowToast.getTextOfLatestToast());
		mobile.setText("13812345678");
		service.setText("修空调啊");
		form.findViewById(R.id.convenience_order_submit).performClick();
		assertEquals("订单信息不能少于5个字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.data("civic").getAsJsonArray("complaints").size());

		service.setText("预约上门维修空调");
		form.findViewById(R.id.convenience_order_submit).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("张三", server.data("civic").getAsJsonArray("complaints").get(0).getAsJsonObject().get("name").getAsString());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.convenience_order_confirm).performClick();
		assertEquals("", name.getText().toString());
	}

	@Test
	public void bianminChannelsPagesAndEmptyChannel() {
		BmListActivity bm = openFromHome(13, BmListActivity.class);
		RadioGroup tabs = (RadioGroup) bm.findViewById(R.id.water_tab_content);
		ListView list = (ListView) bm.findViewById(R.id.water_news_list_news_list);
		waitUntil(() -> tabs.getChildCount() == 4 && list.getAdapter().getCount() == 22); // 20 news, an ad, "更多"
		assertEquals(2, ((NewsModel) list.getAdapter().getItem(3)).getType());
		assertTrue(StaticMethod.getSharedPreferences(bm).getString("water_channel_list", "").contains("医疗卫生"));
		list.performItemClick(null, 21, 21);
		waitUntil(() -> list.getAdapter().getCount() == 23);

		list.performItemClick(null, 0, 0);
		BmContentActivity content = next(bm, BmContentActivity.class);
		content.getRightBtn().performClick();
		assertEquals(View.VISIBLE, content.findViewById(R.id.water_news_content_tools).getVisibility());
		int size = Constant.NEWS_CONTENT_FONT_SIZE;
		content.findViewById(R.id.content_zoom_big).performClick();
		assertEquals(size + 1, Constant.NEWS_CONTENT_FONT_SIZE);
		assertTrue(BmListActivity.isReaded("7001", bm));

		tabs.getChildAt(2).performClick();
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void jhqfAndJhxfSections() {
		JhqfHomeActivity qf = openFromHome(3, JhqfHomeActivity.class);
		qf.findViewById(R.id.jhqf_fyzz).performClick();
		JhqfFyzzActivity fyzz = next(qf, JhqfFyzzActivity.class);
		ListView list = ((PullToRefreshListView) fyzz.findViewById(R.id.jhxflist)).getRefreshableView();
		waitUntil(() -> list.getAdapter().getCount() == 22);
		assertEquals(2, ((NewsModel) list.getAdapter().getItem(2)).getType());
		list.performItemClick(null, 21, 21);
		waitUntil(() -> list.getAdapter().getCount() == 24);
		list.performItemClick(null, 0, 0);
		assertEquals(NewsContentActivity.class.getName(), shadowOf(fyzz).getNextStartedActivity().getComponent().getClassName());

		JhxfHomeActivity xf = openFromHome(4, JhxfHomeActivity.class);
		xf.findViewById(R.id.btn_jhxf_people_line).performClick();
		JhxfPeopleLinActivity people = next(xf, JhxfPeopleLinActivity.class);
		ListView rows = ((PullToRefreshListView) people.findViewById(R.id.jhxflist)).getRefreshableView();
		waitUntil(() -> rows.getAdapter().getCount() == 6);

		// the bookstore app is not installed: its download is offered
		xf.findViewById(R.id.btn_jhxf_xfbookstore).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您即将下载先锋书库", shadowOf(dialog).getMessage().toString());
	}
}
