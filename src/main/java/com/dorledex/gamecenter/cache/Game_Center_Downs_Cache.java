/*
 * Maps a game id to its download URL and file name; downLoadGame writes it when a game is queued.
 */
package com.dorledex.gamecenter.cache;

import android.content.Context;
import android.database.Cursor;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

/**
 * 游戏的下载链接和文件名
 */
public class Game_Center_Downs_Cache {
	Context context;
	public static final String GEN_Downs_TABLE_NAME = "T_GameCenterDowns";
	public static final String CREATE_Downs_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_Downs_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_GameID TEXT,F_DownUrl TEXT,F_FileName TEXT)";

	public Game_Center_Downs_Cache(Context contexts) {
		this.context = contexts;
	}

	/** 已缓存时返回 1，否则 0 */
	public int isCache(String gameId) {
		// A row whose stored file name is null still counts as not cached, because only the
		// returned value is tested.
		return getFileNameByGameId(gameId) == null ? 0 : 1;
	}

	public String getFileNameByGameId(String gameId) {
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT F_FileName FROM " + GEN_Downs_TABLE_NAME + " where F_GameID=?", new String[] { gameId });
		// Returns the first row's file name, or null when no row matches.
		String fileName = cur.moveToFirst() ? cur.getString(0) : null;
		cur.close();
		return fileName;
	}

	public void insterData(String gameId, String downUrl, String fileName) {
		// Delete then insert keeps a single row per game id.
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_Downs_TABLE_NAME + " where F_GameID=?", new Object[] { gameId });
		SQLiteAccessHelper.getInstance(context).execSQL(
				"INSERT INTO " + GEN_Downs_TABLE_NAME + "(F_GameID,F_DownUrl,F_FileName) VALUES(?,?,?)",
				new Object[] { gameId, downUrl, fileName });
	}
}
