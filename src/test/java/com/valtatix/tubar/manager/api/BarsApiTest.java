/*
 * Checks the server's bar calls through ApiClient and the manager layers, writing each callback as
 * a line of text into the shared events list and comparing those lines. The subscription test
 * pages through AccountManager.loadAlbums, passing the last bar shown as the anchor for the next
 * page. It then changes subscriptions and expects a cached page before the fresh one. The second
 * test covers the owner-only auto-capture setting and deleting, both directly and through the
 * album manager's callback.
 */
package com.valtatix.tubar.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.manager.callback.SortCallback;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bars and subscriptions: the subscribed-bars pages of AccountManager.loadAlbums, cached and fresh. */
@RunWith(RobolectricTestRunner.class)
public class BarsApiTest extends ApiTestBase {
	/**
	 * Items of the latest page, kept so the next loadAlbums call can pass the last bar shown as
	 * its anchor.
	 */
	ArrayList lastItems;

	final SortCallback albums = new SortCallback() {
		public void onSortApplied(ArrayList items, boolean more, int total, boolean cached) {
			lastItems = items;
			StringBuilder names = new StringBuilder();
			for (Object item : items) {
				names.append(((AlbumInfo) item).albumId).append(' ');
			}
			// One line per page: a fresh page holding only 旅行相册, with more true and total 2,
			// becomes "fresh 旅行相册 more=true total=2".
			events.add((cached ? "cached " : "fresh ") + names + "more=" + more + " total=" + total);
		}

		public void onSortChanged(int code) {
			events.add("error " + code);
		}
	};

	@Test
	public void subscriptionsPageComeBackFromTheCacheAndFollowSubscribing() throws Exception {
		signIn("1001");
		AppManager.getAccountManager(context).loadAlbums("", null, null, 1, albums);
		// The count given to await grows with the number of events expected so far, so each index
		// read below has been filled.
		await(1);
		assertEquals("fresh 旅行相册 more=true total=2", events.get(0));
		// the next page starts after the last subscription shown
		AppManager.getAccountManager(context).loadAlbums("", null, (AlbumInfo) lastItems.get(0), 5, albums);
		await(2);
		assertEquals("fresh 街头美食 more=false total=2", events.get(1));

		AlbumInfo travel = bar("旅行相册");
		assertTrue(api.unsubscribeBar(travel.photo.id));
		assertFalse("not subscribed any more", api.unsubscribeBar(travel.photo.id));
		AppManager.getAccountManager(context).loadAlbums("", null, null, 1, albums);
		await(4);
		// After the unsubscribe, the cached page still holds 旅行相册 with total 2 and comes first;
		// the fresh page then leaves it out, giving 街头美食 and total 1.
		assertEquals("cached 旅行相册 more=true total=2", events.get(2));
		assertEquals("fresh 街头美食 more=false total=1", events.get(3));

		// User 1001 owns 天空之城, so subscribing to it is refused.
		assertFalse("own bar", api.subscribeBar(bar("天空之城").photo.id));
		assertTrue(api.subscribeBar(travel.photo.id));
		AlbumInfo info = api.getBarInfo(new ArrayList(Collections.singletonList(travel.photo.id)));
		assertTrue(info.enabled);
		assertEquals(1, info.count);
	}

	@Test
	public void autoCaptureIsTheOwnersToSet() throws Exception {
		signIn("1001");
		AlbumInfo sky = bar("天空之城");
		assertTrue(api.updateBarAutoCapture(sky.photo.id, true));
		// The bar info's liked flag is where the auto-capture setting shows up.
		assertTrue(api.getBarInfo(new ArrayList(Collections.singletonList(sky.photo.id))).liked);
		assertFalse("not the owner", api.updateBarAutoCapture(bar("街头美食").photo.id, true));
		assertTrue(api.deleteBar(sky.photo.id));
		assertEquals(null, api.getBarInfo(new ArrayList(Collections.singletonList(sky.photo.id))));
		// a delete through the manager tells its caller how it ended
		DeleteCallback told = new DeleteCallback() {
			public void onSuccess() { events.add("deleted"); }
			public void onFailure() { events.add("not deleted"); }
		};
		// Each delete is awaited before the next starts, so the events keep call order: 街头美食 is
		// not 1001's and fails, while 猫的日常 is deleted.
		AppManager.getAlbumManager(context).deleteItemAsync(bar("街头美食"), told);
		await(1);
		AppManager.getAlbumManager(context).deleteItemAsync(bar("猫的日常"), told);
		await(2);
		assertEquals("[not deleted, deleted]", events.toString());
	}
}
