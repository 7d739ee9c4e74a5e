/*
 * Client side of the download store: builds ContentValues and WHERE clauses and sends them through
 * a ContentResolver to CONTENT_URI. enqueue inserts a pending row and returns its id. query
 * combines a package filter with a Query's id and visibility filters. pause and resume are
 * conditional status updates. Request and Query are fluent builders that enqueue and query read.
 */
package com.dorledex.gamecenter.downLoad;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏下载管理：下载记录存在 DownloadProvider02 中，由 DownloadService02 下载。
 * 列名和状态值同系统的 DownloadManager。
 */
public class DownloadManager02 {

	public static final String AUTHORITY = "com.dorledex.gamecenter.downloads";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_URI = "uri";
	public static final String COLUMN_LOCAL_FILENAME = "local_filename";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
	public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";
	public static final String COLUMN_VISIBLE_IN_DOWNLOADS_UI = "visible";
	public static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";

	/**
	 * Each status is a distinct power of two.
	 */
	public static final int STATUS_PENDING = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_PAUSED = 4;
	public static final int STATUS_SUCCESSFUL = 8;
	public static final int STATUS_FAILED = 16;

	private final ContentResolver mResolver;
	private final String mPackageName;
	/**
	 * False by default, so query sees only rows whose notificationpackage equals this package.
	 */
	private boolean mAccessAllDownloads = false;

	public DownloadManager02(ContentResolver resolver, String packageName) {
		mResolver = resolver;
		mPackageName = packageName;
	}

	/** 为 true 时查询所有应用的下载，否则只查本应用的 */
	public void setAccessAllDownloads(boolean accessAllDownloads) {
		mAccessAllDownloads = accessAllDownloads;
	}

	/** 加入下载，返回下载 id */
	public long enqueue(Request request) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_URI, request.mUri.toString());
		values.put(COLUMN_TITLE, request.mTitle);
		values.put(COLUMN_DESCRIPTION, request.mDescription);
		values.put(COLUMN_VISIBLE_IN_DOWNLOADS_UI, request.mVisible ? 1 : 0);
		// This tag is what the default query filter matches.
		values.put(COLUMN_NOTIFICATION_PACKAGE, mPackageName);
		// A pending status is what makes the provider start the download service.
		values.put(COLUMN_STATUS, STATUS_PENDING);
		Uri uri = mResolver.insert(CONTENT_URI, values);
		// The provider returns CONTENT_URI with the new row id appended; if the insert failed that
		// id is -1, so -1 comes back here.
		return Long.parseLong(uri.getLastPathSegment());
	}

	public Cursor query(Query query) {
		List<String> selection = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		if (!mAccessAllDownloads) {
			selection.add(COLUMN_NOTIFICATION_PACKAGE + "=?");
			args.add(mPackageName);
		}
		// The Query appends its clauses and arguments after the package ones, keeping arguments in
		// the same order as the ? marks.
		query.addSelection(selection, args);
		StringBuilder where = new StringBuilder();
		for (String s : selection) {
			where.append(where.length() == 0 ? "" : " AND ").append("(").append(s).append(")");
		}
		// With no clauses the selection is null, so the provider returns every row.
		return mResolver.query(CONTENT_URI, null, where.length() == 0 ? null : where.toString(),
				args.toArray(new String[args.size()]), query.mOrderBy);
	}

	/** 暂停正在进行或等待中的下载 */
	public void pauseDownload(long id) {
		// Changes the row only if it is pending or running; otherwise the update matches nothing.
		setStatus(id, STATUS_PAUSED, STATUS_PENDING, STATUS_RUNNING);
	}

	/** 继续暂停或失败的下载 */
	public void resumeDownload(long id) {
		// Setting pending again makes the provider start the service.
		setStatus(id, STATUS_PENDING, STATUS_PAUSED, STATUS_FAILED);
	}

	/**
	 * Moves the row to status only when it is currently in from1 or from2, so a download in any
	 * other state is left alone.
	 */
	private void setStatus(long id, int status, int from1, int from2) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_STATUS, status);
		mResolver.update(CONTENT_URI, values, COLUMN_ID + "=? AND " + COLUMN_STATUS + " IN (?,?)",
				new String[] { String.valueOf(id), String.valueOf(from1), String.valueOf(from2) });
	}

	/**
	 * Values for one new download; it is visible in the downloads list unless that is turned off.
	 */
	public static class Request {
		private final Uri mUri;
		private String mTitle;
		private String mDescription;
		private boolean mVisible = true;

		public Request(Uri uri) {
			mUri = uri;
		}

		public Request setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Request setDescription(String description) {
			mDescription = description;
			return this;
		}

		public Request setVisibleInDownloadsUi(boolean visible) {
			mVisible = visible;
			return this;
		}
	}

	public static class Query {
		/**
		 * Only 2 sorts descending; any other direction value sorts ascending.
		 */
		public static final int ORDER_DESCENDING = 2;

		private long[] mIds = null;
		private boolean mOnlyVisible = false;
		/**
		 * Defaults to newest first by id.
		 */
		private String mOrderBy = COLUMN_ID + " DESC";

		public Query setFilterById(long... ids) {
			mIds = ids;
			return this;
		}

		public Query setOnlyIncludeVisibleInDownloadsUi(boolean value) {
			mOnlyVisible = value;
			return this;
		}

		/** direction：1 升序，2 降序 */
		public Query orderBy(String column, int direction) {
			mOrderBy = column + (direction == ORDER_DESCENDING ? " DESC" : " ASC");
			return this;
		}

		void addSelection(List<String> selection, List<String> args) {
			// Each id adds one ? and one argument, e.g. ids 3 and 7 give "_id IN (?,?)" with
			// "3","7"; null means no id filter.
			if (mIds != null) {
				StringBuilder in = new StringBuilder();
				for (long id : mIds) {
					in.append(in.length() == 0 ? "?" : ",?");
					args.add(String.valueOf(id));
				}
				selection.add(COLUMN_ID + " IN (" + in + ")");
			}
			if (mOnlyVisible) {
				// A literal clause that needs no argument.
				selection.add(COLUMN_VISIBLE_IN_DOWNLOADS_UI + "=1");
			}
		}
	}
}
