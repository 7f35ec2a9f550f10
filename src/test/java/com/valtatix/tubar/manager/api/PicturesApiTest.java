/*
 * Tests picture paging against the stub server: a bar's pictures through RequestManager and liked
 * pictures through AccountManager, each paged after the last item shown. It also checks the wall,
 * which groups pictures by bar. Every callback is recorded as a text line in events; repeating a
 * request yields a cached line, then a fresh one, so the awaited count rises by two.
 */
package com.valtatix.tubar.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.callback.GridCallback;
import com.valtatix.tubar.manager.callback.ViewCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pictures: a bar's pages and liked pictures (paged by picture and by like), each reparsed from its cached reply; the wall. */
@RunWith(RobolectricTestRunner.class)
public class PicturesApiTest extends ApiTestBase {
	ArrayList lastItems;

	final ViewCallback pictures = new ViewCallback() {
		public void onViewUpdated(ArrayList items, int total, boolean fresh) {
			lastItems = items;
			StringBuilder titles = new StringBuilder();
			for (Object item : items) {
				titles.append(((Post) item).caption).append(' ');
			}
			// Example: fresh 蓝天 total=2, with captions separated by spaces.
			events.add((fresh ? "fresh " : "cached ") + titles + "total=" + total);
		}

		public void onViewChanged(int code) {
			// A page with nothing to show reports a code instead, recorded as empty plus the code.
			events.add("empty " + code);
		}

		public void onViewReset() {
		}
	};

	@Test
	public void barPagesAndLikedPagesComeBackFromTheCache() throws Exception {
		signIn("1001");
		AlbumInfo sky = bar("天空之城");
		AppManager.getRequestManager(context).fetchPictureListAsync(pictures, sky, null, null, 1);
		await(1);
		assertEquals("fresh 蓝天 total=2", events.get(0));
		// the next page: older than the last picture shown
		Post newest = (Post) lastItems.get(0);
		// Passing the newest picture asks for pictures older than it, with page size 5.
		AppManager.getRequestManager(context).fetchPictureListAsync(pictures, sky, null, newest, 5);
		await(2);
		assertEquals("fresh 晚霞 total=2", events.get(1));
		AppManager.getRequestManager(context).fetchPictureListAsync(pictures, sky, null, newest, 5);
		// Repeating that request gives two events: the cached reply, then the fresh one.
		await(4);
		assertEquals("cached 晚霞 total=2", events.get(2));
		assertEquals("fresh 晚霞 total=2", events.get(3));
		AppManager.getRequestManager(context).fetchPictureListAsync(pictures, sky, null, (Post) lastItems.get(0), 5);
		await(5);
		// A page after the oldest picture has nothing; 45004 is the code the callback gets.
		assertEquals("no older picture", "empty 45004", events.get(4));

		assertTrue(api.likePicture(picture("汤圆").source.id));
		// Page size 1 of liked pictures, so only the newest like comes back.
		AppManager.getAccountManager(context).loadPosts("", "480x800", null, null, 1, pictures);
		await(6);
		assertEquals("newest like first", "fresh 汤圆 total=2", events.get(5));
		// liked pages go by like id (filterName), not by picture id
		Post newestLike = (Post) lastItems.get(0);
		assertEquals(picture("汤圆").source.id, newestLike.source.id);
		// Paging after the newest like gives the remaining liked picture.
		AppManager.getAccountManager(context).loadPosts("", "480x800", null, newestLike, 5, pictures);
		await(7);
		assertEquals("fresh 烤串 total=2", events.get(6));
		AppManager.getAccountManager(context).loadPosts("", "480x800", null, newestLike, 5, pictures);
		// Nine events: the cached reply and the fresh one for the repeat.
		await(9);
		assertEquals("cached 烤串 total=2", events.get(7));
	}

	@Test
	public void wallGroupsTheSubscribedAndOwnBarsPictures() throws Exception {
		signIn("3003");
		GridCallback wall = new GridCallback() {
			public void onGridRefresh() {
				events.add("failed");
			}

			public void onGridDataLoaded(LinkedHashMap data, boolean more, int total, boolean fresh) {
				StringBuilder groups = new StringBuilder(fresh ? "fresh" : "cached");
				for (Object entry : data.entrySet()) {
					// Each group prints as album id = its captions, in the map's order.
					groups.append(' ').append(((AlbumInfo) ((Map.Entry) entry).getKey()).albumId).append('=');
					for (Object post : (ArrayList) ((Map.Entry) entry).getValue()) {
						groups.append(((Post) post).caption);
					}
				}
				events.add(groups + " more=" + more + " total=" + total);
			}
		};
		// Expects three groups, each with its pictures' captions run together, no more, and total
		// 3.
		AppManager.getRequestManager(context).fetchWallAsync("", "", 3, "480x800", wall);
		await(1);
		assertEquals("fresh 旅行相册=海边古镇 猫的日常=黑猫橘猫 天空之城=蓝天晚霞 more=false total=3", events.get(0));
		AppManager.getRequestManager(context).fetchWallAsync("", "", 3, "480x800", wall);
		// The second call gives two events; only the first, the cached one, is checked, and it
		// must match the fresh text.
		await(3);
		assertEquals("fresh 旅行相册=海边古镇 猫的日常=黑猫橘猫 天空之城=蓝天晚霞 more=false total=3".replace("fresh", "cached"), events.get(1));
	}
}
