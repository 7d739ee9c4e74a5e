package com.ellazo.wxntd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellazo.wxntd.util.Constant;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * What every test needs: the local server (started before the application, which calls it from
 * onCreate), its seed data back for each test, fresh app singletons, and a wait that runs the main looper.
 */
public abstract class AppTestSupport {

	private static final String[] SINGLETONS = {
			"com.ellazo.wxntd.util.SQLiteAccessHelper#instance",
			"com.ellazo.wxntd.subway.vote.ImageThreadLoader#instance",
			"com.ellazo.wxntd.util.BaiduVideoUtil#instance",
			"com.ellazo.wxntd.util.share.um.UMShareUtil#mInstance" };

	protected static LocalServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = LocalServer.start();
	}

	@Before
	public void resetServer() {
		server.reset();
	}

	/** The started server with its seed data back. */
	public static LocalServer server() throws Exception {
		startServer();
		server.reset();
		return server;
	}

	/** The next test's application starts with none of this one's singletons or user. */
	@After
	public void dropSingletons() throws Exception {
		for (String name : SINGLETONS) {
			String[] parts = name.split("#");
			Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		Constant.userId = 0;
	}

	/** Runs the main looper (its clock included) until the condition holds, for 20 s at most. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for the given real time. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitUntil(() -> System.currentTimeMillis() > end);
	}
}
