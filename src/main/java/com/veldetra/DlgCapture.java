/*
 * Runs a live capture screen that records camera and audio through AVManager, streams them and
 * shows per-second statistics, with a shared static NetworkService doing the handshake. onCreate
 * clamps the intent extras into a frame size, device type and quality, builds AVManager on the
 * surface and, when a service exists, registers itself and initializes the module with the
 * service's host, UDP port and user id. Starting initializes the encoder, sends a start-media
 * command carrying the encoder info and arms a 10-second timeout. A positive start result starts
 * AVManager and a self-rescheduling UpdateTask that reads and zeroes the counters AVManager's
 * callbacks fill. stopCapture sends a stop command, stops AVManager, notifies ub and closes the
 * screen.
 */
package com.veldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmebex.interf.UseVeldetraCallBack;
import com.evnolix.AVManager;
import com.veldetra.findidbyname.MResource;

public class DlgCapture extends BaseDialog implements AVManager.AVCallBack{

	/**
	 * Shared across instances; when null, both start paths skip the handshake and call
	 * startCapture directly.
	 */
	public static NetworkService mNetworkService = null;
	/**
	 * Told LiveIsStop each time stopCapture runs.
	 */
	public static UseVeldetraCallBack ub = null;
	
	private ImageView ivFocus = null;
	SurfaceView mSurfaceView = null;
	TextView mTextFps = null;
	TextView mtextKbs = null;
	TextView mTextTimer = null;
	TextView mTextTotal = null; 
	ProgressDialog mProgressDialog = null;

	
	String mLocationString = null;
	String mHostIP = null;
	boolean mIsRunning = false;
	
	AVManager mAVManager = null;
	
	int mTimeSeconds = 0;
	int mTimeMinutes = 0;
	/**
	 * Per-second counters: the OnReceive callbacks add to them, and each UpdateTask tick reads
	 * them and sets them back to zero.
	 */
	volatile int mFps = 0;
	volatile int mKBs = 0;
	/**
	 * Running total in KB, fed by UpdateTask; nothing in this class ever resets it.
	 */
	int TotalKBs = 0;
	
	boolean mbHardwareEncode = false;
	boolean mbMute = false;
	/**
	 * True only while a start request awaits its answer; the timeout and TCPRecvStartStreamResult
	 * both clear it, so whichever comes first wins and the later one is ignored.
	 */
	boolean mbRequesting = false;
	
	int constant = 0;
	UpdateTask mTask = new UpdateTask();
	Button mBtnControl;

	int pixel = 0;
	int mobileType = 0;
	int quality = 0;
	String title = null;
	String text = null;
	int NewsID = 0;
	short VideoWidth = 0;
	short VideoHeight = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(MResource.getIdByName(this.getApplication(), "layout", "spe_veldetra_capture"));
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Clamped to 0..1 and mapped to a frame size, e.g. an extra of 5 becomes 1 and gives
		// 640x480; 0 or a negative value gives 320x240.
		pixel = getIntent().getIntExtra("pixel", 0);
		if(pixel < 0){
			pixel = 0;
		}
		if(pixel > 1){
			pixel = 1;
		}
		if(pixel == 0){
			VideoWidth = 320;
			VideoHeight = 240;
		}
		else if(pixel == 1){
			VideoWidth = 640;
			VideoHeight = 480;
		}
		
		// Clamped to 0..2 and passed unchanged to AVManager.Initialize.
		mobileType = getIntent().getIntExtra("mobileType", 0);
		if(mobileType < 0){
			mobileType = 0;
		}
		if(mobileType > 2){
			mobileType = 2;
		}
		
		// Clamped to 0..50, e.g. -3 becomes 0 and 80 becomes 50.
		quality = getIntent().getIntExtra("quality", 0);
		if(quality < 0){
			quality = 0;
		}
		if(quality > 50){
			quality = 50;
		}
		title = getIntent().getStringExtra("title");
		text = getIntent().getStringExtra("text");
		NewsID = getIntent().getIntExtra("newsID", 0);
		
		
		mBtnControl = (Button) this.findViewById(MResource.getIdByName(this.getApplication(),"id", "dlg_capture_btn_control"));
		mBtnControl.setOnClickListener(new ClickEvents());
	
		mSurfaceView = (SurfaceView) this.findViewById(MResource.getIdByName(this.getApplication(),"id", "surface_camera"));
		mTextFps = (TextView) this.findViewById(MResource.getIdByName(this.getApplication(),"id", "capture_text_fp"));
		mtextKbs = (TextView) this.findViewById(MResource.getIdByName(this.getApplication(),"id", "capture_text_KB"));
		mTextTimer = (TextView) this.findViewById(MResource.getIdByName(this.getApplication(),"id", "capture_text_time"));
		mTextTotal = (TextView) this.findViewById(MResource.getIdByName(this.getApplication(),"id", "capture_text_total"));
		
		// The stored armv7CPU flag and the surface holder go to AVManager; this dialog receives
		// its data-size callbacks.
		mAVManager = new AVManager(mStore.getBoolean("armv7CPU", false), mSurfaceView.getHolder(), this);
		ivFocus = new ImageView(this);
		mAVManager.setIvFocus(ivFocus);
		if(mNetworkService != null) {
			mNetworkService.mDlgCapture = this;
			mAVManager.InitModule(mNetworkService.mHostIP, mNetworkService.mServerUDPPort, mNetworkService.mUserID);
		}
	}
	
	/**
	 * Same steps as the button handler except that no progress dialog is shown, so when the
	 * timeout fires the dialog is null and only mbRequesting is cleared, with no alert. While
	 * already running it stops instead.
	 */
	public void startCaptrue(){
		if(mNetworkService != null) {
			if( mNetworkService.isConnected() ) {
				if( !mIsRunning ){				
					if( mAVManager.Initialize(false, false, VideoWidth, VideoHeight, quality, mobileType) ){
						// GetEncodeInfo fills at most this 255-byte buffer and returns how many
						// bytes are valid; only that length is sent.
						byte[] buffer = new byte[255]; //最大255
						int len = mAVManager.GetEncodeInfo(buffer);
						mNetworkService.sendStartMediaCmd(VideoWidth, VideoHeight, (short)8000, buffer, len, title, text, null);
					
						mbRequesting = true;
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mbRequesting = false;
								if( mProgressDialog != null ){
									mProgressDialog.cancel();
									mProgressDialog = null;
									Alert("请求超时，请稍后重试！", null);
								}	
							}
						}, 10 * 1000);
					} 
					else{
						Toast.makeText(this, "初始化失败！", Toast.LENGTH_LONG).show();
					}									
				}
				else{
					stopCapture(false);
				}
			} 
			else{
				Toast.makeText(this, "与服务器失去连接！", Toast.LENGTH_LONG).show();
			}	
		}else{
			startCapture();
		}
	}
	
	/**
	 * Does nothing unless a request is pending; the UI work is posted to mHandler. On success it
	 * starts AVManager, posts a fresh UpdateTask, clears the surface background and switches the
	 * button to the stop drawable; otherwise it shows a rejection alert.
	 */
	public void TCPRecvStartStreamResult(final boolean result){
		
		if( mbRequesting ){
			mbRequesting = false;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if( mProgressDialog != null ){
						mProgressDialog.cancel();
						mProgressDialog = null;
					}
					
					if( result ){
						startCapture();
						
						mHandler.post(new UpdateTask());
						
						mSurfaceView.setBackgroundDrawable(null);
						mSurfaceView.getHolder().setKeepScreenOn(true);
						mBtnControl.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(getApplication(),"drawable", "stop")));
						
					} else{
						Alert("服务器拒绝了你的请求！", null);
					}
				}
			});
			
		}
	}

	
	/**
	 * mIsRunning is set before Start so UpdateTask keeps rescheduling itself from its first tick.
	 */
	void startCapture(){
		mIsRunning = true;
		if(mAVManager != null)
			mAVManager.Start(mbMute);
	}
	
	/**
	 * The stop command goes out with NewsID even when capture never started; the button and
	 * surface are reset and AVManager is stopped only if it was running, but the screen always
	 * closes and unregisters from the service. The back key passes release as true, the button as
	 * false.
	 */
	void stopCapture(boolean release){
		if(mNetworkService != null){
			mNetworkService.sendStopMediaCmd(NewsID);
		}
		
		if( mIsRunning ){
			mIsRunning = false;
			
			mBtnControl.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(getApplication(),"drawable", "start")));
			mSurfaceView.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(getApplication(),"drawable", "bg")));
			
			if(mAVManager != null)
				mAVManager.Stop(release);
		}
		
		if(ub != null)
			ub.LiveIsStop();
		finish();
		
		if(mNetworkService != null)
			mNetworkService.mDlgCapture = null;
	}
	
	@Override
	public boolean onKeyBack() {
		stopCapture(true);
		mAVManager.StopP2PConnect();
		if(mNetworkService != null)
			mNetworkService.mDlgCapture = null;
		return false;
	}

	/**
	 * Returns 1 after starting two-way voice, or 0 and does nothing when the stored forbidToSpeak
	 * value is 1.
	 */
	int startP2PConnect(int userID){
		int result = 0;
		
		int forbidToSpeak = mStore.getInt("forbidToSpeak", 0);
		Log.e("forbidToSpeak", "" + forbidToSpeak);
		if (forbidToSpeak == 1){
			//禁言状态
			
		}else{
			mAVManager.StartP2PConnect();
			
			//提示已开始双向语音
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					ShowToast("开始双向语音...");
				}
			});
			result = 1;
		}
		
		return result;
	}
	
	void stopP2PConnect(){
		mAVManager.StopP2PConnect();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				ShowToast("断开双向语音！");
			}
		});
	}
	
	/**
	 * Hands the incoming two-way audio bytes to AVManager.
	 */
	void addAudioData(byte[] data, int offset, int len){
		mAVManager.AddP2PAudioData(data, offset, len);			
	}
	
	public void OnReceiveAudioData(int nDataSize){
		mKBs += nDataSize;
	}

	/**
	 * Each video callback counts one frame as well as its bytes, so mFps becomes frames per second
	 * at the next tick.
	 */
	public void OnReceiveVideoData(int nDataSize){
		mFps++;
		mKBs += nDataSize;
	}
	
	
	/**
	 * While running it reposts itself every 1000 ms before updating, so the clock keeps ticking.
	 * It advances an mm.ss clock whose minutes wrap at 60 (59.59 becomes 00.00), turns the
	 * second's bytes into whole KB by integer division (2500 bytes show as 2 KB, with the
	 * remainder dropped when the counters reset) and adds them to the total. When not running it
	 * zeroes the counters and clock and does not repost.
	 */
	class UpdateTask implements Runnable{
		@Override
		public void run() {
			if(mIsRunning){
				mHandler.postDelayed(this, 1000);
				
				mTimeSeconds++;
				if( mTimeSeconds >= 60 ){
					mTimeSeconds = 0;
					mTimeMinutes++;
					if(mTimeMinutes >= 60){
						mTimeMinutes = 0;
					}
				}
				mTextTimer.setText(String.format("直播计时: %02d.%02d", mTimeMinutes, mTimeSeconds));
				
				int KBs = mKBs/1024;
				int fps = mFps;
				mFps = 0;
				mKBs = 0;
				TotalKBs += KBs;
				
				mTextFps.setText(String.format("帧数:%02d fps", fps));
				mtextKbs.setText(String.format("码率:%02d  KBs", KBs));
				mTextTotal.setText(String.format("总流量 :%02d KBs", TotalKBs));
			}
			else{
				mTimeSeconds = 0;
				mTimeMinutes = 0;
				mFps = 0;
				mKBs = 0;
				// The format string has no placeholders, so the arguments are ignored and the
				// timer always reads 00.00 here.
				mTextTimer.setText(String.format("直播计时 :00.00", mTimeMinutes, mTimeSeconds));
				mTextFps.setText(String.format("帧数:%02d fps",  mFps));
				mtextKbs.setText(String.format("码率:%02d  KBs", mKBs));
				mTextTotal.setText(String.format("总流量 :%02d KBs", TotalKBs));
			
			}
		}
	}
	
	/**
	 * The progress dialog opens before Initialize and closes on an init failure; the timeout
	 * alerts only if the dialog is still up, meaning no result arrived within 10 seconds.
	 */
	class ClickEvents implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if( v == mBtnControl){
				if(mNetworkService != null) {
					if( mNetworkService.isConnected() ) {
						if( !mIsRunning ){	
							mProgressDialog = ProgressDialog.show(DlgCapture.this, "提示", "正在请求中...");
							
							if( mAVManager.Initialize(false, false, VideoWidth, VideoHeight, quality, mobileType) ){
								byte[] buffer = new byte[255]; //最大255
								int len = mAVManager.GetEncodeInfo(buffer);
								// Here the flag is set before the command goes out, so a quick
								// reply is not discarded.
								mbRequesting = true;
								mNetworkService.sendStartMediaCmd(VideoWidth, VideoHeight, (short)8000, buffer, len, title, text, null);
							
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										mbRequesting = false;
										if( mProgressDialog != null ){
											mProgressDialog.cancel();
											mProgressDialog = null;
											Alert("请求超时，请稍后重试！", null);
										}	
									}
								}, 10 * 1000);
							} 
							else{
								if( mProgressDialog != null ){
									mProgressDialog.cancel();
									mProgressDialog = null;
								}
								Toast.makeText(DlgCapture.this, "初始化失败！", Toast.LENGTH_LONG).show();
							}									
						}
						else{
							stopCapture(false);
						}
					} 
					else{
						Toast.makeText(DlgCapture.this, "与服务器失去连接！", Toast.LENGTH_LONG).show();
					}	
				}else{
					startCapture();
				}
			}
		}
	}

	
}
