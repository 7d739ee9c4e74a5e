/*
 * Robolectric tests drive IUseVeldetraIpm against the local MediaServer, started once for the
 * class and reset before each test; each test also gets a new Activity to pass as the caller.
 * login() builds the component around a per-test VeldetraExample.Calls recorder and asserts that
 * the login succeeded. The recorded callback names then show what each update or upload reported,
 * and @After stops any session a test built. The tests cover the session's heartbeats and quit,
 * refused logins, creating and updating news items with over-long fields cut, FTP upload of a
 * video and of a scaled picture, and upload failures.
 */
package com.jalmebex.interf.imp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.jalmebex.VeldetraExample;
import com.veldetra.NetworkService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import localserver.LocalFtpServer;
import localserver.MediaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The component's session, news items and uploads, as a caller of IUseVeldetra runs them against the local media server. */
@RunWith(AppTestRunner.class)
public class NewsUploadTest extends AppTestSupport {

	/**
	 * Static so one server serves every test; setUp clears its state between tests.
	 */
	private static MediaServer media;
	/**
	 * JUnit makes a new test instance for each test method, so each test records its callbacks in
	 * a fresh list.
	 */
	private final VeldetraExample.Calls calls = new VeldetraExample.Calls();
	private IUseVeldetraIpm veldetra;
	private Activity caller;

	@BeforeClass
	public static void startMedia() throws Exception {
		media = MediaServer.start();
		// A device has /sdcard, where the picture upload writes its compressed copy; the host provides it.
		new File("/sdcard").mkdirs();
	}

	@Before
	public void setUp() {
		media.reset();
		caller = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void quit() {
		// veldetra stays null in a test that never built the component.
		if (veldetra != null) {
			veldetra.stop();
		}
	}

	private IUseVeldetraIpm login() {
		veldetra = new IUseVeldetraIpm(calls);
		assertTrue(veldetra.Login(1001, MediaServer.HOST, MediaServer.TCP_PORT));
		return veldetra;
	}

	@Test
	public void loginKeepsTheReplyBeatsAndStopQuits() {
		login();
		MediaServer.User user = media.users.get(0);
		assertEquals(1001, user.accountId);
		// NeService is static on IUseVeldetraIpm, so the user id and UDP port the server handed
		// out are read there.
		assertEquals(user.userId, IUseVeldetraIpm.NeService.mUserID);
		assertEquals(MediaServer.UDP_PORT, IUseVeldetraIpm.NeService.mServerUDPPort);
		assertEquals("http://127.0.0.1:11080/media/1001", NetworkService.mUserMediaURL);
		// Heartbeats go out in the background after login, so the test waits for the server to
		// count at least one.
		waitUntil(() -> user.heartBeats > 0);

		assertTrue(veldetra.stop());
		// The disconnect is not instant; the test waits for it before checking that the server saw
		// the quit.
		waitUntil(() -> !IUseVeldetraIpm.NeService.isConnected());
		assertTrue(user.quit);
	}

	@Test
	public void loginToAHostNameOrRefusedIsFalse() throws Exception {
		veldetra = new IUseVeldetraIpm(calls);
		// Login with a host name instead of an address returns false.
		assertFalse(veldetra.Login(1001, "media.news.example.com", MediaServer.TCP_PORT));
		media.refuseLogins = true;
		// Running the refused login on its own thread lets get() fail the test with a
		// TimeoutException after 10 s instead of hanging.
		FutureTask<Boolean> login = new FutureTask<>(() -> veldetra.Login(1001, MediaServer.HOST, MediaServer.TCP_PORT));
		new Thread(login).start();
		assertFalse(login.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void newsIdFromTheServerThenUpdateSucceedsOrFails() {
		int newsId = login().getNewId(1001, 3, "13800000000", "张三", "人民路积水", "人民路口积水严重，车辆请绕行。");
		MediaServer.NewsItem item = media.news.get(0);
		// getNewId returns the id the server assigned to the new item.
		assertEquals(item.newsId, newsId);
		assertEquals(Arrays.asList(1001, 3, "13800000000", "张三", "人民路积水", "人民路口积水严重，车辆请绕行。"),
				Arrays.asList(item.accountId, item.columnId, item.phone, item.userName, item.title, item.text));

		veldetra.UpdateNewsMessage(1001, 3, newsId, "13800000000", "张三", "积水已退", "恢复通行。");
		// An update reports through a callback, so the test waits for the first recorded call
		// before reading the changed title.
		waitUntil(() -> calls.calls.size() == 1);
		assertEquals("积水已退", item.title);
		// newsId + 1 names no item, so this update reports updateNewsMessageFail.
		veldetra.UpdateNewsMessage(1001, 3, newsId + 1, "13800000000", "张三", "无此爆料", "");
		waitUntil(() -> calls.calls.size() == 2);
		assertEquals(Arrays.asList("updateNewsMessageSuccess", "updateNewsMessageFail"), calls.calls);
		int second = veldetra.getNewId(1001, 3, "13800000000", "张三", "工农路积水", "");
		assertEquals(media.news.get(1).newsId, second);		// a title and a text longer than their fields are cut to them
		veldetra.getNewId(1001, 3, "13800000000", "张三", "人民路口积水严重车辆请绕行注意安全", "水".repeat(300));
		// The 17-char title keeps its first 16 chars, and the 300-char text keeps 256.
		assertEquals(Arrays.asList("人民路口积水严重车辆请绕行注意安", "水".repeat(256)),
				Arrays.asList(media.news.get(2).title, media.news.get(2).text));
	}

	@Test
	public void videoIsUploadedByFtpThenReported() throws Exception {
		File video = new File(caller.getCacheDir(), "clip.3gp");
		// 300 × 1024 = 307200 bytes, which the server records as 300 KB.
		Files.write(video.toPath(), new byte[300 * 1024]);
		login().Upload(caller, video.getPath(), "veldetra_7.3gp", false, 7, "人民路", "积水视频", "现场");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("文件上传中", shadowOf(progress).getTitle());
		waitUntil(() -> calls.calls.contains("uploadIsOk") && !media.files.isEmpty());
		assertFalse(progress.isShowing());
		MediaServer.MediaFile file = media.files.get(0);
		// Type 1 marks a video; the reported 300 KB and the 307200 stored bytes both match the
		// file.
		assertEquals(Arrays.asList(7, 1, 300, 307200L, "人民路", "积水视频", "现场"),
				Arrays.asList(file.newsId, file.type, file.sizeKB, file.storedBytes, file.location, file.title, file.detail));
		// The source file is still there after the upload.
		assertTrue(video.isFile());
	}

	@Test
	public void pictureIsScaledAndCompressedBeforeUpload() throws Exception {
		BufferedImage image = new BufferedImage(1200, 1600, BufferedImage.TYPE_INT_RGB);
		// The seeded Random makes the picture the same on every run.
		Random random = new Random(1);
		for (int y = 0; y < 1600; y++) {
			for (int x = 0; x < 1200; x++) {
				image.setRGB(x, y, ((x + y) / 12 + random.nextInt(32)) * 0x10101);
			}
		}
		File photo = new File(caller.getCacheDir(), "photo.png");
		ImageIO.write(image, "png", photo);
		login().Upload(caller, photo.getPath(), "veldetra_7.jpg", true, 7, "人民路", "积水照片", "现场");
		waitUntil(() -> calls.calls.contains("uploadIsOk") && !media.files.isEmpty());

		MediaServer.MediaFile file = media.files.get(0);
		File stored = new File(media.ftpHome, "veldetra_7.jpg");
		byte[] bytes = Files.readAllBytes(stored.toPath());
		BufferedImage sent = ImageIO.read(stored);
		// Type 0 marks a picture; the sent copy is half the original size (600 × 800), starts with
		// the 0xFFD8 JPEG marker, and reports its size as stored bytes / 1024 in whole KB.
		assertEquals(Arrays.asList(0, 600, 800, 0xffd8, bytes.length / 1024), Arrays.asList(file.type, sent.getWidth(),
				sent.getHeight(), (bytes[0] & 0xff) << 8 | bytes[1] & 0xff, file.sizeKB));
		assertTrue(bytes.length < 200 * 1024);
		// The compressed copy, named bitmaptosmall plus the file name, is gone after the upload,
		// and the original photo remains.
		assertFalse(new File("/sdcard/bitmaptosmallveldetra_7.jpg").exists());
		assertTrue(photo.isFile());

		// where the compressed copy cannot be written, the picture itself is sent, and kept
		File blocked = new File("/sdcard/bitmaptosmallveldetra_8.jpg");
		// A directory at the copy's path stops the compressed file from being written.
		blocked.mkdirs();
		veldetra.Upload(caller, photo.getPath(), "veldetra_8.jpg", true, 8, "人民路", "积水照片", "现场");
		waitUntil(() -> Collections.frequency(calls.calls, "uploadIsOk") == 2);
		// Deleting the directory leaves /sdcard as it was before this case.
		blocked.delete();
		// The file stored on the server matches the original photo byte for byte.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(media.ftpHome, "veldetra_8.jpg").toPath()));
	}

	@Test
	public void uploadWithAWrongFtpAccountOrIntoNoDirectoryFails() throws Exception {
		File video = new File(caller.getCacheDir(), "clip.3gp");
		Files.write(video.toPath(), new byte[1024]);
		// With a wrong FTP password, the upload shows Connect Failed and reports
		// uploadConnectError.
		media.ftpPassword = "wrong";
		login().Upload(caller, video.getPath(), "veldetra_7.3gp", false, 7, "人民路", "积水视频", "现场");
		waitUntil(() -> !calls.calls.isEmpty());
		assertEquals("Connect Failed", ShadowToast.getTextOfLatestToast());
		// The first session is stopped before the second login.
		veldetra.stop();

		media.ftpPassword = LocalFtpServer.PASSWORD;
		// A file name inside a directory that does not exist makes the upload fail with 上传失败 and
		// uploadIsfail.
		login().Upload(caller, video.getPath(), "no-such-dir/veldetra_7.3gp", false, 7, "人民路", "积水视频", "现场");
		waitUntil(() -> calls.calls.size() == 2);
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		// Both sessions share the same recorder, so it holds the two failures in order.
		assertEquals(Arrays.asList("uploadConnectError", "uploadIsfail"), calls.calls);
		assertTrue(media.files.isEmpty());
	}
}
