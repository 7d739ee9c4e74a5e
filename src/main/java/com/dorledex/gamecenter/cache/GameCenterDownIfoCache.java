/*
 * Keeps at most one row per game of download details and progress in a SQLite table, reached
 * through SQLiteAccessHelper. The CREATE statement is public so the database setup can run it.
 * Inserting replaces any earlier rows for that game id, and delAllDatas removes them all.
 */
package com.dorledex.gamecenter.cache;

import android.content.Context;

import com.dorledex.gamecenter.entity.GameCenterDownInfoEntity;
import com.ellazo.wxntd.util.SQLiteAccessHelper;

/**
 * 下载管理中未结束的下载（由下载管理页每次刷新时写入，结束后删除）
 */
public class GameCenterDownIfoCache {
	Context context;
	public static final String GEN_DownInfo_TABLE_NAME = "T_GameCenterDownInfo";
	/**
	 * F_Current and F_Total hold the entity's downloaded and total byte counts.
	 */
	public static final String CREATE_DownInfo_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_DownInfo_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_GameID TEXT,F_GameName TEXT,F_DownID INTEGER,F_FileName TEXT,F_ImageUrl TEXT"
			+ ",F_PackName TEXT,F_Current INTEGER,F_Total INTEGER,F_Stus TEXT)";

	public GameCenterDownIfoCache(Context contexts) {
		this.context = contexts;
	}

	/** 同一游戏只留最新一条 */
	public void insterDownInfoData(GameCenterDownInfoEntity data) {
		// Deleting first keeps one row per game id; the delete and the insert are two separate
		// statements, not one transaction.
		delAllDatas(data.getGameID());
		SQLiteAccessHelper.getInstance(context).execSQL(
				"INSERT INTO " + GEN_DownInfo_TABLE_NAME
						+ "(F_GameID,F_GameName,F_DownID,F_FileName,F_ImageUrl,F_PackName,F_Current,F_Total,F_Stus)"
						+ " VALUES(?,?,?,?,?,?,?,?,?)",
				new Object[] { data.getGameID(), data.getGameName(), data.getDownId(), data.getFileName(),
						data.getImageUrl(), data.getPackName(), data.getmTotalCurrent(), data.getmTotalTotal(),
						data.getStaus() });
	}

	public void delAllDatas(String gameId) {
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_DownInfo_TABLE_NAME + " where F_GameID=?", new Object[] { gameId });
	}
}
