/*
 * Runs the live capture screen end to end against one local media server shared by both tests.
 * Each test logs in, has Captrue start the capture activity, and taps its control button through
 * request(), which waits for the server's answer. The first test checks the accepted stream's
 * fields, the timer and counter texts after fed frames, and that a second tap stops the stream.
 * The second test checks that a refusal is shown and that Back ends the next, accepted stream.
 */
package com.veldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.jalmebex.VeldetraExample;
import com.jalmebex.interf.imp.IUseVeldetraIpm;

import java.util.Arrays;

import localserver.MediaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Going live: IUseVeldetra.Captrue opens DlgCapture, whose button asks the local media server for a stream. */
@RunWith(AppTestRunner.class)
public class CaptureTest extends AppTestSupport {

	/**
	 * Static because it is started once in startMedia and kept for the whole class; openCapture
	 * calls reset() on it before every test, and the tests index media.streams from 0 on that
	 * basis.
	 */
	private static MediaServer media;
	/**
	 * Records the callbacks the capture screen makes back to the app; the tests expect exactly
	 * one, LiveIsStop.
	 */
	private final VeldetraExample.Calls calls = new VeldetraExample.Calls();
	private IUseVeldetraIpm veldetra;
	private DlgCapture capture;

	@BeforeClass
	public static void startMedia() throws Exception {
		media = MediaServer.start();
	}

	@Before
	public void openCapture() {
		media.reset();
		VeldetraExample.silentMicrophone();
		veldetra = new IUseVeldetraIpm(calls);
		// Captrue needs a logged-in session, so the login to the local server's host and TCP port
		// has to succeed first.
		assertTrue(veldetra.Login(1001, MediaServer.HOST, MediaServer.TCP_PORT));
		Activity caller = Robolectric.setupActivity(Activity.class);
		// The two texts come back as the stream's title and detail, and the last argument, 7, as
		// its newsId once stopped. Captrue only starts an activity from caller, so the next line
		// takes that intent and runs DlgCapture through setup() to get a resumed screen.
		veldetra.Captrue(caller, 0, 0, 20, "现场直播", "人民路", 7);
		capture = Robolectric.buildActivity(DlgCapture.class, shadowOf(caller).getNextStartedActivity()).setup().get();
	}

	@After
	public void quit() {
		// Runs even after a failed assertion, so the session is stopped before the next test logs
		// in again.
		veldetra.stop();
	}

	/** Taps the button while stopped: the request dialog stays up until the server answers. */
	private void request() {
		// The progress dialog must already be showing when the click returns; if the latest dialog
		// is not a ProgressDialog, the cast fails.
		capture.mBtnControl.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("正在请求中...", shadowOf((ProgressDialog) dialog).getMessage());
		waitUntil(() -> !dialog.isShowing());
	}

	/**
	 * Tells the start and stop images apart by the resource id the button background was created
	 * from.
	 */
	private int button() {
		return shadowOf(capture.mBtnControl.getBackground()).getCreatedFromResId();
	}

	@Test
	public void acceptedStreamCountsFramesAndStopsOnTheButton() {
		request();
		MediaServer.Stream stream = media.streams.get(0);
		assertEquals(Arrays.asList(true, 320, 240, 8000, "现场直播", "人民路"),
				Arrays.asList(stream.accepted, stream.width, stream.height, stream.sampleRate, stream.title, stream.detail));
		assertEquals(R.drawable.stop, button());

		// The camera is a device: three NV21 preview frames of 320x240 (the first one only starts the frame clock).
		byte[] frame = new byte[320 * 240 * 3 / 2];
		// NV21 takes 1.5 bytes a pixel, so one frame is 320 * 240 * 3 / 2 = 115200 bytes. The two
		// counted frames give 230400 bytes, which is 225 KB.
		for (int i = 0; i < 3; i++) {
			capture.mAVManager.dealVideoRawData(frame, frame.length);
		}
		// The counters update asynchronously, so the test polls instead of checking right after
		// feeding the frames.
		waitUntil(() -> capture.mTextTimer.getText().toString().equals("直播计时: 00.02"));
		assertEquals("帧数:02 fps", capture.mTextFps.getText().toString());
		// 225 KB of video in that second, plus the microphone's trickle (128 bytes a frame, about 1 KB a second).
		int kbs = number(capture.mtextKbs);
		// The upper bound of 230 leaves room only for the audio bytes on top of the 225 KB of
		// video.
		assertTrue(kbs >= 225 && kbs < 230);
		// After this single second, the running total is expected to equal the per-second figure.
		assertEquals(kbs, number(capture.mTextTotal));

		capture.mBtnControl.performClick();
		// An exact list, so any other callback fired before the stop fails the test.
		assertEquals(Arrays.asList("LiveIsStop"), calls.calls);
		assertTrue(capture.isFinishing());
		assertEquals(R.drawable.start, button());
		// The server marks the stream stopped on its own thread, so this waits. newsId 7 is the
		// last argument given to Captrue.
		waitUntil(() -> stream.stopped);
		assertEquals(7, stream.newsId);
	}

	@Test
	public void refusedStreamIsToldThenBackStopsTheNextOne() {
		// Set before the tap, so this request is answered with a refusal. request() still waits
		// for the progress dialog to close.
		media.refuseStreams = true;
		request();
		assertEquals("服务器拒绝了你的请求！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(R.drawable.start, button());

		media.refuseStreams = false;
		request();
		// The refused request took index 0, so the accepted one is at index 1.
		MediaServer.Stream stream = media.streams.get(1);
		assertTrue(stream.accepted);
		// A key-down alone is enough to stop the stream; no ACTION_UP is sent.
		capture.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("LiveIsStop"), calls.calls);
		assertTrue(capture.isFinishing());
		waitUntil(() -> stream.stopped);
	}

	private static int number(TextView view) {
		// Drops every non-digit and joins what is left, so "帧数:02" gives 2 and "1.5" would give
		// 15. Text with no digits throws NumberFormatException.
		return Integer.parseInt(view.getText().toString().replaceAll("\\D", ""));
	}
}
