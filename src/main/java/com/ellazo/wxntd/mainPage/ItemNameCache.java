/*
 * Stores a list of names in T_ItemNameCache, with each row tagged with F_ID "1", and reads them
 * back as a list. insterData clears the tagged rows when isCache finds a row holding a fixed
 * marker name, then inserts one row per entry. queryAll returns every F_Name in cursor order. The
 * table must exist first, created from CREATE_ItemName_TABLE.
 */
package com.ellazo.wxntd.mainPage;

import android.content.Context;
import android.database.Cursor;

import com.ellazo.wxntd.util.SQLiteAccessHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemNameCache {

	Context context;
	public static final String GEN_ItemName_TABLE_NAME = "T_ItemNameCache";
	public static final String CREATE_ItemName_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_ItemName_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ",F_Name TEXT"
			+ ",F_ID TEXT" + ")";

	public ItemNameCache(Context contexts) {
		this.context = contexts;
	}

	public void insterData(List<String> listTemp) {
		// The clear happens before the empty-list check, so an empty list can still remove earlier
		// rows. Example: ["A","B"] becomes the rows (A,"1") and (B,"1").
		int isDataCache = isCache();
		if (isDataCache == 1) {
			delContonData();
		}

		String strSql = "INSERT OR REPLACE INTO " + GEN_ItemName_TABLE_NAME
				+ "(F_Name,F_ID)" + "VALUES(?,?)";
		/** 列表数据库持久化 **/
		if (listTemp.size() != 0) {
			for (int i = 0; i < listTemp.size(); i++) {
				String tmep = listTemp.get(i).toString();
				SQLiteAccessHelper.getInstance(context).execSQL(strSql,
						new Object[] { tmep, "1" });
			}
		} else {
			return;
		}

	}
	
	/**
	 * Returns 1 only when a row's F_Name equals the fixed marker string, and -1 otherwise; rows
	 * with other names do not count.
	 */
	public int isCache() {
		int status = -1;
		String strSql = "SELECT F_Name FROM "
				+ GEN_ItemName_TABLE_NAME + " where F_Name=?";
		Cursor cursor = SQLiteAccessHelper.getInstance(context).rawQuery(
				strSql, new String[] { "资讯" });
		if (cursor.getCount() > 0) {
			status = 1;
			cursor.close();
		} else {
			status = -1;
			cursor.close();
		}
		return status;

	}

	/**
	 * @return 查询全部
	 * */
	public ArrayList<String> queryAll() {

		String strSql = "SELECT * FROM " + GEN_ItemName_TABLE_NAME;
		ArrayList<String> list = new ArrayList<String>();
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				strSql);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			// A NULL name comes back as null, and the concatenation turns it into the text "null".
			list.add(cur.getString(cur.getColumnIndex("F_Name")) + "");
			cur.moveToNext();
		}
		if (!cur.isClosed()) {
			cur.close();
		}
		return list;
	}

	/**
	 * Removes the rows that insterData tagged with F_ID 1.
	 */
	public void delContonData() {
		String delstrSql = "delete FROM "
				+ GEN_ItemName_TABLE_NAME + " where F_ID=1";
		SQLiteAccessHelper.getInstance(context).execSQL(delstrSql);
	}

}
