/*
 * Keeps one string id in the T_CheckSkinStatus table, with every row tagged "1", through the
 * shared SQLiteAccessHelper. inseterData clears any tagged rows before inserting, isCache reports
 * whether a tagged row exists, and querrByall reads the stored id back. The table must already
 * exist, created by running CREATE_CheckSkinStatus_TABLE, before any of these calls.
 */
package com.ellazo.wxntd.mainPage;

import android.content.Context;
import android.database.Cursor;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

public class CheckSkinStatusCache {
	Context context;
	public static final String GEN_CheckSkinStatus_TABLE_NAME = "T_CheckSkinStatus";
	public static final String CREATE_CheckSkinStatus_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_CheckSkinStatus_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT" + ",F_PID TEXT"
			+ ",F_TAG TEXT" + ")";

	public CheckSkinStatusCache(Context contexts) {
		this.context = contexts;
	}

	/**
	 * Deleting before inserting means a later call replaces the earlier id, so one tagged row
	 * remains afterwards.
	 */
	public void inseterData(String pid) {
		int isDataCache = isCache();
		if (isDataCache == 1) {
			delContonData();
		}
		String strSql = "INSERT OR REPLACE INTO " + GEN_CheckSkinStatus_TABLE_NAME
				+ "(F_PID,F_TAG)" + "VALUES(?,?)";
		SQLiteAccessHelper.getInstance(context).execSQL(strSql,
				new Object[] { pid, "1" });

	}
	
	/**
	 * Returns 1 when at least one row has F_TAG "1" and -1 otherwise; the cursor is closed on both
	 * paths.
	 */
	public int isCache() {
		int status = -1;
		String strSql = "SELECT * FROM "
				+ GEN_CheckSkinStatus_TABLE_NAME + " where F_TAG=?";
		Cursor cursor = SQLiteAccessHelper.getInstance(context).rawQuery(
				strSql, new String[] { "1" });
		if (cursor.getCount() > 0) {
			status = 1;
			cursor.close();
		} else {
			status = -1;
			cursor.close();
		}
		return status;

	}

	/**
	 * @return 根据条件查询
	 * */
	public String querrByall() {
		// Walks every tagged row and keeps the last F_PID seen, so null comes back when nothing is
		// stored.
		String temp = null;

		String strSql = "SELECT * FROM "
				+ GEN_CheckSkinStatus_TABLE_NAME
				+ " where F_TAG=?";
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				strSql, new String[] { "1" });
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			temp = cur.getString(cur.getColumnIndex("F_PID"));
			cur.moveToNext();
		}
		if (!cur.isClosed()) {
			cur.close();
		}
		return temp;
	}

	public void delContonData() {
		String delstrSql = "delete FROM "
				+ GEN_CheckSkinStatus_TABLE_NAME + " where F_TAG=1";
		SQLiteAccessHelper.getInstance(context).execSQL(delstrSql);
	}

}
