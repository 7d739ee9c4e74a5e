/*
 * Records 16-bit mono microphone audio at 8000 Hz on its own urgent-priority thread. It hands
 * buffers of at least 2048 bytes to a DataOutput. start and stop only set a volatile flag that the
 * thread polls.
 */
package com.evnolix;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioCapture {

	private volatile boolean isRecording = false;
	private DataOutput mDataOutput = null;

	private static int AUDIO_FRAME_BUFFER_SIZE = 1024 * 2;
	private static final int frequency = 8000;
	private static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

	public AudioCapture(DataOutput out, String libName) {
		mDataOutput = out;
	}

	/**
	 * Each call starts a new recording thread.
	 */
	public void start() {
		isRecording = true;
		new RecordThread().start();
	}

	private class RecordThread extends Thread {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

			int audioRecSize = AudioRecord.getMinBufferSize(frequency, AudioFormat.CHANNEL_IN_MONO, audioEncoding);
			AudioRecord audioRec = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
					AudioFormat.CHANNEL_IN_MONO, audioEncoding, audioRecSize);

			audioRec.startRecording();

			int nReadSize = 0;
			int nOffset = 0;

			// Twice the frame size, so a read of up to one frame always fits after a partial frame
			// is carried over.
			byte[] rawData = new byte[AUDIO_FRAME_BUFFER_SIZE * 2];

			while (isRecording) {
				nReadSize = audioRec.read(rawData, nOffset, AUDIO_FRAME_BUFFER_SIZE);

				if (nReadSize > 0) {
					nOffset += nReadSize;
					// Once a full frame is buffered, all nOffset bytes are handed on and the bytes
					// beyond the first frame move to the front. With 1500 buffered and 1000 read,
					// 2500 bytes are delivered and 452 stay.
					if (nOffset >= AUDIO_FRAME_BUFFER_SIZE) {
						mDataOutput.dealAudioRawData(rawData, nOffset);
						nOffset -= AUDIO_FRAME_BUFFER_SIZE;

						if (nOffset > 0) {
							System.arraycopy(rawData, AUDIO_FRAME_BUFFER_SIZE, rawData, 0, nOffset);
						}
					}
				}
			}

			audioRec.stop();
			audioRec.release();
		}
	}

	/**
	 * The thread finishes its current read, then stops and releases the recorder itself.
	 */
	public void stop(boolean bRelease) {
		isRecording = false;
	}
}
