/*
 * Sets is_show on, or deletes, one row by _id in the table whose name the caller passes. Each call
 * opens its own DatabaseHelper and writable database and closes both before it returns.
 */
package com.ellazo.wxntd.road.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ellazo.wxntd.util.DatabaseHelper;

/**
 * 关注的锚点、线路、关键字表（ROAD_POINT、ROAD_LINE、ROAD_KEYWORD）中一行的显示开关和删除；is_show 0 为显示（关注）
 */
public class RoadFollowTable {

	public static void setShow(Context context, String table, int id, int isShow) {
		ContentValues values = new ContentValues();
		values.put("is_show", isShow);
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		// The int id is turned into a string for the bound "_id=?" argument. An id with no
		// matching row changes zero rows and raises no error.
		db.update(table, values, "_id=?", new String[] { id + "" });
		db.close();
		databaseHelper.close();
	}

	public static void delete(Context context, String table, int id) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.delete(table, "_id=?", new String[] { id + "" });
		db.close();
		databaseHelper.close();
	}
}
