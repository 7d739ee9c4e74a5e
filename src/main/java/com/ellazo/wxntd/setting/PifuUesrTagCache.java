/*
 * Keeps one status tag and one name per skin pid in a single SQLite table, read and written
 * through SQLiteAccessHelper. Reads go through query, which returns the first column of the first
 * matching row or an empty string when nothing matches.
 */
package com.ellazo.wxntd.setting;

import android.content.Context;
import android.database.Cursor;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

/**
 * 皮肤状态："" 未下载，"1" 使用中，"2" 已下载，"3" 需重新下载
 */
public class PifuUesrTagCache {
	Context context;
	public static final String GEN_PifuUesrTag_TABLE_NAME = "T_PifuUesrTagCache";
	public static final String CREATE_PifuUesrTag_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_PifuUesrTag_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_PID TEXT,F_TAG TEXT,F_Name TEXT)";

	public PifuUesrTagCache(Context contexts) {
		this.context = contexts;
	}

	public String dowTag(String pid) {
		// Returns the tag of the first row for this pid.
		return query("SELECT F_TAG FROM " + GEN_PifuUesrTag_TABLE_NAME + " where F_PID=?", pid);
	}

	/** 使用中的皮肤 pid，没有时为 "" */
	public String usingPid() {
		// If several rows carry tag "1", only the pid of the first row the cursor returns comes
		// back.
		return query("SELECT F_PID FROM " + GEN_PifuUesrTag_TABLE_NAME + " where F_TAG=?", "1");
	}

	public void insterData(String pid, String tag, String name) {
		// Deleting before inserting means this method leaves exactly one row per pid, whatever
		// rows existed before.
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_PifuUesrTag_TABLE_NAME + " where F_PID=?", new Object[] { pid });
		SQLiteAccessHelper.getInstance(context).execSQL(
				"INSERT INTO " + GEN_PifuUesrTag_TABLE_NAME + "(F_PID,F_TAG,F_Name)" + "VALUES(?,?,?)",
				new Object[] { pid, tag, name });
	}

	public void updateData(String pid, String tag, String name) {
		// Unlike insterData, this changes nothing when no row has the pid yet.
		SQLiteAccessHelper.getInstance(context).execSQL(
				"UPDATE " + GEN_PifuUesrTag_TABLE_NAME + " SET F_TAG=?,F_Name=? where F_PID=?",
				new Object[] { tag, name, pid });
	}

	public void delContonData() {
		SQLiteAccessHelper.getInstance(context).execSQL("delete FROM " + GEN_PifuUesrTag_TABLE_NAME);
	}

	private String query(String sql, String arg) {
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(sql, new String[] { arg });
		// The cursor is closed in every case before the value is returned, whether or not a row
		// was found.
		String value = cur.moveToFirst() ? cur.getString(0) : "";
		cur.close();
		return value;
	}
}
