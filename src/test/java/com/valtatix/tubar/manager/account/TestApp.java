package com.valtatix.tubar.manager.account;

import android.content.Context;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Test support: a fresh start of the app's singletons, and a look at stubs/server's state. */
public final class TestApp {
	/** The singletons that keep the context (or database) of the Application they were made with. */
	private static final String[] SINGLETONS = { "manager.AppManager#accountManager",
			"manager.AppManager#settingsStore", "manager.AppManager#requestManager",
			"manager.AppManager#taskManager", "manager.AppManager#imageManager",
			"manager.cache2.CacheManager#dbHelper", "manager.cache2.CacheManager#txHelper",
			"manager.cache2.PictureDbHelper#instance", "manager.cache2.DbConnection#writableDb",
			"manager.cache2.DbConnection#readableDb", "manager.api.ApiClient#instance",
			"sdk.sina.SinaAccount#instance", "sdk.qq.QQAuthManager#instance",
			"manager.account.ApkDownloadManager#instance", "sdk.wechat.WXSdkHelper#instance" };

	private TestApp() {
	}

	/**
	 * Robolectric makes a new Application for each test in the same class loader; this waits for the
	 * app's threads (an earlier test's, and this Application's start-up ones, which would point the
	 * singletons back at their Application or write an older token), then drops the singletons and
	 * makes the database, the server client and AppManager's managers again with the test's own
	 * Application, before a thread or an earlier test's screen can make them with its own: they are
	 * dropped and made under their own locks, so such a caller cannot make one in between (seen: a
	 * null readable database handle; an earlier test's viewer page, laid out in this test, made the
	 * account manager, which then saved this test's sign-in to that test's preferences).
	 */
	public static void reset() throws Exception {
		reset(RuntimeEnvironment.getApplication());
	}

	/** reset for the Application app, also before its own start (TestTuBarApp). */
	public static void reset(Context app) throws Exception {
		quiet();
		synchronized (ApiClient.class) {
			synchronized (CacheManager.class) {
				synchronized (AppManager.class) {
					for (String name : SINGLETONS) {
						String[] parts = name.split("#");
						field(Class.forName("com.valtatix.tubar." + parts[0]), null, parts[1]).set(null, null);
					}
					CacheManager.getInstance(app);
					ApiClient.getInstance(app);
					AppManager.getAccountManager(app);
					AppManager.getSettingsStore(app);
					AppManager.getRequestManager(app);
					AppManager.getPhotoManager(app);
					AppManager.getImageManager(app);
				}
			}
		}
	}

	/** Waits (5 s at most) until no app thread other than the caller's runs. */
	public static void quiet() throws Exception {
		for (int i = 0; i < 100 && busy(); i++) {
			Thread.sleep(50);
		}
	}

	private static boolean busy() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && t != Thread.currentThread() && t.getName().startsWith("Thread-")) {
				return true;
			}
		}
		return false;
	}

	/** The push client id the server holds for a user (it keeps it in its state only). */
	public static String pushClientOnServer(String userId) throws Exception {
		Object server = field(server.TubarServer.class, null, "last").get(null);
		synchronized (server) {
			Object user = ((Map) field(server.getClass(), server, "users").get(server)).get(userId);
			return (String) field(user.getClass(), user, "pushClient").get(user);
		}
	}

	private static Field field(Class type, Object owner, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
