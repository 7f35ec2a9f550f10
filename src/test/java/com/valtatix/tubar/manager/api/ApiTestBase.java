/*
 * Base for the API tests. Each class starts its own stub server, and each test resets the app
 * singletons and takes a new ApiClient. Helpers sign in through the real login task, look up bars
 * and pictures, and wait for asynchronous tasks and their threads.
 */
package com.valtatix.tubar.manager.api;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.task.SinaLoginTask;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** Each test class gets its own stubs/server TubarServer (fresh seeded state) on a free port. */
abstract class ApiTestBase {
	Context context;
	ApiClient api;
	/** What the callbacks of the app's tasks reported, in order. */
	final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());
	/** The last sign-in's outcome: "new user", "known user" or "failed". */
	String signedIn;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 asks for a free port; the returned port becomes the tubar.api.base the tests run
		// against.
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@AfterClass
	public static void stopServer() {
		server.TubarServer.stop();
	}

	@Before
	public void setUpClient() throws Exception {
		// Reset comes first, so the ApiClient singleton cleared there is obtained again for this
		// test's Application.
		TestApp.reset();
		context = RuntimeEnvironment.getApplication();
		api = ApiClient.getInstance(context);
	}

	/** Signs in through the app's login task with a Sina uid; returns the stored access token. */
	String signIn(String uid) {
		OAuthToken oauth = new OAuthToken();
		oauth.key = "key" + uid;
		oauth.secret = "secret";
		// Callers read signedIn right after this call, so login() must report before it returns; a
		// progress update is taken as failure.
		new SinaLoginTask(context, Platform.SINA_WEIBO, uid, "sina-token-" + uid, oauth, new ProgressCallback() {
			public void onProgressUpdate(int percent) { signedIn = "failed"; }
			public void onProgressResult(boolean newUser) { signedIn = newUser ? "new user" : "known user"; }
			public void onProgressCancel() { }
		}).login();
		return CacheManager.getInstance(context).getAccessToken();
	}

	AlbumInfo bar(String name) throws Exception {
		// First bar on the first page found by name; get(0) fails when nothing matches.
		return (AlbumInfo) api.getBars(name, "", "", null, 1).get(0);
	}

	Post picture(String title) throws Exception {
		return (Post) api.findPictures(title, null, 1).items.get(0);
	}

	/** Waits up to 10 s for the tasks to report count events, then for the app's threads to end (they cache after reporting). */
	void await(int count) throws InterruptedException {
		// 200 waits of 50 ms give the 10 s limit.
		for (int i = 0; i < 200 && events.size() < count; i++) {
			Thread.sleep(50);
		}
		assertTrue("events so far: " + events, events.size() >= count);
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				// Any other thread with an app frame anywhere in its stack is joined for up to 5
				// s, once per thread because of the break.
				if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.valtatix.tubar.")) {
					thread.getKey().join(5000);
					break;
				}
			}
		}
	}
}
