/*
 * Sends the push service's broadcasts to the receiver registered for them. Before each test,
 * TestApp is reset and a Sina user is signed in through SinaLoginTask. push() stamps the
 * broadcast's action and runs the main looper, so the receiver has handled the broadcast before
 * any assertion. One test checks that message pushes are stored, counted, rebroadcast and
 * notified, and that switching push off stops the storing. The other checks that a client id push
 * is saved and sent to the server for the user.
 */
package com.valtatix.tubar.manager.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.task.SinaLoginTask;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service's broadcasts, sent to the receiver the manifest registers, with the user signed in. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	private Application app;

	@BeforeClass
	public static void startServer() throws Exception {
		// Set once per class, so the application created for each test reaches this server.
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@Before
	public void signIn() throws Exception {
		TestApp.reset();
		app = RuntimeEnvironment.getApplication();
		OAuthToken oauth = new OAuthToken();
		oauth.key = "k";
		oauth.secret = "s";
		new SinaLoginTask(app, Platform.SINA_WEIBO, "7001", "weibo-token", oauth, null).login();
	}

	@Test
	public void messagesAreStoredCountedAndNotified() throws Exception {
		final List<Integer> counts = new ArrayList<Integer>();
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				counts.add(intent.getIntExtra("msgCount", 0));
			}
		}, new IntentFilter("HAVE_NEW_MSG"));
		// The receiver is given the payload as Base64 of this JSON in UTF-8.
		String json = "{\"title\":\"图吧\",\"message\":\"有人评论了你\",\"data\":{\"a\":\"msg\",\"p\":[],\"t\":\"p\"}}";
		byte[] payload = Base64.encode(json.getBytes("UTF-8"), Base64.DEFAULT);

		push(new Intent().putExtra("action", 10001).putExtra("payload", payload));
		push(new Intent().putExtra("action", 10001).putExtra("payload", payload));

		assertEquals(2, CacheManager.getInstance(app).getCachedMessageCount());
		// Each stored message is announced with the running count, so two pushes give 1 and then
		// 2.
		assertEquals("[1, 2]", counts.toString());
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1009);
		// The notification's text carries the same count of 2.
		assertEquals("您有2条新的消息", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		AppManager.getSettingsStore(app).setPushSwitch(false);
		push(new Intent().putExtra("action", 10001).putExtra("payload", payload));
		assertEquals(2, CacheManager.getInstance(app).getCachedMessageCount());
	}

	@Test
	public void clientIdIsSavedAndReportedForTheUser() throws Exception {
		push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-42"));
		assertEquals("cid-42", CacheManager.getInstance(app).getPushClientId());
		String userId = AppManager.getAccountManager(app).getUserId();
		String reported = "";
		// The client id reaches the server in the background, so the test polls up to 50 times 100
		// ms.
		for (int i = 0; i < 50 && !reported.equals("cid-42"); i++) {
			Thread.sleep(100);
			reported = TestApp.pushClientOnServer(userId);
		}
		assertEquals("cid-42", reported);
	}

	private void push(Intent intent) {
		app.sendBroadcast(intent.setAction("com.igexin.sdk.action.tubar"));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
