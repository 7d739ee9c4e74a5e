/*
 * Records which games have been queued, linking each game id to the download id from
 * DownloadManager02 along with name, icon URL and package name. The home list uses isCache to
 * label its download button and to block duplicates. The download list uses queryByDownId to find
 * the game behind a download row. All reads go through the private query helper, which maps the
 * five columns in SELECT order.
 */
package com.dorledex.gamecenter.cache;

import android.content.Context;
import android.database.Cursor;

import com.dorledex.gamecenter.entity.GameCenterSaveDownIdEntity;
import com.ellazo.wxntd.util.SQLiteAccessHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已加入下载的游戏及其下载 id
 */
public class Game_Center_Save_DownID_Cache {
	Context context;
	public static final String GEN_SaveDownID_TABLE_NAME = "T_GameCenterSaveDownID";
	public static final String CREATE_SaveDownID_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_SaveDownID_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_GameID TEXT,F_GameName TEXT,F_DownID INTEGER,F_ImageUrl TEXT,F_PackName TEXT)";
	/**
	 * This column order fixes the indexes 0 to 4 that query reads.
	 */
	private static final String SELECT = "SELECT F_GameID,F_GameName,F_DownID,F_ImageUrl,F_PackName FROM "
			+ GEN_SaveDownID_TABLE_NAME;

	public Game_Center_Save_DownID_Cache(Context contexts) {
		this.context = contexts;
	}

	/** 有数据时返回 1，否则 0 */
	public int isAllCache() {
		// count(*) always returns one row; any rows at all give 1.
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT count(*) FROM " + GEN_SaveDownID_TABLE_NAME);
		int count = cur.moveToFirst() ? cur.getInt(0) : 0;
		cur.close();
		return count > 0 ? 1 : 0;
	}

	/** 该游戏已加入下载时返回 1，否则 0 */
	public int isCache(String gameId) {
		return queryByGameId(gameId) == null ? 0 : 1;
	}

	public List<GameCenterSaveDownIdEntity> queryDatas() {
		// Ordered by the autoincrement key, oldest first; a game added again moves to the end
		// because its row is reinserted with a new PID.
		return query(SELECT + " order by PID", null);
	}

	public GameCenterSaveDownIdEntity queryByDownId(long downId) {
		List<GameCenterSaveDownIdEntity> list = query(SELECT + " where F_DownID=?",
				new String[] { String.valueOf(downId) });
		// First match, or null when the download id is unknown.
		return list.isEmpty() ? null : list.get(0);
	}

	public GameCenterSaveDownIdEntity queryByGameId(String gameId) {
		List<GameCenterSaveDownIdEntity> list = query(SELECT + " where F_GameID=?", new String[] { gameId });
		return list.isEmpty() ? null : list.get(0);
	}

	public void insterData(GameCenterSaveDownIdEntity data) {
		// Deleting first keeps one row per game id.
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_SaveDownID_TABLE_NAME + " where F_GameID=?", new Object[] { data.getGameId() });
		SQLiteAccessHelper.getInstance(context).execSQL(
				"INSERT INTO " + GEN_SaveDownID_TABLE_NAME
						+ "(F_GameID,F_GameName,F_DownID,F_ImageUrl,F_PackName) VALUES(?,?,?,?,?)",
				new Object[] { data.getGameId(), data.getGameName(), data.getDownId(), data.getImageUrl(),
						data.getPackName() });
	}

	private List<GameCenterSaveDownIdEntity> query(String sql, String[] args) {
		List<GameCenterSaveDownIdEntity> list = new ArrayList<GameCenterSaveDownIdEntity>();
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(sql, args);
		// Starting before the first row, moveToNext visits every row; an empty result gives an
		// empty list, never null.
		while (cur.moveToNext()) {
			GameCenterSaveDownIdEntity data = new GameCenterSaveDownIdEntity();
			data.setGameId(cur.getString(0));
			data.setGameName(cur.getString(1));
			data.setDownId(cur.getLong(2));
			data.setImageUrl(cur.getString(3));
			data.setPackName(cur.getString(4));
			list.add(data);
		}
		cur.close();
		return list;
	}
}
