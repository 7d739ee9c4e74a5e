/*
 * Stores the news channel list in the T_ChannelCache table through SQLiteAccessHelper. insterSkin
 * writes each channel with tag '1' and delContonData removes every row tagged '1', so deleting and
 * then inserting replaces the stored list. queryAll reads all rows back as ChannelImpl objects
 * carrying title and channel id. isCache returns 1 if any row exists and -1 otherwise.
 */
package com.ellazo.wxntd.news;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.ellazo.wxntd.util.LogUtill;
import com.ellazo.wxntd.util.SQLiteAccessHelper;

import java.util.ArrayList;
import java.util.List;

public class ChannelCache {

	public static final String GEN_Channel_TABLE_NAME = "T_ChannelCache";
	/** 通道表 **/
	public static final String CREATE_Channel_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ GEN_Channel_TABLE_NAME + "(PID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "F_Title TEXT,F_ChannelId TEXT,F_Tag TEXT)";

	Context context;

	public ChannelCache(Context context) {
		this.context = context;
	}

	// 批量插入缓存
	public void insterSkin(List<ChannelImpl> list) throws SQLException {
		LogUtill.e("T_ChannelCacheT_ChannelCacheT_ChannelCache");
		// The only unique column is the autoincrement PID, which is never supplied, so no insert
		// conflicts and each call appends rows; callers delete first to avoid duplicates.
		String strSql = "INSERT OR REPLACE INTO "
				+ GEN_Channel_TABLE_NAME
				+ "(F_Title,F_ChannelId,F_Tag)"
				+ "VALUES(?,?,?)";

		// An empty list writes nothing and leaves existing rows untouched.
		if (list.size() == 0)
			return;
		for (int i = 0; i < list.size(); i++) {
			ChannelImpl data = list.get(i);
			Object[] args = new Object[] { data.getTitle(),
					data.getChannelId(), "1" };
			SQLiteAccessHelper.getInstance(context).execSQL(strSql, args);
		}
	}

	// 是否存在缓存
	public int isCache() {
		String strSql = "SELECT * FROM " + GEN_Channel_TABLE_NAME;
		Cursor cursor = SQLiteAccessHelper.getInstance(context).rawQuery(
				strSql);
		if (cursor.getCount() > 0) {
			cursor.close();
			return 1;
		} else {
			cursor.close();
			return -1;
		}
	}

	// 取出缓存
	public List<ChannelImpl> queryAll() {

		String strSql = "SELECT * FROM " + GEN_Channel_TABLE_NAME;

		List<ChannelImpl> list = new ArrayList<ChannelImpl>();
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				strSql);
		// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			ChannelImpl data = new ChannelImpl();
			data.setChannelId(cur.getString(cur.getColumnIndex("F_ChannelId")));
			data.setTitle(cur.getString(cur.getColumnIndex("F_Title")));
			list.add(data);
			cur.moveToNext();
		}
		if (!cur.isClosed())
			cur.close();
		return list;
	}

	// delete cached rows tagged '1'
	public void delContonData() {
		String delstrSql = "delete FROM " + GEN_Channel_TABLE_NAME
				+ " where F_Tag='1'";
		SQLiteAccessHelper.getInstance(context).execSQL(delstrSql);
	}
}
