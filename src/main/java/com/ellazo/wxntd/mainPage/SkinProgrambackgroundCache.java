/*
 * Stores skin background image URLs in T_SkinProgrambackgroundCache, keyed by the skin id in
 * F_PID. insterData writes one skin's rows, and queryByPid reads them back as plain strings for
 * MainPageActivity.applySkin.
 */
package com.ellazo.wxntd.mainPage;

import android.content.Context;
import android.database.Cursor;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤背景图缓存
 */
public class SkinProgrambackgroundCache {
	Context context;
	public static final String GEN_SkinProgrambackground_TABLE_NAME = "T_SkinProgrambackgroundCache";
	public static final String CREATE_SkinProgrambackground_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_SkinProgrambackground_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_PID TEXT,F_Image TEXT)";

	public SkinProgrambackgroundCache(Context contexts) {
		this.context = contexts;
	}

	public void insterData(List<SkinProgrambackgroundImpl> list, String pid) {
		String strSql = "INSERT INTO " + GEN_SkinProgrambackground_TABLE_NAME
				+ "(F_PID,F_Image)" + "VALUES(?,?)";
		// Each row takes the image4 field plus the pid passed in; calling this twice for the same
		// pid leaves duplicate URLs.
		for (SkinProgrambackgroundImpl data : list) {
			SQLiteAccessHelper.getInstance(context).execSQL(strSql,
					new Object[] { pid, data.getImage4() });
		}
	}

	/** 该皮肤的背景图地址 */
	public List<String> queryByPid(String pid) {
		List<String> list = new ArrayList<String>();
		// The pid is bound as a query parameter; a pid with no rows gives an empty list.
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT F_Image FROM " + GEN_SkinProgrambackground_TABLE_NAME + " where F_PID=?",
				new String[] { pid });
		while (cur.moveToNext()) {
			list.add(cur.getString(0));
		}
		cur.close();
		return list;
	}

	/**
	 * Clears the backgrounds of all skins at once.
	 */
	public void delContonData() {
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_SkinProgrambackground_TABLE_NAME);
	}
}
