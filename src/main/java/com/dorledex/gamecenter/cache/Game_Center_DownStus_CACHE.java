/*
 * Stores one status text per game id in its own table. Writes replace the earlier row, and reads
 * return the first match or null.
 */
package com.dorledex.gamecenter.cache;

import android.content.Context;
import android.database.Cursor;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

/**
 * 按游戏 id 记录的下载状态："等待下载"、"正在下载"、"下载暂停"、"下载完成"、"下载失败"
 */
public class Game_Center_DownStus_CACHE {
	Context context;
	public static final String GEN_DownStus_TABLE_NAME = "T_GameCenterDownStus";
	public static final String CREATE_DownStus_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_DownStus_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_GameID TEXT,F_Stus TEXT)";

	public Game_Center_DownStus_CACHE(Context contexts) {
		this.context = contexts;
	}

	/** 没有记录时返回 null */
	public String querrStusById(String gameId) {
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT F_Stus FROM " + GEN_DownStus_TABLE_NAME + " where F_GameID=?", new String[] { gameId });
		// Reads only the first row; after insterData's delete-then-insert there is at most one.
		String stus = cur.moveToFirst() ? cur.getString(0) : null;
		cur.close();
		return stus;
	}

	public void insterData(String gameId, String stus) {
		// Deleting before inserting replaces the previous status for this game.
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_DownStus_TABLE_NAME + " where F_GameID=?", new Object[] { gameId });
		SQLiteAccessHelper.getInstance(context).execSQL(
				"INSERT INTO " + GEN_DownStus_TABLE_NAME + "(F_GameID,F_Stus) VALUES(?,?)",
				new Object[] { gameId, stus });
	}
}
