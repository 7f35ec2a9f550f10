/*
 * Opens the cache database under a plain Application and checks its schema and its locking. One
 * test counts sqlite_master rows for every name in CacheSchema.table_names. The other has a
 * transaction thread start a writer thread, then write and commit itself. It expects both rows in
 * CachedContent and no deadlock.
 */
package com.valtatix.tubar.manager.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureDbHelperTest {

	@Test
	public void freshInstallCreatesEveryCacheTable() {
		SQLiteDatabase db = PictureDbHelper.getInstance(RuntimeEnvironment.getApplication())
				.getWritableDatabase();
		for (String table : CacheSchema.table_names) {
			Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?",
					new String[] { table });
			c.moveToFirst();
			// Exactly one row per name; the table name is the failure message.
			assertEquals(table, 1, c.getInt(0));
			c.close();
		}
	}

	/** Another thread's write while a transaction is open waits for its end, and both land. */
	@Test
	public void aWriteDuringAnotherThreadsTransactionWaitsForItsEnd() throws Exception {
		final DbConnection db = DbConnection.open(PictureDbHelper.getInstance(RuntimeEnvironment.getApplication()));
		final Thread writer = new Thread() {
			public void run() {
				db.insert2("CachedContent", null, row("b"));
			}
		};
		Thread transaction = new Thread() {
			public void run() {
				db.beginTransaction2();
				try {
					writer.start();
					// The 300 ms gives the writer time to reach its insert while the transaction
					// is still open.
					Thread.sleep(300);
					db.insert2("CachedContent", null, row("a"));
					db.setTransactionSuccessful2();
				} catch (InterruptedException e) {
				} finally {
					db.endTransaction2();
				}
			}
		};
		transaction.start();
		transaction.join(5000);
		writer.join(5000);
		// Each join gives up after 5 s, so a thread still alive after that means the two blocked
		// each other.
		assertFalse("deadlocked", transaction.isAlive() || writer.isAlive());
		Cursor c = db.query("CachedContent", null, null, null, null, null, null);
		assertEquals(2, c.getCount());
		c.close();
	}

	static ContentValues row(String key) {
		ContentValues values = new ContentValues();
		// Only the request column is filled, which is enough for a row to count.
		values.put("request", key);
		return values;
	}
}
