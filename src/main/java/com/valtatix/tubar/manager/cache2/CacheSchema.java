/*
 * Declares the cache database layout: the table names, the statements that create those tables,
 * and a unique index on CachedContent.request. Column names here must match the strings
 * CacheManager uses in its queries and ContentValues.
 */
package com.valtatix.tubar.manager.cache2;

public interface CacheSchema {
	
	/**
	 * Five table names, while create_table_query has six entries because of the index statement,
	 * so the two arrays are not index-aligned.
	 */
	public static final String[] table_names = new String[] { 
							"CachedContent", "CachedMessage",
							"DayPic","EnlargeAd","OfflinePics" };

	/**
	 * request_idx is what lets replace() in CacheManager.saveCachedContent overwrite the row for a
	 * request instead of adding a second one. EnlargeAd and DayPic have no unique keys, so their
	 * one-row-per-key behaviour rests on the lookup-then-update code in CacheManager.
	 */
	public static final String[] create_table_query = new String[] {
			"CREATE TABLE CachedContent (local_id integer primary key autoincrement," +
			"request text," +
			"response text," +
			"timestamp integer);",
			
			"CREATE UNIQUE INDEX request_idx ON CachedContent(request);",
			
			"CREATE TABLE CachedMessage ("+
			"local_id integer primary key autoincrement,"+
			"action integer," +
			"json_data text," +
			"timestamp integer);",			
			
			"CREATE TABLE DayPic ("+
			"local_id integer primary key autoincrement,"+
			"action integer," +
			"display_date text," +
			"url text," + 
			"token_id text," + 
			"downloaded integer," +
			"json_data text," +
			"timestamp integer);",
		
			"CREATE TABLE EnlargeAd ("+
			"local_id integer primary key autoincrement,"+
			"action integer," +
			"url text," +
			"web_url text," + 
			"button_text text," +
			"start_time text," +
			"end_time text," +
			"display_seq integer," +
			"isrepeat integer DEFAULT 0," +
			"title text," +			
			"discription text,"+
			"downloaded integer DEFAULT 0," + 
			"id text," +
			"user_id text," +
			"display_count integer DEFAULT 0," +
			"platform text);",
			
			"CREATE TABLE OfflinePics ("+
			"local_id integer primary key autoincrement," +
			"json text," + 
			"token_id text," +
			"url text," +
			"bar_name text," +
			"bar_profile_image text," +
			"bar_id text," +
			"browse_count integer," +
			"play_count integer," +
			"user_id text," +
			"is_like integer DEFAULT 0," +
			"downloaded integer DEFAULT 0);"
	};
}
