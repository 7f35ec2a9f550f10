/*
 * Gives process-wide access to the picture database. open() fills two static handles, writable and
 * readable, from a PictureDbHelper, and every other method uses them, so open() must run first.
 * Insert, update, delete and transactions share one ReentrantLock, while query reads the readable
 * handle without it. A transaction runs beginTransaction2, its writes, setTransactionSuccessful2,
 * then endTransaction2, all on one thread, because the lock taken at begin is released at end.
 */
package com.valtatix.tubar.manager.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantLock;

public enum DbConnection {
	INSTANCE;
	private static volatile SQLiteDatabase writableDb;
	private static volatile SQLiteDatabase readableDb;
	private static Object initLock=new Object();
	private final static ReentrantLock opLock=new ReentrantLock();
	/**
	 * Locks on both the class and initLock, and fetches both handles when either is null;
	 * otherwise it keeps the handles it has. If fetching throws, each handle already set is closed
	 * and fetched again. A second failure is swallowed and leaves that handle as it is.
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
	 * Writes, and the transactions below, serialize on opLock. A transaction holds it from its
	 * begin to its end, so no other thread's write waits for the database under opLock while the
	 * transaction's own writes wait for opLock.
	 */
	public int update2(String table, ContentValues values, String whereClause, String[] whereArgs){
		opLock.lock();
		try {
			return getWritableDb().update(table, values, whereClause, whereArgs);
		} finally {
			opLock.unlock();
		}
	}
	public int delete2(String table, String whereClause,String[] whereArgs){
		opLock.lock();
		try {
			return getWritableDb().delete(table, whereClause, whereArgs);
		} finally {
			opLock.unlock();
		}		
	}
	public long insert2(String table, String nullColumnHack, ContentValues values){
		opLock.lock();
		try {
			return getWritableDb().insert(table, nullColumnHack, values);
		} finally {
			opLock.unlock();
		}
	}
	/**
	 * Takes no lock, so reads can run while another thread holds a transaction. readableDb is null
	 * until open() succeeds, and before that this throws NullPointerException.
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy){
		return readableDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
	/**
	 * Writes made directly through the returned handle do not take opLock.
	 */
	public SQLiteDatabase getWritableDb(){
		return writableDb;
	}
	public void beginTransaction2(){
		// The lock is taken before beginTransaction and is held even when begin throws, since the
		// catch swallows the error. Only endTransaction2 on this same thread releases it, so every
		// begin needs exactly one matching end.
		opLock.lock();
		try {
			getWritableDb().beginTransaction();
		} catch (Exception e) {
		}
	}
	public void endTransaction2(){
		try {
			getWritableDb().endTransaction();
		} catch (Exception e) {
		} finally {
			// ReentrantLock.unlock throws IllegalMonitorStateException when this thread does not
			// hold the lock, for example on an end with no begin.
			opLock.unlock();
		}
	}
	/**
	 * Takes no lock; call it on the transaction's thread between begin and end, or endTransaction
	 * rolls the writes back.
	 */
	public void setTransactionSuccessful2(){
		try {
			getWritableDb().setTransactionSuccessful();
		} catch (Exception e) {
		}
	}
}
