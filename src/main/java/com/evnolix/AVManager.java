/*
 * Runs a capture and encode session over a native module identified by mHandle. Camera frames from
 * VideoCapture and microphone buffers from AudioCapture arrive through DataOutput. They are passed
 * with frame ids and millisecond offsets to the native encoder, and each result code is reported
 * to AVCallBack. A separate AudioRender plays incoming audio. The expected order is constructor,
 * InitModule, Initialize, then Start, with Stop(true) releasing the module.
 */
package com.evnolix;

import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.widget.ImageView;

public class AVManager implements DataOutput {
	AudioRender mAudioPlayer = null;
	AudioCapture mAC = null;
	VideoCapture mVCC= null;
	String mlibName= null;
	SurfaceHolder mHolder = null;
	int mVideoWidth = 0, mVideoHeight = 0;
	AVCallBack mCallBack = null;
	long mHandle = 0;

	/**
	 * Frame counters and timing base. Start resets all of them.
	 */
	int mAudioFrameID = 0, mVideoFrameID = 0;
	long mAVStartTime = 0, mVideoFrameTimer = 0;
	int mUserID= 0;
	boolean mIsMute= false, mIsHighCompress = false;

	ImageView ivFocus=null;
	public void setIvFocus(ImageView iv){
		ivFocus=iv;
	}

	/**
	 * Creates the native module whose handle every later native call receives.
	 */
	public void InitModule(String IpList, int port, int nUserID){
		mHandle = CreateModule(IpList, port);
		mUserID = nUserID;
	}
	/**
	 * Begins with Stop(false), which drops the old camera and stops playback but keeps the native
	 * module. The audio recorder is created once and reused; the camera is opened fresh on every
	 * call. Returns false if the camera cannot be opened or configured.
	 */
	public boolean Initialize(boolean bMute, boolean bHighCompress, int width, int height,int arithmetic, int defaultQuanty){
		Stop(false);

		int audioChannel = 1;
		int sampleRates = 8000;
		int bitRates = 256000;

		if(!bMute) {
			if(mAC == null) {
				mAC = new AudioCapture(this, mlibName);
				InitAudioEncoder(mHandle, sampleRates, audioChannel);
			}
		}
		
		try {
			mVCC = new VideoCapture(this, mHolder, mlibName);
			mVCC.setivFocus(ivFocus);
			if(mVCC.InitDevice(width, height) == false){
				return false;
			}
		}
		catch (Exception e) {
			return false;
		}

		// The video encoder is re-initialised only when the size or compression flag changes.
		// Qualities 5 and 1 are passed through to the native encoder, and 256000 goes into its
		// MaxKBPS argument.
		if(mVideoWidth != width || mVideoHeight != height || bHighCompress != mIsHighCompress) {
			mVideoWidth = width;
			mVideoHeight= height;
			mIsHighCompress = bHighCompress;
			int qualityID = mIsHighCompress ? 5 : 1;

			InitVideoEncoder(mHandle, width, height, qualityID ,arithmetic, defaultQuanty, bitRates);
		}

		return true;
	}

	public int GetEncodeInfo(byte[] buffer) {
		int ndataLength = GetEncoderInfo(mHandle, buffer);
		return ndataLength;
	}

	/**
	 * Resets frame ids and the session start time before starting capture, so offsets passed to
	 * the encoder count from this call.
	 */
	public void Start(boolean bMute) {
		mIsMute = bMute;
		mAudioFrameID = mVideoFrameID = 0;
		mAVStartTime = SystemClock.uptimeMillis();
		mVideoFrameTimer = 0;

		if(mAC != null) {
			mAC.start();
		}

		if(mVCC != null) {
			mVCC.start();
		}
	}


	/**
	 * The audio recorder is told to stop but kept for reuse, while the camera object is dropped.
	 * The native module is released only when bRelease is true.
	 */
	public void Stop(boolean bRelease) {
		if(mAC != null) {
			mAC.stop(bRelease);
		}

		if(mVCC != null) {
			mVCC.stop();
			mVCC = null;
		}

		StopP2PConnect();

		if(bRelease) {
			ReleaseModule(mHandle);
		}
	}

	/**
	 * Creates the player on first use, then starts it.
	 */
	public void StartP2PConnect() {
		// Start Play Connect Audio
		if(mAudioPlayer == null) {
			mAudioPlayer = new AudioRender();
		}

		mAudioPlayer.start();
	}

	public void StopP2PConnect() {
		// Stop Play Connect Audio
		if(mAudioPlayer != null) {
			mAudioPlayer.stop();
			mAudioPlayer = null;
		}
	}

	public void AddP2PAudioData(byte[] audioData, int offset, int length) {
		if(mAudioPlayer != null) {
			mAudioPlayer.addAudioData(audioData, offset, length);
		}
	}

	/**
	 * The first frame after Start only sets mVideoFrameTimer and is not encoded. Each later frame
	 * passes its time since Start and since the previous frame. With Start at 1000 ms and frames
	 * at 1100 and 1167, the second frame sends 167 and 67.
	 */
	@Override
	public boolean dealVideoRawData(byte[] rawData, int length) {
		mVideoFrameID++;
		if(mVideoFrameTimer == 0) {
			mVideoFrameTimer = SystemClock.uptimeMillis();
		} else {
			long nNowTime = SystemClock.uptimeMillis();
			int ret = DealVideoData(mHandle, rawData, mVideoFrameID, (int)(nNowTime-mAVStartTime), (int)(nNowTime-mVideoFrameTimer), mUserID);
			mVideoFrameTimer = nNowTime;
			mCallBack.OnReceiveVideoData(ret);
		}
		
		return true;
	}

	/**
	 * The frame id advances even while muted, so ids keep counting across muted stretches. The
	 * fixed 128 goes into the native call's length argument.
	 */
	@Override
	public boolean dealAudioRawData(byte[] rawData, int length) {
		int nFreq = 128;
		mAudioFrameID++;

		if(!mIsMute) {
			int ret = DealAudioData(mHandle, rawData, mAudioFrameID, (int)(SystemClock.uptimeMillis()-mAVStartTime), nFreq, mUserID);
			mCallBack.OnReceiveAudioData(ret);
		}
		
		return true;
	}

	/**
	 * Loads the encoder library variant chosen by armV7. Its name is kept in mlibName for the
	 * capture classes.
	 */
	public AVManager(boolean armV7, SurfaceHolder sh, AVCallBack callBack){
		boolean bArmV7 = armV7;

		mlibName = bArmV7 ? "SOPYEncodeV7" : "SOPYEncode";
		mHolder = sh;
		mCallBack = callBack;
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		System.loadLibrary(mlibName);
	}

	public interface AVCallBack {
		public void OnReceiveAudioData(int nResult);
		public void OnReceiveVideoData(int nResult);
	}

	native long CreateModule(String IpList, int port);
	native int InitAudioEncoder(long handle, int sampleRates, int channel);
	native int InitVideoEncoder(long handle, int width, int height, int qualityID, int arithmetic, int defaultQuanty, int MaxKBPS);
	native void ReleaseModule(long handle);
	native int GetEncoderInfo(long handle, byte[] buf);

	native int DealAudioData(long handle, byte[] rawData, int audioFrameID, int offset, int length, int userID);
	native int DealVideoData(long handle, byte[] rawData, int videoFrameID, int nAVOffset, int nOffset, int userID);
}
