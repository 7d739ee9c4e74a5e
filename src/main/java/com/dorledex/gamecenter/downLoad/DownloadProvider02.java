/*
 * Stores download rows in its own SQLite database and serves them through the ContentProvider
 * calls that DownloadManager02 makes. Inserts, deletes and updates that change rows notify
 * CONTENT_URI, so cursors from query see the change. Any insert or update that sets the status to
 * pending starts DownloadService02. A uri with an id segment narrows an operation to that row.
 */
package com.dorledex.gamecenter.downLoad;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 下载记录（DownloadManager02 的数据）。新加入或继续的下载会启动 DownloadService02。
 */
public class DownloadProvider02 extends ContentProvider {

	private static final String DB_NAME = "gamecenter_downloads.db";
	private static final String TABLE = "downloads";

	private SQLiteOpenHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		// Database version 1 with an empty onUpgrade, so raising the version leaves the table as
		// it is.
		mOpenHelper = new SQLiteOpenHelper(getContext(), DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Column names come from DownloadManager02 so both sides agree; total_size
				// defaults to -1 for unknown, which the download list shows as "--".
				db.execSQL("CREATE TABLE " + TABLE + "("
						+ DownloadManager02.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ DownloadManager02.COLUMN_URI + " TEXT,"
						+ DownloadManager02.COLUMN_TITLE + " TEXT,"
						+ DownloadManager02.COLUMN_DESCRIPTION + " TEXT,"
						+ DownloadManager02.COLUMN_LOCAL_FILENAME + " TEXT,"
						+ DownloadManager02.COLUMN_STATUS + " INTEGER,"
						+ DownloadManager02.COLUMN_TOTAL_SIZE_BYTES + " INTEGER DEFAULT -1,"
						+ DownloadManager02.COLUMN_BYTES_DOWNLOADED_SO_FAR + " INTEGER DEFAULT 0,"
						+ DownloadManager02.COLUMN_VISIBLE_IN_DOWNLOADS_UI + " INTEGER DEFAULT 1,"
						+ DownloadManager02.COLUMN_NOTIFICATION_PACKAGE + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// where() merges any id from the uri into the caller's selection.
		Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, projection,
				where(uri, selection), selectionArgs, null, null, sortOrder);
		// Watches CONTENT_URI, the same URI notifyChange uses, so the cursor hears of later
		// writes.
		cursor.setNotificationUri(getContext().getContentResolver(), DownloadManager02.CONTENT_URI);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mOpenHelper.getWritableDatabase().insert(TABLE, null, values);
		notifyChange();
		// The inserted values decide whether the service starts; enqueue always sets pending.
		startService(values);
		return ContentUris.withAppendedId(DownloadManager02.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().update(TABLE, values, where(uri, selection),
				selectionArgs);
		// When no row matched there is no notification and no service start, e.g. pausing a
		// finished download.
		if (count > 0) {
			notifyChange();
			startService(values);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
		// Notifies even when nothing was deleted.
		notifyChange();
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/download";
	}

	/** content://…/my_downloads/<id> 只针对这一条 */
	private String where(Uri uri, String selection) {
		// "my_downloads" has one path segment; "my_downloads/12" has two, and only that form adds
		// an id filter.
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		// Example: selection "status=?" with uri …/12 gives "(status=?) AND _id=12".
		String byId = DownloadManager02.COLUMN_ID + "=" + ContentUris.parseId(uri);
		return selection == null ? byId : "(" + selection + ") AND " + byId;
	}

	private void notifyChange() {
		getContext().getContentResolver().notifyChange(DownloadManager02.CONTENT_URI, null);
	}

	/** 有等待中的下载时启动下载服务 */
	private void startService(ContentValues values) {
		// Only values that include the status column count, so updates to other columns never
		// start the service.
		Integer status = values.getAsInteger(DownloadManager02.COLUMN_STATUS);
		if (status != null && status == DownloadManager02.STATUS_PENDING) {
			Context context = getContext();
			// Starting a service that is already running delivers another start request to it
			// rather than creating a second instance.
			context.startService(new Intent(context, DownloadService02.class));
		}
	}
}
