/*
 * Loads images off the main thread on a shared pool of three workers, trying a soft-reference
 * memory cache, then a file in the disk cache, then a download. Results come back to the main
 * thread through a Handler, where the ImageView's tag decides whether the bitmap still belongs to
 * that view. The memory cache and the pool are static, so all instances share them.
 */
package com.ellazo.wxntd.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步加载：先查内存，再查磁盘缓存（IMAGE_CACHE_DIR/地址的hashCode.png），没有时从网络下载。
 * 调用前把ImageView的tag设为图片地址，加载完成时tag已改变（行被复用）的不再显示。
 */
public class ImageLoader {

	/**
	 * Soft references let the system reclaim bitmaps under memory pressure; a cleared entry falls
	 * through to the disk file.
	 */
	private static final HashMap<String, SoftReference<Bitmap>> sMemoryCache = new HashMap<String, SoftReference<Bitmap>>();
	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * 显示图片
	 */
	public void displayImage(String url, ImageView imageView) {
		displayImageWithPb(url, imageView, null);
	}

	/**
	 * 显示图片，加载时显示进度条，完成后隐藏
	 */
	public void displayImageWithPb(final String url, final ImageView imageView, final ProgressBar progressBar) {
		if (url == null || url.equals("")) {
			hide(progressBar);
			return;
		}
		Bitmap bitmap = getFromMemory(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			hide(progressBar);
			return;
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		sExecutor.execute(new Runnable() {
			public void run() {
				final Bitmap loaded = loadBitmap(url);
				// Views may only be touched on the main thread, hence the post.
				mHandler.post(new Runnable() {
					public void run() {
						Object tag = imageView.getTag();
						// A null tag still gets the image; a tag set to a different url means the
						// view was reused, so both the image and the progress bar are left to the
						// newer request.
						if (tag == null || url.equals(tag)) {
							if (loaded != null) {
								imageView.setImageBitmap(loaded);
							}
							hide(progressBar);
						}
					}
				});
			}
		});
	}

	private Bitmap getFromMemory(String url) {
		// The map is reached from the main thread and from the workers, so every access locks it.
		synchronized (sMemoryCache) {
			SoftReference<Bitmap> reference = sMemoryCache.get(url);
			return reference == null ? null : reference.get();
		}
	}

	private Bitmap loadBitmap(String url) {
		String dir = Constant.IMAGE_CACHE_DIR != null ? Constant.IMAGE_CACHE_DIR : mContext.getCacheDir().getAbsolutePath();
		File file = new File(dir + "/" + url.hashCode() + ".png");
		if (!file.exists()) {
			// 先下到本线程的临时文件再改名：同一地址同时加载时，别的线程读不到写了一半的文件
			File part = new File(file.getAbsolutePath() + "." + Thread.currentThread().getId());
			if (HttpConnUtil.saveFileFromWeb(url, part.getAbsolutePath()) == 1) {
				part.renameTo(file);
			} else {
				part.delete();
			}
		}
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
		if (bitmap == null) {
			// 下载不完整或不是图片，删掉以便下次重新下载
			file.delete();
			return null;
		}
		synchronized (sMemoryCache) {
			sMemoryCache.put(url, new SoftReference<Bitmap>(bitmap));
		}
		return bitmap;
	}

	private static void hide(ProgressBar progressBar) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
