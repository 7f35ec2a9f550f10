/*
 * Opens the picture database as one process-wide SQLiteOpenHelper at schema version 320. A new
 * database gets its tables from CacheSchema's drop and create statements. An existing one at
 * version 313 to 319 is brought forward by step methods: 314 creates DayPic, 315 adds its
 * downloaded column, 316 creates EnlargeAd, and 317 creates OfflinePics. Then 318 adds its url
 * column, 319 its bar columns and 320 its counters. onUpgrade runs, in that order, every step
 * after the old version up to the new one.
 */
package com.valtatix.tubar.manager.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PictureDbHelper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME="QCPictureForAndroid.db";
	private static final int DATABASE_VERSION=320;
	private static PictureDbHelper instance;
	/**
	 * Ignores its name and version arguments and always opens DATABASE_NAME at DATABASE_VERSION.
	 */
	private PictureDbHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version){
		super(context,DATABASE_NAME,factory,DATABASE_VERSION);
	}
	/**
	 * The first caller's context builds the one instance; contexts passed later are not used.
	 */
	public static synchronized PictureDbHelper getInstance(Context context){
		if(instance==null){
			instance=new PictureDbHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		return instance;
	}
	
	/**
	 * Step 314. Drops DayPic first, so running it where the table already exists deletes its rows.
	 */
	private void createDayPicTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS DayPic");
		db.execSQL("CREATE TABLE DayPic (local_id integer primary key autoincrement," +
				"action integer," +
				"display_date text," +
				"url text," +
				"token_id text," +
				"json_data text," +
				"timestamp integer" +
				");");
	}
	/**
	 * Step 315. SQLite rejects adding a column that already exists, so this must run once, after
	 * DayPic exists.
	 */
	private void addDayPicDownloaded(SQLiteDatabase db){
		db.execSQL("ALTER TABLE DayPic ADD COLUMN downloaded integer DEFAULT 0;");
	}
	
	/**
	 * Step 316; the table is created with its downloaded column already in place.
	 */
	private void createEnlargeAdTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS EnlargeAd");
		db.execSQL("CREATE TABLE EnlargeAd (local_id integer primary key autoincrement," +
				"action integer," +
				"url text," +
				"web_url text," +
				"button_text text," +
				"start_time text," +
				"end_time text," +
				"display_seq integer," +
				"isrepeat integer DEFAULT 0," +
				"title text," +
				"discription text," +
				"downloaded integer DEFAULT 0," +
				"id text," +
				"user_id text," +
				"display_count integer DEFAULT 0," +
				"platform text" +
				");");
	}
	
	/**
	 * Step 317; the url, bar and counter columns come from later steps.
	 */
	private void createOfflinePicsTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS OfflinePics");
		db.execSQL("CREATE TABLE OfflinePics (local_id integer primary key autoincrement," +
				"json text," +
				"token_id text," +
				"downloaded integer DEFAULT 0" +
				");");
	}
	private void addOfflinePicsUrl(SQLiteDatabase db){
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN url text;");
	}
	private void addOfflinePicsBarColumns(SQLiteDatabase db){
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN bar_name text;");
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN bar_profile_image text;");
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN bar_id text;");
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN user_id text;");
	}
	/**
	 * Step 320. Existing rows get null browse_count and play_count, since those columns have no
	 * default, and 0 for is_like.
	 */
	private void addOfflinePicsCounters(SQLiteDatabase db){
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN browse_count integer;");
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN play_count integer;");
		db.execSQL("ALTER TABLE OfflinePics ADD COLUMN is_like integer DEFAULT 0;");
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Drops come first so the create statements do not meet a listed table left from before.
		// This path uses none of the step methods, so CacheSchema alone decides a fresh install's
		// schema.
		String[] tableList=CacheSchema.table_names;
		for(String table:tableList){
			db.execSQL("DROP TABLE IF EXISTS "+table);
		}
		String[] createSql=CacheSchema.create_table_query;
		for(String sql:createSql){
			db.execSQL(sql);
		}
	}
	/**
	 * Only exact version pairs are handled: an oldVersion outside 313 to 319, or a newVersion with
	 * no matching branch, leaves the database unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// From 313 there is no DayPic table yet, so every case starts by creating it.
		if(313==oldVersion){
			if(314==newVersion){
				createDayPicTable(db);
			}
			if(315==newVersion){
				createDayPicTable(db);
				addDayPicDownloaded(db);
			}
			if(316==newVersion){
				createDayPicTable(db);
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
			}
			if(317==newVersion){
				createDayPicTable(db);
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
			}
			if(318==newVersion){
				createDayPicTable(db);
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
			}
			if(319==newVersion){
				createDayPicTable(db);
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
			}
			if(320==newVersion){
				createDayPicTable(db);
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
				addOfflinePicsCounters(db);
			}
		}else if(314==oldVersion){
			if(315==newVersion){
				addDayPicDownloaded(db);
			}
			if(316==newVersion){
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
			}
			if(317==newVersion){
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
			}
			if(318==newVersion){
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
			}
			if(319==newVersion){
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
			}
			if(320==newVersion){
				addDayPicDownloaded(db);
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
				addOfflinePicsCounters(db);
			}
		}else if(315==oldVersion){
			if(316==newVersion){
				createEnlargeAdTable(db);
			}
			if(317==newVersion){
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
			}
			if(318==newVersion){
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
			}
			if(319==newVersion){
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
			}
			if(320==newVersion){
				createEnlargeAdTable(db);
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
				addOfflinePicsCounters(db);
			}
		}else if(316==oldVersion){
			if(317==newVersion){
				createOfflinePicsTable(db);
			}
			if(318==newVersion){
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
			}
			if(319==newVersion){
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
			}
			// Example: 316 to 320 runs steps 317 to 320, creating OfflinePics and then adding its
			// url, bar and counter columns.
			if(320==newVersion){
				createOfflinePicsTable(db);
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
				addOfflinePicsCounters(db);
			}
		}else if(317==oldVersion){
			if(318==newVersion){
				addOfflinePicsUrl(db);
			}
			if(319==newVersion){
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
			}
			if(320==newVersion){
				addOfflinePicsUrl(db);
				addOfflinePicsBarColumns(db);
				addOfflinePicsCounters(db);
			}
		}else if(318==oldVersion){
			if(319==newVersion){
				addOfflinePicsBarColumns(db);
			}
			if(320==newVersion){
				addOfflinePicsBarColumns(db);
				addOfflinePicsCounters(db);
			}
		}else if(319==oldVersion){
			if(320==newVersion){
				addOfflinePicsCounters(db);
			}
		}
	}

}
