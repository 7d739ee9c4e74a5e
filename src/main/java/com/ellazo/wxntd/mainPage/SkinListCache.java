/*
 * Keeps the skin list in the T_SkinListCache table through the shared SQLiteAccessHelper.
 * insterSkin appends rows, queryAll rebuilds SkinImpl objects, isCache counts rows and
 * delContonData empties the table. The PID column is a local autoincrement key; the skin's own id
 * is kept in F_PID.
 */
package com.ellazo.wxntd.mainPage;

import android.content.Context;
import android.database.Cursor;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤列表缓存
 */
public class SkinListCache {
	Context context;
	public static final String GEN_SkinList_TABLE_NAME = "T_SkinListCache";
	/**
	 * CREATE TABLE IF NOT EXISTS makes it harmless to run this statement again.
	 */
	public static final String CREATE_SkinList_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_SkinList_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_PID TEXT,F_Name TEXT,F_Image TEXT)";

	public SkinListCache(Context contexts) {
		this.context = contexts;
	}

	public void insterSkin(List<SkinImpl> list) {
		String strSql = "INSERT INTO " + GEN_SkinList_TABLE_NAME
				+ "(F_PID,F_Name,F_Image)" + "VALUES(?,?,?)";
		// Runs one parameterized insert per skin with no check for existing rows, so inserting the
		// same list twice doubles the rows; to replace the list, call delContonData first.
		for (SkinImpl skin : list) {
			SQLiteAccessHelper.getInstance(context).execSQL(strSql,
					new Object[] { skin.getPid(), skin.getName(), skin.getImage() });
		}
	}

	/** 有缓存时返回行数，否则 0 */
	public int isCache() {
		Cursor cursor = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT * FROM " + GEN_SkinList_TABLE_NAME);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public List<SkinImpl> queryAll() {
		List<SkinImpl> list = new ArrayList<SkinImpl>();
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT * FROM " + GEN_SkinList_TABLE_NAME);
		// An empty table gives an empty list, never null.
		while (cur.moveToNext()) {
			SkinImpl skin = new SkinImpl();
			skin.setPid(cur.getString(cur.getColumnIndex("F_PID")));
			skin.setName(cur.getString(cur.getColumnIndex("F_Name")));
			skin.setImage(cur.getString(cur.getColumnIndex("F_Image")));
			list.add(skin);
		}
		cur.close();
		return list;
	}

	public void delContonData() {
		SQLiteAccessHelper.getInstance(context).execSQL("delete FROM " + GEN_SkinList_TABLE_NAME);
	}
}
