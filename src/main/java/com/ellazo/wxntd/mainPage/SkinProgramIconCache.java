/*
 * Stores skin icon image URLs in T_SkinProgramIconCache, tagging each row with the skin id in
 * F_PID.
 */
package com.ellazo.wxntd.mainPage;

import android.content.Context;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

import java.util.List;

/**
 * 皮肤图标缓存
 */
public class SkinProgramIconCache {
	Context context;
	public static final String GEN_SkinProgramIcon_TABLE_NAME = "T_SkinProgramIconCache";
	public static final String CREATE_SkinProgramIcon_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_SkinProgramIcon_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_PID TEXT,F_Image TEXT)";

	public SkinProgramIconCache(Context contexts) {
		this.context = contexts;
	}

	public void insterData(List<SkinProgramIconImpl> list, String pid) {
		String strSql = "INSERT INTO " + GEN_SkinProgramIcon_TABLE_NAME
				+ "(F_PID,F_Image)" + "VALUES(?,?)";
		// The pid argument is written to every row, so one call stores all icons of one skin; an
		// empty list inserts nothing.
		for (SkinProgramIconImpl data : list) {
			SQLiteAccessHelper.getInstance(context).execSQL(strSql,
					new Object[] { pid, data.getImage() });
		}
	}

	/**
	 * Removes the icons of every skin, not just those of one pid.
	 */
	public void delContonData() {
		SQLiteAccessHelper.getInstance(context).execSQL(
				"delete FROM " + GEN_SkinProgramIcon_TABLE_NAME);
	}
}
