package com.evnolix;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Opens the default camera, streams NV21 preview frames into a SurfaceHolder, and forwards each
 * frame to a DataOutput. The constructor binds camera and surface, InitDevice sets size and rate,
 * start begins preview, and stop releases everything. Surface callbacks rebind the preview when
 * the surface is recreated.
 */
public class VideoCapture implements Camera.PreviewCallback, SurfaceHolder.Callback, MediaRecorder.OnInfoListener,MediaRecorder.OnErrorListener {

	Camera mCamera = null;
	boolean mPreviewRunning = false;
	int mVideoWidth = 320, mVideoHeight = 240;
	DataOutput mCallBack = null;
	SurfaceHolder mHolder = null;
	
	/**
	 * On any failure the surface callback and camera are undone before the exception is rethrown,
	 * so a failed constructor holds no camera.
	 */
	public VideoCapture(DataOutput out, SurfaceHolder sh, String libName) throws Exception {
		try {
			sh.addCallback(this);			
			mHolder = sh;
			mCallBack = out;
			mCamera = Camera.open();
			mCamera.setPreviewCallback(this);
			mCamera.setPreviewDisplay(sh);			
		} catch (Exception e) {
			sh.removeCallback(this);
			mHolder = null;
			if (mCamera != null) {
				mCamera.release();
				mCamera = null;
			}
			throw e;
		}
	}
	ImageView ivFocus=null;
	public void setivFocus(ImageView iv){
		ivFocus=iv;
	}
	/**
	 * Sets NV21 at 15 frames per second and the given preview size. Returns false only when no
	 * camera is open.
	 */
	public boolean InitDevice(int width, int height) {
		boolean bRet = false;
		if(mCamera != null) {		
			mVideoWidth = width;
			mVideoHeight = height;
			Camera.Parameters p = mCamera.getParameters();			
			p.setPreviewFormat(ImageFormat.NV21);
			p.setPreviewFrameRate(15);	
			p.setPreviewSize(width, height);
			mCamera.setParameters(p);	
			bRet = true;
		}
		return bRet;
	}
	
	/**
	 * Autofocus is requested twice with a callback that ignores the result.
	 */
	public boolean start() {
				
		mCamera.startPreview();
		mPreviewRunning = true;
		Camera.AutoFocusCallback myAutoFocus = new Camera.AutoFocusCallback() {
			
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
			}
		}; 
				
		mCamera.autoFocus(myAutoFocus);
		mCamera.autoFocus(myAutoFocus);
		return mPreviewRunning;
	}

	/**
	 * Callbacks are cleared before stopPreview so no frame arrives after the camera is released.
	 * The surface callback is removed as well.
	 */
	public void stop() {
		if (mCamera != null) {
			if (mPreviewRunning) {
				mCamera.setErrorCallback(null);
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				mPreviewRunning = false;
			}
			mCamera.release();
			mCamera = null;
		}
		if (mHolder != null) {
			mHolder.removeCallback(this);
			mHolder = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] rawData, Camera camera) {
		if (rawData != null) {
			mCallBack.dealVideoRawData(rawData, rawData.length);
		}
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		holder.setFixedSize(width, height);	
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mPreviewRunning) {
			mCamera.stopPreview();
			try {
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
}
