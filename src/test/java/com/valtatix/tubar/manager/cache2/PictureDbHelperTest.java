package com.valtatix.tubar.manager.cache2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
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
			assertEquals(table, 1, c.getInt(0));
			c.close();
		}
	}
}
