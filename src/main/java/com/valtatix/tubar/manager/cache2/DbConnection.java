package com.valtatix.tubar.manager.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Enum singleton holding one writable and one readable handle, shared by every caller through
 * static fields.
 */
public enum DbConnection {
	INSTANCE;
	private static volatile SQLiteDatabase writableDb;
	private static volatile SQLiteDatabase readableDb;
	private static Object initLock=new Object();
	private final static Object opLock=new Object();
	/**
	 * Handles are opened only when either one is null. If that throws, any handle already set is
	 * closed and reopened, and failures there are swallowed, so a handle can stay null.
	 */
	public synchronized static DbConnection open(PictureDbHelper dbHelper){
		synchronized (initLock) {
			try {
				if(writableDb==null||readableDb==null){
					writableDb=dbHelper.getWritableDatabase();
					readableDb=dbHelper.getReadableDatabase();
				}
			} catch (Exception e) {
				if(writableDb!=null){
					try {
						writableDb.close();
						writableDb=dbHelper.getWritableDatabase();
					} catch (Exception e2) {
					}
				}
				if(readableDb!=null){
					try {
						readableDb.close();
						readableDb=dbHelper.getReadableDatabase();
					} catch (Exception e2) {
					}
				}
			}
		}
		return DbConnection.INSTANCE;
	}
	/**
	 * Writes, and the transaction calls below, serialize on opLock.
	 */
	public int update2(String table, ContentValues values, String whereClause, String[] whereArgs){
		synchronized (opLock) {
			return getWritableDb().update(table, values, whereClause, whereArgs);
		}
	}
	public int delete2(String table, String whereClause,String[] whereArgs){
		synchronized (opLock) {
			return getWritableDb().delete(table, whereClause, whereArgs);
		}		
	}
	public long insert2(String table, String nullColumnHack, ContentValues values){
		synchronized (opLock) {
			return getWritableDb().insert(table, nullColumnHack, values);
		}
	}
	/**
	 * Not under opLock. Uses readableDb directly, so open must have run first.
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy){
		return readableDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
	public SQLiteDatabase getWritableDb(){
		return writableDb;
	}
	/**
	 * Exceptions are swallowed in all three transaction wrappers.
	 */
	public void beginTransaction2(){
		try {
			synchronized (opLock) {
				getWritableDb().beginTransaction();
			}		
		} catch (Exception e) {
		}
	}
	public void endTransaction2(){
		try {
			synchronized (opLock) {
				getWritableDb().endTransaction();
			}
		} catch (Exception e) {
		}
	}
	public void setTransactionSuccessful2(){
		try {
			synchronized (opLock) {
				getWritableDb().setTransactionSuccessful();
			}	
		} catch (Exception e) {
		}
	}
}
