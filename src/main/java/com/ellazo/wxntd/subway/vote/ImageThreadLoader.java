/*
 * Loads images in three tiers: an in-memory map, a cache file named from the URL, and finally a
 * download on a new thread. A drawable is added to the map only when a file decodes. Results from
 * a download are delivered on the main thread through the listener. display adds a tag check so
 * that a recycled ImageView only shows the image for the URL it last asked for.
 */
package com.ellazo.wxntd.subway.vote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.ellazo.wxntd.mainPage.SplashActivity;
import com.ellazo.wxntd.util.HttpConnUtil;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片异步加载，缓存在 SplashActivity.getCachePath 目录（文件名为地址 MD5 的 Base64）
 */
public class ImageThreadLoader {

	public interface ImageLoadedListener {
		void imageLoaded(Drawable imageBitmap);
	}

	private static ImageThreadLoader instance;
	private final Context context;
	private final Map<String, BitmapDrawable> memory = new HashMap<String, BitmapDrawable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ImageThreadLoader(Context context) {
		// Only the application context is kept, so this process-wide singleton does not hold on to
		// an Activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageThreadLoader getOnDiskInstance(Context context) {
		if (instance == null) {
			instance = new ImageThreadLoader(context);
		}
		return instance;
	}

	/** 有缓存时直接返回，否则返回 null 并在后台下载，完成后在 UI 线程回调 */
	public Drawable loadImage(final String url, final ImageLoadedListener listener) {
		synchronized (memory) {
			// Memory hits return at once without touching the disk or the network.
			if (memory.containsKey(url)) {
				return memory.get(url);
			}
		}
		final File file = new File(SplashActivity.getCachePath(context), fileName(url));
		BitmapDrawable cached = decode(url, file);
		if (cached != null) {
			return cached;
		}
		// A new thread is started for each cache miss. The caller gets null now and receives the
		// image later through the listener.
		new Thread() {
			public void run() {
				HttpConnUtil.saveFileFromWeb(url, file.getAbsolutePath());
				final BitmapDrawable drawable = decode(url, file);
				// If the download or the decode fails, the listener is never called and the view
				// keeps whatever it showed before.
				if (drawable != null) {
					handler.post(new Runnable() {
						public void run() {
							listener.imageLoaded(drawable);
						}
					});
				}
			}
		}.start();
		return null;
	}

	/**
	 * 把图片显示到 view 上（有缓存时立即显示）。view 的 tag 记下地址，下载完成时 tag 已换成别的地址（行被复用）
	 * 就不再显示；地址为空时只记下 tag
	 */
	public void display(final String url, final ImageView view) {
		// The tag is set before the empty-URL check, so a reused row that now has no URL will also
		// ignore a late callback meant for its previous URL.
		view.setTag(url);
		if (url == null || url.length() == 0) {
			return;
		}
		Drawable cached = loadImage(url, new ImageLoadedListener() {
			public void imageLoaded(Drawable imageBitmap) {
				if (url.equals(view.getTag())) {
					view.setImageDrawable(imageBitmap);
				}
			}
		});
		if (cached != null) {
			view.setImageDrawable(cached);
		}
	}

	private BitmapDrawable decode(String url, File file) {
		if (!file.exists()) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap == null) {
			return null;
		}
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		synchronized (memory) {
			memory.put(url, drawable);
		}
		return drawable;
	}

	private static String fileName(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			// The 16-byte MD5 becomes 24 Base64 characters. URL_SAFE uses '-' and '_' instead of
			// '+' and '/', so the name is a valid file name.
			return Base64.encodeToString(md5, Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			// If hashing fails, the string's hashCode is used as the file name instead.
			return String.valueOf(url.hashCode());
		}
	}
}
