/*
 * Taps home grid item 14 and follows the 找房通 offer, from the confirmation dialog through the
 * download into the app's files dir to the install intent. The saved file must reach the length of
 * the served file, and the installer intent is checked only after that.
 */
package com.ellazo.wxntd.mainPage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.GridView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home item 14 找房通: the confirmed download saves the file the server serves and hands it to the installer.
 */
@RunWith(AppTestRunner.class)
public class ZftDownloadTest extends AppTestSupport {

	@Test
	public void homeItem14DownloadsZft() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.main_page_group);
		// The grid has no laid-out children yet; populateItems creates them so that the shadow's
		// performItemClick can find position 14.
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(14);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您即将下载找房通", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File served = new File("stubs/server/data/static/housing.example/zft.apk");
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zft.apk");
		// The download runs in the background, so the test waits for the full length before
		// looking for the install intent.
		waitUntil(() -> saved.length() == served.length());
		waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
	}
}
