/*
 * Defines the schema of the app's single SQLite database and hands it to Android's
 * SQLiteOpenHelper. SQLiteOpenHelper runs onCreate when the file is new and onUpgrade when the
 * stored version is below DATABASE_VERSION. Each table is a CREATE TABLE IF NOT EXISTS string held
 * in an instance field. onCreate executes all nineteen of them, and onUpgrade just reruns
 * onCreate. Callers use the public name constants to address tables in their own queries.
 */
package com.ellazo.wxntd.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	final private String TAG = "DatabaseHelper";

	private static final String DATABASE_NAME = "SuZhouTV.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older file.
	 * Because onUpgrade only creates tables that are missing, a bump is how new tables reach
	 * existing installs. Columns added to the SQL of a table that already exists never reach them.
	 */
	private static final int DATABASE_VERSION = 5;

	/**
	 * These are public table names, and each must stay equal to the name inside its matching
	 * CREATE statement. For example, READ_NEWS holds IS_READED_NEWS, which is the table's real
	 * name.
	 */
	public static final String ROAD_KEYWORD = "ROAD_KEYWORD";
	public static final String ROAD_POINT = "ROAD_POINT";
	public static final String ROAD_LINE = "ROAD_LINE";
	public static final String DISCLOSURE = "DISCLOSURE";
	public static final String READ_NEWS = "IS_READED_NEWS";
	
	/**
	 * The water and electricity names repeat the literals spelled out in their CREATE strings.
	 * Renaming one side without the other makes callers address a table that onCreate never
	 * builds.
	 */
	public static final String WATER_NEWS_LIST = "WATER_NEWS_LIST";
	public static final String WATER_READED_NEWS = "WATER_READED_NEWS";
	public static final String WATER_STORED_NEWS = "WATER_STORED_NEWS";
	public static final String ECLECTRICITY_NEWS_LIST = "ECLECTRICITY_NEWS_LIST";
	public static final String ECLECTRICITY_READED_NEWS = "ECLECTRICITY_READED_NEWS";
	public static final String ECLECTRICITY_STORED_NEWS = "ECLECTRICITY_STORED_NEWS";
	
	
	/**
	 * Every table carries an autoincrement _id primary key. is_show defaults to 0, so rows
	 * inserted without it read back as 0 rather than NULL.
	 */
	private final String CREATE_ROAD_KEYWORD_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ ROAD_KEYWORD
			+ " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
			+ "is_show INTEGER DEFAULT 0," + "keyword text" + ")";
	
	/**
	 * longitude and latitude default to 0, so a point inserted without coordinates reads as 0,0
	 * instead of NULL.
	 */
	private final String CREATE_ROAD_POINT_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ ROAD_POINT
			+ " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
			+ "longitude REAL DEFAULT 0,"
			+ "latitude REAL DEFAULT 0,"
			+ "describe text,"
			+ "is_show INTEGER DEFAULT 0,"
			+ "list_id INTEGER DEFAULT 0,"
			+ "range INTEGER DEFAULT 0"
			+ ")"; 
	private final String CREATE_ROAD_LINE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ ROAD_LINE
			+ " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
			+ "is_show INTEGER DEFAULT 0, "
			+ "list_id INTEGER DEFAULT 0,"
			+ "title text, "
			+ "describe text, "
			+ "line text"
			+ ")";
	private final String CREATE_DISCLOSURE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ DISCLOSURE
			+ " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
			+ "content INTEGER DEFAULT 0, " 
			+ "image_uri INTEGER DEFAULT 0,"
			+ "video_uri text, "
			+ "happen_time text, "
			+ "user_id text"
			+ ")";
	
	/**
	 * Tables without a public name constant (this one, news_context_sztv, email, LIVE, LIVE_VOTE,
	 * BUS_SEARCH_HISTORY, BUS_STORE and NEWS_STORE) can only be addressed by their literal names.
	 */
	private final String CREATE_NEWS_TITLE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS news_title_sztv"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
			+ "channel_id INTEGER,"
			+ "news_title TEXT," 
			+ "sort INTEGER,"
			+ "special INTEGER, "
			+ "offline INTEGER"
			+ ")";
	
	private final String CREATE_NEWS_CONTEXT_TABLE_SQL = "CREATE TABLE IF NOT EXISTS news_context_sztv"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "news_id INTEGER,"
			+ "news_title TEXT," 
			+ "news_context TEXT,"
			+ "favorite INTEGER)" ;
	/**
	 * date is INTEGER here, while the water and electricity read-news tables store date as TEXT.
	 */
	private final String CREATE_IS_READED_NEWS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
		+ READ_NEWS
		+ " ("
		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
		+ "newsID TEXT, " 
		+ "date INTEGER"
		+ ")";
	private final String CREATE_NEWS_STORE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS NEWS_STORE"
		+ " ("
		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
		+ "NEWS_ID TEXT, "
		+ "NEWS_DATA TEXT, "
		+ "TYPE INTEGER" + ")";
	
	private final String CREATE_EMAIL_TABLE_SQL = "CREATE TABLE IF NOT EXISTS email"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ " notice_id INTEGER,"
			+ "title TEXT," 
			+ "status INTEGER,"
			+ "base_id INTEGER"
			+ ")";
	
	/**
	 * The water and electricity groups share three identical layouts: a news list keyed by
	 * channelId, read markers keyed by newsID, and stored news with id, title and context.
	 */
	private final String CREATE_WATER_NEWS_LIST_TABLE_SQL = "CREATE TABLE IF NOT EXISTS WATER_NEWS_LIST "
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "channelId TEXT, "
			+ "newsList TEXT"
			+ ")";
	
	private final String CREATE_WATER_READED_NEWS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS WATER_READED_NEWS "
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "newsID TEXT, "
			+ "date TEXT"
			+ ")";
	
	private final String CREATE_WATER_STORED_NEWS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS WATER_STORED_NEWS "
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "news_id TEXT, "
			+ "news_title TEXT, "
			+ "news_context TEXT"
			+ ")";
	
	private final String CREATE_LIVE_TABLE_SQL = " CREATE TABLE IF NOT EXISTS LIVE"
		+ " ("                                    
		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
		+ "channelId TEXT, " 
		+ "channelName TEXT,"
		+ "programId TEXT,"
		+ "title TEXT,"
		+ "src TEXT,"
		+ "startDate TEXT,"
		+ "endDate TEXT,"
		+ "startTime TEXT,"
		+ "endTime TEXT,"
		+ "programScheduleId TEXT,"
		+ "mentionFlg TEXT"
		+ ")"; 
	
	private final String CREATE_LIVE_VOTE_TABLE_SQL = " CREATE TABLE IF NOT EXISTS LIVE_VOTE" 
		+ "( _id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
		+ "userId TEXT," 
		+ "voteId TEXT,"
		+ "voteOption TEXT"
		+ ")";
	
	private final String CREATE_BUS_SEARCH_HISTORY_TABLE_SQL = " CREATE TABLE IF NOT EXISTS BUS_SEARCH_HISTORY"
		+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
		+ "category INTEGER,"
		+ "content TEXT"
		+ ")";
	
	private final String CREATE_BUS_STORE_TABLE_SQL = " CREATE TABLE IF NOT EXISTS BUS_STORE"
		+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
		+ "category INTEGER,"
		+ "title TEXT,"
		+ "startEndStation TEXT,"
		+ "keyword TEXT"
		+ ")";
	
	private final String CREATE_ECLECTRICITY_NEWS_LIST_TABLE_SQL = "CREATE TABLE IF NOT EXISTS ECLECTRICITY_NEWS_LIST "
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "channelId TEXT, "
			+ "newsList TEXT"
			+ ")";
	
	private final String CREATE_ECLECTRICITY_READED_NEWS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS ECLECTRICITY_READED_NEWS "
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "newsID TEXT, "
			+ "date TEXT"
			+ ")";
	
	private final String CREATE_ECLECTRICITY_STORED_NEWS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS ECLECTRICITY_STORED_NEWS "
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "news_id TEXT, "
			+ "news_title TEXT, "
			+ "news_context TEXT"
			+ ")";
	
	/**
	 * Opens the default file at DATABASE_VERSION. Creation or upgrade happens on the first
	 * getReadableDatabase or getWritableDatabase call, not in this constructor.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Lets a caller choose another file name, cursor factory and version. The same onCreate and
	 * onUpgrade logic then builds that file.
	 */
	public DatabaseHelper(Context context, String name,
						  SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e(TAG, "onCreate");
		// No table references another, so the order is free. Every statement tolerates an existing
		// table, which onUpgrade relies on.
		db.execSQL(CREATE_ROAD_KEYWORD_TABLE_SQL);
		db.execSQL(CREATE_ROAD_POINT_TABLE_SQL);
		db.execSQL(CREATE_ROAD_LINE_TABLE_SQL);
		db.execSQL(CREATE_DISCLOSURE_TABLE_SQL);
		db.execSQL(CREATE_NEWS_TITLE_TABLE_SQL);
		db.execSQL(CREATE_NEWS_CONTEXT_TABLE_SQL);
		db.execSQL(CREATE_EMAIL_TABLE_SQL);
		db.execSQL(CREATE_LIVE_TABLE_SQL);
		db.execSQL(CREATE_LIVE_VOTE_TABLE_SQL);
		db.execSQL(CREATE_BUS_SEARCH_HISTORY_TABLE_SQL);
		db.execSQL(CREATE_BUS_STORE_TABLE_SQL);
		db.execSQL(CREATE_IS_READED_NEWS_TABLE_SQL);
		db.execSQL(CREATE_NEWS_STORE_TABLE_SQL);
		db.execSQL(CREATE_ECLECTRICITY_NEWS_LIST_TABLE_SQL);
		db.execSQL(CREATE_ECLECTRICITY_READED_NEWS_TABLE_SQL);
		db.execSQL(CREATE_ECLECTRICITY_STORED_NEWS_TABLE_SQL);
		db.execSQL(CREATE_WATER_NEWS_LIST_TABLE_SQL);
		db.execSQL(CREATE_WATER_READED_NEWS_TABLE_SQL);
		db.execSQL(CREATE_WATER_STORED_NEWS_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e(TAG, "onUpgrade");
		// Rerunning onCreate adds only the tables absent from the old file; existing tables and
		// their rows stay as they are, and nothing is dropped. Going from version 4 to 5, for
		// example, creates just the tables version 4 lacked. A downgrade never reaches here,
		// because SQLiteOpenHelper's default onDowngrade throws and it is not overridden.
		onCreate(db);
	}

}
