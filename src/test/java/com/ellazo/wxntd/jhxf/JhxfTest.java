/*
 * Drives the 江海先锋 screen from the home grid, reusing JhqfTest's section, open and checkChannelList
 * helpers. Its two list buttons must show server channels 11 and 12. The bookstore button is
 * checked in three states. When the app is not installed, it offers a download, saves the apk and
 * hands it to the installer. When installed at the version stored in the xfsk_version pref, it
 * launches the app's launcher activity. When installed at a lower version, it offers an update.
 * The version check reads that pref, so the test waits for the value 3 before installing a fake
 * package.
 */
package com.ellazo.wxntd.jhxf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.jhqf.JhqfTest;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.httpservice.XFSKService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * 江海先锋 (home item 4): the 群众路线 and 党建视频 lists, and the 先锋书库 bookstore app (opened when installed
 * at the version the server names, else offered for download).
 */
@RunWith(AppTestRunner.class)
public class JhxfTest extends AppTestSupport {

	@Test
	public void peopleLineAndPartyListTheirChannels() throws Exception {
		Activity home = JhqfTest.section(4);
		assertEquals(JhxfHomeActivity.class, home.getClass());
		// Channel ids 11 and 12 are the server channels tied to the 群众路线 and 党建视频 buttons.
		JhqfTest.checkChannelList(JhqfTest.open(home, R.id.btn_jhxf_people_line), "11");
		JhqfTest.checkChannelList(JhqfTest.open(home, R.id.btn_jhxf_activity_video), "12");
	}

	/**
	 * Taps the bookstore button and returns the message of the dialog it opens; only valid when a
	 * download offer is expected, since a launch opens no dialog.
	 */
	private static String offer(Activity home) {
		home.findViewById(R.id.btn_jhxf_xfbookstore).performClick();
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void bookstoreOpensWhenCurrentElseOffersItsDownload() throws Exception {
		Activity home = JhqfTest.section(4);
		assertEquals("您即将下载先锋书库", offer(home));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The file the local server serves for the download; the saved copy must have the same
		// length.
		File served = new File("stubs/server/data/static/apps.example/apk/xfsk/xfsk_nt.apk");
		File saved = new File(home.getFilesDir(), "sztv_book.apk");
		// The installer intent is started once the background download ends, so its arrival is the
		// signal that the saved file is complete.
		waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null); // the downloaded package goes to the installer
		assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
		assertEquals(served.length(), saved.length());

		// installed at the version the server names (stored by the application at its start)
		waitUntil(() -> StaticMethod.getSharedPreferences(home).getInt("xfsk_version", 0) == 3);
		// A fake package at versionCode 3, equal to the stored pref, with a MAIN/LAUNCHER
		// activity, lets the button resolve a launch intent instead of offering a download.
		ShadowPackageManager packages = shadowOf(home.getPackageManager());
		PackageInfo app = new PackageInfo();
		app.packageName = XFSKService.XFSK_PACKAGE;
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = XFSKService.XFSK_PACKAGE;
		app.versionCode = 3;
		packages.installPackage(app);
		ComponentName main = new ComponentName(XFSKService.XFSK_PACKAGE, XFSKService.XFSK_PACKAGE + ".MainActivity");
		packages.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);
		home.findViewById(R.id.btn_jhxf_xfbookstore).performClick();
		assertEquals(main, shadowOf(home).getNextStartedActivity().getComponent());

		// Reinstalling at versionCode 2, below the stored 3, makes the button offer the update
		// again.
		app.versionCode = 2;
		packages.installPackage(app);
		assertEquals("先锋书库有新版本，是否下载更新？", offer(home));
	}
}
