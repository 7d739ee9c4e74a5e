package com.jalmebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestSupport;
import com.jalmebex.interf.UseVeldetraCallBack;
import com.jalmebex.interf.imp.IUseVeldetraIpm;
import com.veldetra.DlgCapture;
import com.veldetra.NetworkService;
import com.veldetra.findidbyname.MResource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import localserver.MediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the media component: a caller of IUseVeldetra (nothing in the app calls it) against the
 * local media server (stubs/server MediaServer on 127.0.0.1, which names the local FTP server).
 * It logs in, creates a news item and updates it, uploads a video, goes live (start, counters, stop)
 * and quits, printing each result.
 * Run with: mvn -q test -Dtest=VeldetraExample
 */
@RunWith(RobolectricTestRunner.class)
public class VeldetraExample {

	/** The caller's callback: records what the component reports (the tests use it too). */
	public static class Calls implements UseVeldetraCallBack {
		public final List<String> calls = new CopyOnWriteArrayList<>();

		public void LiveIsStop() { calls.add("LiveIsStop"); }
		public void uploadIsOk() { calls.add("uploadIsOk"); }
		public void uploadIsfail() { calls.add("uploadIsfail"); }
		public void uploadConnectError() { calls.add("uploadConnectError"); }
		public void updateNewsMessageSuccess() { calls.add("updateNewsMessageSuccess"); }
		public void updateNewsMessageFail() { calls.add("updateNewsMessageFail"); }
	}

	@Test
	public void run() throws Exception {
		MediaServer server = MediaServer.start();
		server.reset();
		silentMicrophone();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Calls calls = new Calls();
		IUseVeldetraIpm veldetra = new IUseVeldetraIpm(calls);

		boolean login = veldetra.Login(1001, MediaServer.HOST, MediaServer.TCP_PORT);
		System.out.println("Login: " + login + ", user id " + IUseVeldetraIpm.NeService.mUserID + ", media URL "
				+ NetworkService.mUserMediaURL);

		int newsId = veldetra.getNewId(1001, 3, "13800000000", "张三", "人民路积水", "人民路口积水严重，车辆请绕行。");
		System.out.println("getNewId: " + newsId);

		veldetra.UpdateNewsMessage(1001, 3, newsId, "13800000000", "张三", "人民路积水已退", "积水已经退去，恢复通行。");
		waitFor(() -> calls.calls.contains("updateNewsMessageSuccess") || calls.calls.contains("updateNewsMessageFail"));
		MediaServer.NewsItem item = server.newsItem(newsId);
		System.out.println("UpdateNewsMessage: " + calls.calls + ", server has: " + item.title + " / " + item.text);

		File video = new File(caller.getCacheDir(), "clip.3gp");
		try (FileOutputStream out = new FileOutputStream(video)) {
			byte[] block = new byte[1024];
			for (int i = 0; i < 300; i++) {
				out.write(block);
			}
		}
		String fileName = "news" + newsId + ".3gp";
		veldetra.Upload(caller, video.getPath(), fileName, false, newsId, "人民路", "积水视频", "现场");
		waitFor(() -> calls.calls.contains("uploadIsOk") || calls.calls.contains("uploadIsfail")
				|| calls.calls.contains("uploadConnectError"));
		waitFor(() -> !server.files.isEmpty());
		MediaServer.MediaFile file = server.files.get(0);
		System.out.println("Upload: " + calls.calls + ", server has " + file.fileName + " (" + file.sizeKB + " KB reported, "
				+ file.storedBytes + " bytes stored) for news " + file.newsId);

		veldetra.Captrue(caller, 0, 0, 20, "现场直播", "人民路", newsId);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		DlgCapture capture = Robolectric.buildActivity(DlgCapture.class, intent).setup().get();
		Button control = (Button) capture.findViewById(id(capture, "dlg_capture_btn_control"));
		TextView timer = (TextView) capture.findViewById(id(capture, "capture_text_time"));
		control.performClick();
		Dialog request = ShadowDialog.getLatestDialog(); // 正在请求中...
		waitFor(() -> !request.isShowing());
		AppTestSupport.waitUntil(() -> timer.getText().toString().contains("00.02"));
		System.out.println("Captrue: stream " + (server.streams.get(0).accepted ? "accepted" : "refused") + "; "
				+ timer.getText() + ", " + text(capture, "capture_text_fp") + ", " + text(capture, "capture_text_KB") + ", "
				+ text(capture, "capture_text_total"));
		control.performClick();
		waitFor(() -> server.streams.get(0).stopped);
		System.out.println("stop live: " + calls.calls + ", screen finishing " + capture.isFinishing());

		boolean stopped = veldetra.stop();
		waitFor(() -> server.users.get(0).quit);
		System.out.println("stop: " + stopped + ", server saw Quit");
	}

	/** The microphone is a device: here it gives silence at its own pace (8000 Hz, 16-bit mono); the tests use it too. */
	public static void silentMicrophone() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(size / 16);
				} catch (InterruptedException e) {
					return 0;
				}
				return size;
			}
		});
	}

	/**
	 * Runs what is due on the main looper, without moving its clock, until the condition holds (60 s at
	 * most): the replies come in real time, and the capture screen's 10 s request timeout must not pass first.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static int id(Activity activity, String name) {
		return MResource.getIdByName(activity.getApplication(), "id", name);
	}

	private static CharSequence text(Activity activity, String name) {
		return ((TextView) activity.findViewById(id(activity, name))).getText();
	}
}
