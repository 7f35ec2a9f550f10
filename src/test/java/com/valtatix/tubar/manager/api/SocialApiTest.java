/*
 * Exercises likes and comments on one seeded picture through ApiClient, then reads the messages
 * they leave for the picture's owner through AccountManager.loadNews. Comments come back through
 * LoadPhotosTask into the comments field. News pages come back through a GalleryCallback into news
 * and the shared events list. text renders each news item as its tag and detail, so a whole page
 * is compared as one string.
 */
package com.valtatix.tubar.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.callback.GalleryCallback;
import com.valtatix.tubar.manager.callback.QueryCallback;
import com.valtatix.tubar.manager.task.LoadPhotosTask;
import com.valtatix.tubar.model.Account;
import com.valtatix.tubar.model.Feed;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Likes, comments and the messages they leave for the picture's owner. */
@RunWith(RobolectricTestRunner.class)
public class SocialApiTest extends ApiTestBase {
	ArrayList comments;
	ArrayList news;

	@Test
	public void likesAndCommentsChangeThePictureAndReachItsOwnersMessages() throws Exception {
		signIn("3003");
		Post sky = picture("蓝天");
		// rank counts likes: 0 before and 1 after this user's single like, and a second like by
		// the same user is refused.
		assertEquals(0, sky.rank);
		assertTrue(api.likePicture(sky.source.id));
		assertFalse("liked already", api.likePicture(sky.source.id));
		Post liked = (Post) api.getPictureInfo(sky.source.id).get(0);
		assertEquals(1, liked.rank);
		assertTrue(liked.liked);

		assertTrue(api.sendWeiboPost(sky.source.id, "老周", "真美", "", ""));
		assertFalse("empty comment", api.sendWeiboPost(sky.source.id, "", " ", "", ""));
		loadComments(sky);
		assertEquals(1, comments.size());
		Account mine = (Account) comments.get(0);
		// The comment's url holds its text, author.name is the commenter signed in as 3003, and
		// summary is the name given as sendWeiboPost's second argument.
		assertEquals("真美 阿晴 老周", mine.url + " " + mine.author.name + " " + mine.summary);

		signIn("1001");
		// Signed in as the owner, type 0 mixes likes and comments, and the comment 3003 just left
		// comes first.
		loadNews(null, null, 0);
		assertEquals("comment 真美, like 喜欢了你的图片, comment 在哪里拍的？, comment 颜色真好看, like 喜欢了你的图片, like 喜欢了你的图片, like 喜欢了你的图片, ", text(news));
		// type 1 is comments only; the page after the newest comment
		loadNews(null, null, 1);
		Feed newest = (Feed) news.get(0);
		// Passing the newest comment as the second argument returns the comments after it, so 真美
		// drops out of this page.
		loadNews(null, newest, 1);
		assertEquals("comment 在哪里拍的？, comment 颜色真好看, ", text(news));

		// the picture's owner may delete another's comment: it leaves the picture and the messages
		assertTrue(api.deleteComment(mine.text, sky.source.id));
		assertFalse("deleted already", api.deleteComment(mine.text, sky.source.id));
		loadComments(sky);
		assertEquals(0, comments.size());
		loadNews(null, null, 1);
		assertEquals("comment 在哪里拍的？, comment 颜色真好看, ", text(news));

		// a reply longer than one read keeps the characters that straddle two reads
		String longText = "晚霞真美".repeat(2000);
		// 2000 copies of four characters make 8000 characters, which is 24000 bytes in UTF-8 at
		// three bytes each.
		assertTrue(api.sendWeiboPost(sky.source.id, "老周", longText, "", ""));
		loadComments(sky);
		assertEquals(longText, ((Account) comments.get(0)).url);
	}

	private void loadComments(Post post) {
		new LoadPhotosTask(context, post, new QueryCallback() {
			public void onQueryStart() {
				comments = null;
			}

			public void onQueryResult(ArrayList list) {
				comments = list;
			}
		}).load();
	}

	private void loadNews(Feed first, Feed second, int type) throws Exception {
		// Cleared so that the one entry this call adds, either the list or an error code, is the
		// only one present.
		events.clear();
		AppManager.getAccountManager(context).loadNews(first, second, type, new GalleryCallback() {
			public void onGalleryLoaded(ArrayList list, boolean more, int total) {
				news = list;
				events.add(list);
			}

			public void onGalleryIndex(int code) {
				events.add(code);
			}
		});
		await(1);
	}

	private static String text(ArrayList feeds) {
		StringBuilder b = new StringBuilder();
		for (Object feed : feeds) {
			b.append(((Feed) feed).tag).append(' ').append(((Feed) feed).detail).append(", ");
		}
		return b.toString();
	}
}
