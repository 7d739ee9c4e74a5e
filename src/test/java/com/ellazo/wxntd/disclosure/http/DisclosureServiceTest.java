/*
 * Drives the disclosure calls of RestService straight against the local test server, with no
 * screen in between. Each test first sets up what the calls read: the static login fields of
 * Constant, a photo in the cache dir, or the server's "disclosure" data. It then checks either the
 * raw answer text or the parsed models. The fallback test depends on call order: each call has to
 * succeed once and store its answer before the server's arrays are emptied, because the later
 * asserts can only be met from those stored answers.
 */
package com.ellazo.wxntd.disclosure.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.disclosure.model.DisclosureModel;
import com.ellazo.wxntd.disclosure.model.DisclosureModels;
import com.ellazo.wxntd.util.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The public calls of the disclosure service that no screen of the tree makes, grouped by purpose, against
 * what the local server stores.
 */
@RunWith(AppTestRunner.class)
public class DisclosureServiceTest extends AppTestSupport {

	/**
	 * The Robolectric application, used for the cache dir that holds the test photos and as the
	 * context through which the column and config calls keep their last answers.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void myDisclosuresArePostedAndEdited() throws Exception {
		// The post and upload calls take the logged-in user from these static fields; the uname
		// checked on the read-back disclosure must equal username.
		Constant.userId = 5;
		Constant.loginType = 0;
		Constant.username = "老王";
		File photo = new File(context.getCacheDir(), "lamp.jpg");
		// Four bytes are enough to give uploadPic a file that exists, can be read and is not
		// empty.
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9 });
		// a file that can't be read sends no request, so the next call is answered at once
		assertEquals("", RestService.uploadPic("5", new File(context.getCacheDir(), "missing.jpg"), ""));
		assertTrue(RestService.uploadPic("5", photo, "").contains("\"url\":\"http://disclosure.example/upload/"));
		ArrayList<String> images = new ArrayList<String>(Arrays.asList("http://disclosure.example/upload/101_1.png"));
		assertTrue(RestService.addDiclosure("5", "", "桥下路灯不亮", images).contains("\"errorCode\":0"));
		// The asserts rely on the disclosure just posted being the first entry of page 1 of the
		// user's list.
		DisclosureModel mine = RestService.getMyDiclosure("5", 1).getData().getList().get(0);
		assertEquals("桥下路灯不亮", mine.getContent());
		assertEquals("老王", mine.getUname());
		assertEquals("http://disclosure.example/upload/101_1.png", mine.getImg1());

		// Editing with an empty image list leaves the read-back imgnum at "0", so the count comes
		// from the images sent with the edit.
		assertTrue(RestService.editDisclosue(mine.getDisclose_id(), "桥下路灯已修好", new ArrayList<String>())
				.contains("\"errorCode\":0"));
		mine = RestService.getMyDiclosure("5", 1).getData().getList().get(0);
		assertEquals("桥下路灯已修好", mine.getContent());
		assertEquals("0", mine.getImgnum());
		// Only the first of the image slots is filled here, so the read-back imgnum becomes "1".
		assertTrue(RestService.editmyDisclosure(mine.getDisclose_id(), "又坏了", images.get(0), null, null, null, "")
				.contains("\"errorCode\":0"));
		assertEquals("1", RestService.getMyDiclosure("5", 1).getData().getList().get(0).getImgnum());

		assertTrue(RestService.createDisclosure("5", "老王", "井盖松动", null, null, null, null, "").contains("\"errorCode\":0"));
		// Worked count: 3 disclosures exist for user 5 before the test, and addDiclosure and
		// createDisclosure each add one, giving 5.
		assertEquals(5, RestService.getMyDiclosure("5", 1).getData().getList().size()); // 3 before, 2 posted
	}

	@Test
	public void columnsConfigAndCountsFallBackOnTheirCache() {
		// Per the inline note, disclosure 118 comes first with 2 comments; the addComment call
		// below raises that to 3, and getCommentSize refreshes the counts of this already loaded
		// page.
		DisclosureModels models = RestService.getMainDislosureList(1); // 118 first, with 2 comments
		RestService.addComment("8", "12", "118", "江海晨曦", "有人管了吗", "小李同学", "公厕无人打扫");
		assertEquals("3", RestService.getCommentSize(models, 1).get(0).getCommentnum());
		// These three calls run while the server still has data, so their answers are what the
		// later asserts read back from the prefs.
		assertEquals(3, RestService.getMainTop(context).size());
		assertEquals("市容环境", RestService.getAddDiclosureType(context).get(0).getName());
		assertTrue(RestService.getTopStatus(context).contains("爆料请实事求是"));

		// the server has none now: the last answers are read from the prefs
		JsonObject data = server.data("disclosure");
		// With both column arrays emptied, the same sizes as before can only come from the answers
		// stored by the calls above.
		data.add("topColumns", new JsonArray());
		data.add("userColumns", new JsonArray());
		assertEquals(3, RestService.getMainTop(context).size());
		assertEquals(4, RestService.getAddDiclosureType(context).size());
	}

	@Test
	public void phoneIsCheckedAndBound() {
		// Before binding, checkMobile answers status 0; updatePhone answers status 1, and
		// afterwards checkMobile's answer holds the bound number.
		assertTrue(RestService.checkMobile("8").contains("\"status\":0"));
		assertTrue(RestService.updatePhone("13900000008", "8").contains("\"status\":1"));
		assertTrue(RestService.checkMobile("8").contains("13900000008"));
	}

	@Test
	public void clicksAreCounted() {
		// Neither call returns anything to check, so the test polls the server's stats: the button
		// id lands under "object" and the disclosure id under "list".
		RestService.statisticsBtn(3);
		RestService.statisticsMainList("118");
		JsonObject stats = server.data("disclosure").getAsJsonObject("stats");
		waitUntil(() -> stats.getAsJsonObject("object").has("3") && stats.getAsJsonObject("list").has("118"));
	}
}
