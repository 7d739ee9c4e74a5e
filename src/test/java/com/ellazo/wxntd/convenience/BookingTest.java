/*
 * Tests the booking form, which is reached through its entry screen's order button, and its post
 * to the local server's complaint store. The static Constant.CONVENIENCE_URL is pointed at that
 * server before each test, because one test moves it to a path with no service. submit() fills the
 * three fields, sends them and returns the toast, and the checks run in a fixed order before
 * anything is posted.
 */
package com.ellazo.wxntd.convenience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Online booking: ConvenienceActivity (opened by intent: nothing in the tree opens it) and its form, posted to
 * the local server's complaint call.
 */
@RunWith(AppTestRunner.class)
public class BookingTest extends AppTestSupport {

	private ConvenienceOrderDetail form;

	@Before
	public void openForm() {
		// The URL is static, so it is reset here; otherwise the failing path from an earlier test
		// would carry over.
		Constant.CONVENIENCE_URL = "http://127.0.0.1/";
		ConvenienceActivity entry = Robolectric.buildActivity(ConvenienceActivity.class).setup().get();
		entry.findViewById(R.id.convenience_order).performClick();
		form = Robolectric.buildActivity(ConvenienceOrderDetail.class, shadowOf(entry).getNextStartedActivity()).setup().get();
	}

	/** Fills the form, sends it and answers the toast it shows (null: none). */
	private String submit(String name, String mobile, String service) {
		// Clears earlier toasts, so a check that shows none returns null and not an old message.
		ShadowToast.reset();
		((EditText) form.findViewById(R.id.convenience_name)).setText(name);
		((EditText) form.findViewById(R.id.convenience_number)).setText(mobile);
		((EditText) form.findViewById(R.id.convenience_service)).setText(service);
		form.findViewById(R.id.convenience_order_submit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static JsonArray complaints() {
		return server.data("civic").getAsJsonArray("complaints");
	}

	@Test
	public void bookingIsPostedAndConfirmed() {
		submit("张三", "13812345678", "预约上门维修空调");
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// The first stored complaint holds the three form values under the server's field names.
		JsonObject booking = complaints().get(0).getAsJsonObject();
		assertEquals("张三", booking.get("name").getAsString());
		assertEquals("13812345678", booking.get("mobile").getAsString());
		assertEquals("预约上门维修空调", booking.get("content").getAsString());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.convenience_order_confirm).performClick();
		// Confirming the dialog clears the form for the next booking.
		assertEquals("", ((EditText) form.findViewById(R.id.convenience_name)).getText().toString());
	}

	@Test
	public void checksInTheirOrderThenAFailedPost() {
		ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the network check fails first, even though the fields are valid.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("请检查您的网络链接", submit("张三", "13812345678", "预约上门维修空调"));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// A 10-digit mobile fails before the length check.
		assertEquals("请正确填写您的个人资料", submit("", "1381234567", "修"));
		// With a valid mobile, content of four characters fails the minimum of five before the
		// empty name is checked.
		assertEquals("订单信息不能少于5个字", submit("", "13812345678", "修空调啊"));
		assertEquals("请正确填写您的个人资料", submit("", "13812345678", "预约上门维修空调"));
		// 501 characters exceed the 500 maximum, which is checked after the name.
		assertEquals("订单信息最多输入500字", submit("张三", "13812345678", new String(new char[501]).replace('\0', '修')));
		assertEquals(0, complaints().size());

		Constant.CONVENIENCE_URL = "http://127.0.0.1/none/"; // no booking service there
		submit("张三", "13812345678", "预约上门维修空调");
		waitUntil(() -> "发布失败！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
