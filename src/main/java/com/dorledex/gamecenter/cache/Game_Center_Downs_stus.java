/*
 * Stores download progress keyed by game name rather than id, so two games with the same name
 * share one row. Writes replace the earlier row for that name.
 */
package com.dorledex.gamecenter.cache;

import android.content.Context;
import android.database.Cursor;

import com.dorledex.gamecenter.entity.DownStusCacheEntity;
import com.ellazo.wxntd.util.SQLiteAccessHelper;

/**
 * 按游戏名记录的下载进度（已下载字节数、总字节数）
 */
public class Game_Center_Downs_stus {
	Context context;
	public static final String GEN_DownsStus_TABLE_NAME = "T_GameCenterDownsStus";
	public static final String CREATE_DownsStus_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_DownsStus_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_GameName TEXT,F_Current INTEGER,F_Total INTEGER)";

	public Game_Center_Downs_stus(Context contexts) {
		this.context = contexts;
	}

	/** 有该游戏的进度时返回 1，否则 0 */
	public int isCache(String gameName) {
		// Returns 1 whenever a row exists, even one with zero bytes downloaded.
		return queryByName(gameName) == null ? 0 : 1;
	}

	public DownStusCacheEntity queryByName(String gameName) {
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT F_Current,F_Total FROM " + GEN_DownsStus_TABLE_NAME + " where F_GameName=?",
				new String[] { gameName });
		DownStusCacheEntity data = null;
		// With no match the result stays null; SQL NULL in either column reads as 0 through
		// getLong.
		if (cur.moveToFirst()) {
			data = new DownStusCacheEntity();
			data.setmTotalCurrent(cur.getLong(0));
			data.setmTotalTotal(cur.getLong(1));
		}
		cur.close();
		return data;
	}

	public void insterData(String gameName, long current, long total) {
		// Delete then insert keeps one progress row per name.
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_DownsStus_TABLE_NAME + " where F_GameName=?", new Object[] { gameName });
		SQLiteAccessHelper.getInstance(context).execSQL(
				"INSERT INTO " + GEN_DownsStus_TABLE_NAME + "(F_GameName,F_Current,F_Total) VALUES(?,?,?)",
				new Object[] { gameName, current, total });
	}
}
