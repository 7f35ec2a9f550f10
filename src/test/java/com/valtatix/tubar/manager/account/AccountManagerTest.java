/*
 * Tests AccountManager against the stub server. A login through the Sina dialog stores the user
 * and registers the push client id, and a logout clears both locally and on the server. An SMS
 * code is sent and then checked. Helpers wait on latches for the callbacks, and poll the server's
 * state or its user endpoint, since those changes arrive on other threads.
 */
package com.valtatix.tubar.manager.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.DetailCallback;
import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.model.IntRange;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Login state and the SMS code check, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@Before
	public void freshApp() throws Exception {
		// Drops the app singletons so that each test's managers use that test's Application.
		TestApp.reset();
	}

	@Test
	public void loginSavesTheAccountAndLogoutClearsItHereAndOnTheServer() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Saved before login so that the login can hand this id to the server, which poll checks
		// below.
		CacheManager.getInstance(activity).savePushClientId("cid-7");
		AccountManager manager = login(activity, "小明");
		assertTrue(manager.isLoggedIn());
		assertTrue(manager.getUserId().startsWith("u"));
		assertEquals(manager.getUserId(), manager.getCurrentUser().uid);
		// The expected nickname is built from the typed name's hash code through Math.abs.
		assertEquals("图友" + Math.abs("小明".hashCode()), manager.getCurrentUser().name);
		String token = manager.getAccessToken();
		String userId = manager.getUserId();
		assertEquals(200, userShow(token));
		assertEquals("cid-7", poll(userId, "cid-7"));

		manager.logout();
		assertFalse(manager.isLoggedIn());
		assertEquals("", manager.getUserId());
		assertNull(manager.getCurrentUser());
		int status = 200;
		// The server side of logout lands on another thread, so this retries up to 50 × 100 ms = 5
		// s until the old token is refused.
		for (int i = 0; i < 50 && status == 200; i++) {
			Thread.sleep(100);
			status = userShow(token);
		}
		assertEquals("the server still takes the old token", 401, status);
		assertEquals("the server still pushes to this device", "", poll(userId, ""));
	}

	@Test
	public void smsCodeIsSentThenAWrongCodeIsRefusedAndTheRightOneAccepted() throws Exception {
		AccountManager manager = login(Robolectric.buildActivity(Activity.class).setup().get(), "小红");
		String phone = "13912345678";
		IntRange sent = reply(manager, phone, null, null);
		assertEquals(200, sent.start);
		String code = server.TubarServer.sentCode(phone);
		// The range end carries the sending's sequence number, which the check needs.
		String seq = String.valueOf(sent.end);

		// Chooses a code certain to differ from the real one: 111111, or 222222 when the real code
		// is 111111.
		assertEquals(201, reply(manager, phone, code.equals("111111") ? "222222" : "111111", seq).start);
		assertEquals(200, reply(manager, phone, code, seq).start);
	}

	/** Signs in through the Sina dialog, as the login screen's button does. */
	private static AccountManager login(Activity activity, String name) throws Exception {
		AccountManager manager = AppManager.getAccountManager(activity);
		final CountDownLatch done = new CountDownLatch(1);
		manager.login(activity, new ProgressCallback() {
			public void onProgressUpdate(int percent) {
			}

			public void onProgressResult(boolean success) {
				done.countDown();
			}

			public void onProgressCancel() {
			}
		});
		// The login call shows a dialog asking for a name; this types it and presses OK as a user
		// would.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work posted by the click before waiting for the result.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("no login reply", done.await(10, TimeUnit.SECONDS));
		return manager;
	}

	/** Sends a code (code null) or checks one; the range the callback got, start -1 for onDetailStart. */
	private static IntRange reply(AccountManager manager, String phone, String code, String seq) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// A one-element array lets the anonymous callback replace the result; start -1 marks that
		// only onDetailStart came.
		final IntRange[] got = { new IntRange() };
		got[0].start = -1;
		DetailCallback callback = new DetailCallback() {
			public void onDetailStart() {
				done.countDown();
			}

			public void onDetailLoaded(IntRange range) {
				got[0] = range;
				done.countDown();
			}
		};
		if (code == null) {
			manager.sendSmsCode(phone, callback);
		} else {
			manager.verifyCode(phone, code, seq, callback);
		}
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Fails when only onDetailStart arrived and no range was loaded.
		assertNotEquals(-1, got[0].start);
		return got[0];
	}

	/** The server's push client id for a user, once it is expected or after 5 s. */
	private static String poll(String userId, String expected) throws Exception {
		String now = TestApp.pushClientOnServer(userId);
		// Up to 50 reads 100 ms apart; returns the last value even if it never matches.
		for (int i = 0; i < 50 && !now.equals(expected); i++) {
			Thread.sleep(100);
			now = TestApp.pushClientOnServer(userId);
		}
		return now;
	}

	private static int userShow(String token) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tubar.api.base")
				+ "/user/show?access_token=" + token).openConnection();
		try {
			// Any status other than 200, or a body lacking "ok", is reported as 401. Checking the
			// status first skips getInputStream, which throws on error statuses.
			return c.getResponseCode() == 200 && new String(c.getInputStream().readAllBytes(), "UTF-8")
					.contains("\"ok\"") ? 200 : 401;
		} finally {
			c.disconnect();
		}
	}
}
