package com.ellazo.wxntd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;

import com.ellazo.wxntd.mainPage.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The host's part of a start, and no more: starts the local server, the app from its launcher
 * activity, follows the screens it opens, and writes a PNG of each into target/screens/.
 * Run with: mvn -q test -Dtest=Launch [-Dopen=<home grid label>]
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch extends AppTestSupport {

	@Test
	public void run() throws Exception {
		// Native graphics set up here, on the main thread: their first use (the JNI class constants, which a copy to a
		// buffer reaches) on two threads at once, such as the app's image threads, can abort the JVM.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		screenshot(splash, "1-splash");
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity home = open(shadowOf(splash).getNextStartedActivity());
		settle(1000);
		screenshot(home, "2-home");
		String label = System.getProperty("open");
		if (label != null && !label.isEmpty()) {
			GridView grid = (GridView) home.findViewById(R.id.main_page_group);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				if (label.equals(grid.getAdapter().getItem(i))) {
					grid.performItemClick(grid.getChildAt(i), i, i);
				}
			}
			settle(3000);
			Intent next = shadowOf(home).getNextStartedActivity();
			Activity opened = next == null ? home : open(next);
			settle(3000);
			screenshot(opened, "3-" + label);
			if (opened instanceof TabActivity) {
				// Robolectric keeps a tab's intent without starting it: the host starts the current one.
				TabHost tabs = ((TabActivity) opened).getTabHost();
				ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getCurrentTabSpec());
				Activity tab = open(spec.getContentAsIntent());
				settle(3000);
				screenshot(tab, "4-" + label + "-" + tabs.getCurrentTabTag());
			}
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screens/" + name + ".png");
	}
}
