/*
 * Single shared SQLiteOpenHelper for the cache database file, whose tables come from the cache
 * classes' CREATE statements. getInstance builds it once from the application context under a
 * lock, and the execSQL and rawQuery wrappers open the database on demand for each call.
 */
package com.ellazo.wxntd.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorledex.gamecenter.cache.GameCenterDownIfoCache;
import com.dorledex.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.dorledex.gamecenter.cache.Game_Center_Downs_Cache;
import com.dorledex.gamecenter.cache.Game_Center_Downs_stus;
import com.dorledex.gamecenter.cache.Game_Center_Save_DownID_Cache;
import com.ellazo.wxntd.mainPage.CheckSkinStatusCache;
import com.ellazo.wxntd.mainPage.ItemNameCache;
import com.ellazo.wxntd.mainPage.SkinListCache;
import com.ellazo.wxntd.mainPage.SkinProgramIconCache;
import com.ellazo.wxntd.mainPage.SkinProgrambackgroundCache;
import com.ellazo.wxntd.news.ChannelCache;
import com.ellazo.wxntd.setting.PifuUesrTagCache;

/**
 * 缓存数据库（栏目、皮肤等），与 DatabaseHelper 分开
 */
public class SQLiteAccessHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "SZTVCache.db";
	/**
	 * Raising this number makes the framework call onUpgrade the next time an existing database is
	 * opened.
	 */
	private static final int DB_VERSION = 1;
	private static SQLiteAccessHelper instance;

	private SQLiteAccessHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized SQLiteAccessHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SQLiteAccessHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Called by the framework only when the database file is first created; it runs the twelve
	 * table statements in the listed order.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ChannelCache.CREATE_Channel_TABLE);
		db.execSQL(ItemNameCache.CREATE_ItemName_TABLE);
		db.execSQL(CheckSkinStatusCache.CREATE_CheckSkinStatus_TABLE);
		db.execSQL(SkinListCache.CREATE_SkinList_TABLE);
		db.execSQL(SkinProgrambackgroundCache.CREATE_SkinProgrambackground_TABLE);
		db.execSQL(SkinProgramIconCache.CREATE_SkinProgramIcon_TABLE);
		db.execSQL(PifuUesrTagCache.CREATE_PifuUesrTag_TABLE);
		db.execSQL(Game_Center_Save_DownID_Cache.CREATE_SaveDownID_TABLE);
		db.execSQL(Game_Center_Downs_Cache.CREATE_Downs_TABLE);
		db.execSQL(Game_Center_Downs_stus.CREATE_DownsStus_TABLE);
		db.execSQL(Game_Center_DownStus_CACHE.CREATE_DownStus_TABLE);
		db.execSQL(GameCenterDownIfoCache.CREATE_DownInfo_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Reruns every create statement against the existing database without dropping anything.
		onCreate(db);
	}

	public void execSQL(String sql) {
		// getWritableDatabase returns the helper's already open database after the first call, so
		// repeated calls are cheap.
		getWritableDatabase().execSQL(sql);
	}

	public void execSQL(String sql, Object[] args) {
		getWritableDatabase().execSQL(sql, args);
	}

	/**
	 * The caller owns the returned Cursor and must close it.
	 */
	public Cursor rawQuery(String sql) {
		return getReadableDatabase().rawQuery(sql, null);
	}

	public Cursor rawQuery(String sql, String[] args) {
		return getReadableDatabase().rawQuery(sql, args);
	}
}
