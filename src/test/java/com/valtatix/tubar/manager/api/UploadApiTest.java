/*
 * Publishes through DetailManager.fetchDetail as the publish screen would, then reads the result
 * back from the bar with ApiClient. A local upload carries an image file fetched from a served
 * picture plus a short voice file. A collect carries only a served picture's address and that
 * Post, and an upload into another user's bar must fail. The shared task callback appends each
 * outcome to events, which is never cleared here. Each await therefore takes the running total,
 * and events.get(2) is the third outcome.
 */
package com.valtatix.tubar.manager.api;

import static org.junit.Assert.assertEquals;

import com.valtatix.tubar.manager.account.DetailManager;
import com.valtatix.tubar.manager.callback.TaskCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureUpload;
import com.valtatix.tubar.model.Post;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Uploads as the publish screen sends them through DetailManager: a file with caption and voice, a collected picture. */
@RunWith(RobolectricTestRunner.class)
public class UploadApiTest extends ApiTestBase {
	final TaskCallback task = new TaskCallback() {
		public void onTaskPrepare() {
		}

		public void onTaskFailed() {
			events.add("failed");
		}

		public void onTaskEnd() {
		}

		public void onTaskComplete(ArrayList list, Post post, boolean withAudio, PictureUpload upload) {
			events.add(post);
		}
	};

	@Test
	public void anUploadedPictureWithItsVoiceAndACollectedOneJoinTheBar() throws Exception {
		signIn("1001");
		AlbumInfo cats = bar("猫的日常");
		File image = File.createTempFile("upload", ".png");
		// createdAt is opened as the image's address, and its bytes become the local file to
		// upload.
		try (InputStream in = new URL(picture("海边").createdAt).openStream()) {
			Files.write(image.toPath(), in.readAllBytes());
		}
		File voice = File.createTempFile("voice", ".mp3");
		Files.write(voice.toPath(), new byte[] { 1, 2, 3, 4 });
		PictureUpload upload = new PictureUpload();
		upload.filePath = image.getPath();
		upload.caption = "新来的猫";
		upload.description = "刚到家";
		upload.audioPath = voice.getPath();
		// defaultDuration becomes the uploaded voice's duration, as the check on
		// sent.voice.duration shows.
		upload.defaultDuration = 7;
		DetailManager.getInstance(context).fetchDetail(upload, cats, null, new ArrayList(), task);
		await(1);
		Post sent = (Post) events.get(0);
		assertEquals(7, sent.voice.duration);

		// The newest picture of the bar must be the one just sent.
		Post stored = (Post) api.getBarPictures(cats.photo.id, null, null, 1).items.get(0);
		assertEquals(sent.source.id, stored.source.id);
		assertEquals("新来的猫 64x36", stored.caption + " " + stored.shareCount + "x" + stored.viewCount);
		assertEquals(sent.voice.url, stored.voice.url);
		try (InputStream in = new URL(stored.voice.url).openStream()) {
			// The served voice holds the four bytes written above.
			assertEquals(4, in.readAllBytes().length);
		}

		Post skewers = picture("烤串");
		PictureUpload collect = new PictureUpload();
		collect.url = skewers.createdAt;
		DetailManager.getInstance(context).fetchDetail(collect, cats, skewers, new ArrayList(), task);
		// Running total of two outcomes: the upload and this collect.
		await(2);
		assertEquals("烤串", ((Post) api.getBarPictures(cats.photo.id, null, null, 1).items.get(0)).caption);
		assertEquals(cats.photo.id, ((AlbumInfo) api.getCollectingBars(skewers.source.id).get(0)).photo.id);

		// another user's bar takes no upload
		DetailManager.getInstance(context).fetchDetail(upload, bar("街头美食"), null, new ArrayList(), task);
		await(3);
		assertEquals("failed", events.get(2));
	}
}
