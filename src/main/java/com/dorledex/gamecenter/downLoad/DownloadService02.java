/*
 * Runs the downloads recorded in the DownloadManager02 provider on two pool threads, one
 * DownloadThread per row. Each start command queries rows still pending or running, and the
 * running set keeps a row from being queued twice until its worker ends. A worker writes status
 * and byte counts back to its row and mirrors them into the game caches when the download id maps
 * to a saved game. Pausing or deleting the row is noticed by polling while bytes arrive, and the
 * partial file stays on disk for a later Range request.
 */
package com.dorledex.gamecenter.downLoad;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.dorledex.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.dorledex.gamecenter.cache.Game_Center_Downs_stus;
import com.dorledex.gamecenter.cache.Game_Center_Save_DownID_Cache;
import com.dorledex.gamecenter.entity.GameCenterSaveDownIdEntity;
import com.dorledex.gamecenter.utils.LogUtill;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载服务：下载 DownloadManager02 中等待的游戏，更新状态和已下载字节数，
 * 并把进度（按游戏名）和状态文字（按游戏 id）写入游戏中心缓存
 */
public class DownloadService02 extends Service {

	/**
	 * Text values for the per-game status cache; they are separate from the provider's numeric
	 * status codes.
	 */
	public static final String STUS_DOWNLOADING = "正在下载";
	public static final String STUS_PAUSE = "下载暂停";
	public static final String STUS_DONE = "下载完成";
	public static final String STUS_FAIL = "下载失败";

	/**
	 * Minimum milliseconds between progress writes and status polls, so a fast transfer does not
	 * update the provider on every 8 KB buffer.
	 */
	private static final long UPDATE_INTERVAL = 300;

	/**
	 * Ids with a worker queued or running, touched by both the main thread and pool threads.
	 */
	private final Set<Long> running = Collections.synchronizedSet(new HashSet<Long>());
	private ExecutorService pool;

	@Override
	public void onCreate() {
		super.onCreate();
		// At most two transfers run at once; further rows wait in the executor's queue.
		pool = Executors.newFixedThreadPool(2);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 等待中的下载，以及上次未结束（进程退出时仍在下载）的下载
		Cursor c = getContentResolver().query(DownloadManager02.CONTENT_URI, null,
				DownloadManager02.COLUMN_STATUS + " IN (?,?)",
				new String[] { String.valueOf(DownloadManager02.STATUS_PENDING),
						String.valueOf(DownloadManager02.STATUS_RUNNING) }, null);
		if (c != null) {
			while (c.moveToNext()) {
				long id = c.getLong(c.getColumnIndex(DownloadManager02.COLUMN_ID));
				String uri = c.getString(c.getColumnIndex(DownloadManager02.COLUMN_URI));
				// add returns false for an id already queued, so repeated start commands never
				// start a second worker for one row.
				if (running.add(id)) {
					pool.execute(new DownloadThread(id, uri));
				}
			}
			c.close();
		}
		// The intent is never read, so a sticky restart with a null intent still finds rows left
		// in the running state.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Interrupts running workers and drops queued ones; those rows keep their provider status
		// for the next query.
		pool.shutdownNow();
		super.onDestroy();
	}

	private class DownloadThread implements Runnable {
		private final long id;
		private final String url;
		private final Uri rowUri;
		private final GameCenterSaveDownIdEntity game;
		private long current = 0;
		/**
		 * Expected final size, or -1 while the server gives no Content-Length.
		 */
		private long total = -1;

		DownloadThread(long id, String url) {
			this.id = id;
			this.url = url;
			this.rowUri = ContentUris.withAppendedId(DownloadManager02.CONTENT_URI, id);
			// Null when no game is saved for this download id; the cache writes below are then
			// skipped, but the download still runs.
			this.game = new Game_Center_Save_DownID_Cache(DownloadService02.this).queryByDownId(id);
		}

		@Override
		public void run() {
			InputStream in = null;
			FileOutputStream out = null;
			try {
				// The file name is the URL's last path segment, so URLs ending in the same segment
				// share one file.
				File file = new File(downloadDir(), Uri.parse(url).getLastPathSegment());
				// Bytes already on disk are the resume point, e.g. 1000 bytes present asks for
				// bytes=1000-.
				current = file.exists() ? file.length() : 0;
				ContentValues values = new ContentValues();
				values.put(DownloadManager02.COLUMN_STATUS, DownloadManager02.STATUS_RUNNING);
				values.put(DownloadManager02.COLUMN_LOCAL_FILENAME, file.getAbsolutePath());
				update(values);
				setGameStus(STUS_DOWNLOADING);

				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(20000);
				if (current > 0) {
					conn.setRequestProperty("Range", "bytes=" + current + "-");
				}
				int code = conn.getResponseCode();
				// A 200 means the whole body is coming, so the file is overwritten from the start;
				// any code other than 200 or 206 fails the row.
				if (code == HttpURLConnection.HTTP_OK) {
					current = 0; // 服务器不支持断点续传，从头下载
				} else if (code != HttpURLConnection.HTTP_PARTIAL) {
					throw new IOException("HTTP " + code);
				}
				long length = conn.getContentLength();
				// Content-Length counts only the bytes sent: 1000 on disk plus a 206 of 4000 gives
				// 5000.
				total = length < 0 ? -1 : current + length;
				in = conn.getInputStream();
				// Appends only when resuming; with current 0 the file is truncated.
				out = new FileOutputStream(file, current > 0);
				saveProgress();

				byte[] buffer = new byte[8192];
				long lastUpdate = System.currentTimeMillis();
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					current += n;
					if (System.currentTimeMillis() - lastUpdate >= UPDATE_INTERVAL) {
						lastUpdate = System.currentTimeMillis();
						saveProgress();
						int status = queryStatus();
						if (status == DownloadManager02.STATUS_PAUSED) {
							setGameStus(STUS_PAUSE);
							return;
						} else if (status == -1) {
							return; // 下载记录已删除
						}
					}
				}
				// Nulled so the finally block does not close it again.
				out.close();
				out = null;
				total = current;
				saveProgress();
				// A pause made after the last poll still wins over success.
				if (queryStatus() == DownloadManager02.STATUS_PAUSED) {
					setGameStus(STUS_PAUSE);
					return;
				}
				values = new ContentValues();
				values.put(DownloadManager02.COLUMN_STATUS, DownloadManager02.STATUS_SUCCESSFUL);
				update(values);
				setGameStus(STUS_DONE);
			} catch (Exception e) {
				LogUtill.e("下载失败 " + url + " " + e);
				saveProgress();
				ContentValues values = new ContentValues();
				values.put(DownloadManager02.COLUMN_STATUS, DownloadManager02.STATUS_FAILED);
				update(values);
				setGameStus(STUS_FAIL);
			} finally {
				close(in);
				close(out);
				// Freed on every path so a later start command can queue this row again.
				running.remove(id);
			}
		}

		/**
		 * An unknown total of -1 is stored as 0 in the game progress cache.
		 */
		private void saveProgress() {
			ContentValues values = new ContentValues();
			values.put(DownloadManager02.COLUMN_BYTES_DOWNLOADED_SO_FAR, current);
			values.put(DownloadManager02.COLUMN_TOTAL_SIZE_BYTES, total);
			update(values);
			if (game != null) {
				new Game_Center_Downs_stus(DownloadService02.this).insterData(game.getGameName(),
						current, Math.max(total, 0));
			}
		}

		private void setGameStus(String stus) {
			if (game != null) {
				new Game_Center_DownStus_CACHE(DownloadService02.this).insterData(game.getGameId(), stus);
			}
		}

		/**
		 * Returns -1 when the row is gone or no cursor comes back.
		 */
		private int queryStatus() {
			Cursor c = getContentResolver().query(rowUri,
					new String[] { DownloadManager02.COLUMN_STATUS }, null, null, null);
			int status = -1;
			if (c != null) {
				if (c.moveToFirst()) {
					status = c.getInt(0);
				}
				c.close();
			}
			return status;
		}

		private void update(ContentValues values) {
			ContentResolver resolver = getContentResolver();
			resolver.update(rowUri, values, null, null);
		}
	}

	/** 下载目录：外部存储的应用目录，没有时用内部存储 */
	private File downloadDir() {
		// getExternalFilesDir returns null when shared storage is unavailable; if mkdirs fails,
		// opening the output file throws and the row is marked failed.
		File dir = getExternalFilesDir("gamecenter");
		if (dir == null) {
			dir = new File(getFilesDir(), "gamecenter");
		}
		dir.mkdirs();
		return dir;
	}

	/**
	 * Ignores close errors, so cleanup in finally cannot replace the outcome already recorded.
	 */
	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
