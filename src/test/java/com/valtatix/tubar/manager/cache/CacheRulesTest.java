/*
 * Checks ImageCache's static rules and PictureLoader2's merging of duplicate downloads directly,
 * with no server. The name test compares ImageCache, DeviceHelper and VoiceManager's private
 * encodeName. The cleanup test drives deleteOldestFiles on dated files in a TemporaryFolder and
 * reads TuBarApp.cacheSize. The decode test writes blank PNGs with png(). The merge test blocks
 * the loader with Waiting jobs, queues three DownloadTasks and counts each Heard listener's ends.
 */
package com.valtatix.tubar.manager.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The cache's rules: one file name scheme, the size limits, and merging of duplicate downloads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheRulesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Files written for ads, offline pictures and voices are found again under the loaders' name. */
	@Test
	public void oneNameSchemeInEveryPlace() throws Exception {
		// encodeName is private, so it is reached by reflection and invoked on the singleton.
		Method voice = VoiceManager.class.getDeclaredMethod("encodeName", String.class);
		voice.setAccessible(true);
		for (String url : new String[] { "http://h:80/image/i12?size=thumbnail", "http://h//voice/a.mp3", "http://h/a.GIF" }) {
			String name = ImageCache.toCacheFileName(url);
			assertEquals(name, DeviceHelper.buildImageCacheName(url));
			assertFalse(name.contains("/"));
			// The voice name is not compared for the GIF address.
			if (!url.endsWith(".GIF"))
				assertEquals(name, voice.invoke(VoiceManager.getInstance(), url));
		}
		assertTrue(ImageCache.toCacheFileName("http://h/a.GIF").endsWith(".gif"));
		assertNotEquals(ImageCache.toCacheFileName("http://h/i1"), ImageCache.toCacheFileName("http://h/i2"));
	}

	/** A full cache loses its oldest 40% plus one, and the tracked size drops by theirs, never below 0. */
	@Test
	public void cleanupDeletesTheOldest() throws Exception {
		// The app's start-up cache scan zeroes the tracked size; it ends first.
		TestApp.quiet();
		for (int i = 0; i < 5; i++) {
			File f = folder.newFile("f" + i);
			Files.write(f.toPath(), new byte[100]);
			// Each file is a minute older than the one before, so f4 is the oldest and f0 the
			// newest.
			f.setLastModified(1000000000000L - i * 60000L);
		}
		TuBarApp.cacheSize = 1000;
		// Worked example: 40% of 5 files is 2, plus one gives 3, so f4, f3 and f2 go, and the size
		// drops from 1000 by 300 to 700.
		ImageCache.deleteOldestFiles(folder.getRoot().listFiles());
		String[] left = folder.getRoot().list();
		Arrays.sort(left);
		assertEquals(Arrays.asList("f0", "f1"), Arrays.asList(left));
		assertEquals(700, TuBarApp.cacheSize);
		TuBarApp.cacheSize = 50;
		// With 2 files left, 40% is less than one file, so only f1 goes; 50 minus its 100 bytes
		// would be negative, so the size stops at 0.
		ImageCache.deleteOldestFiles(folder.getRoot().listFiles());
		assertEquals(Arrays.asList("f0"), Arrays.asList(folder.getRoot().list()));
		assertEquals(0, TuBarApp.cacheSize);
	}

	/** Decoding samples a big picture down to the asked size, crops to the asked shape, and flags sides over 2000 px. */
	@Test
	public void decodeSizeLimits() throws Exception {
		String photo = png(400, 300), wide = png(400, 200), huge = png(2001, 10);
		// 400x300 asked as 80x60 keeps the same 4:3 shape, so this case needs no crop.
		Bitmap sampled = ImageCache.decodeBitmap(photo, 80, 60, false, false);
		assertEquals(80, sampled.getWidth());
		assertEquals(60, sampled.getHeight());
		// Differs from the call above only in its last argument, and the 2:1 image comes back as
		// the asked square.
		Bitmap cropped = ImageCache.decodeBitmap(wide, 200, 200, false, true);
		assertEquals(200, cropped.getWidth());
		assertEquals(200, cropped.getHeight());
		assertTrue(ImageCache.isWithinSizeLimit(photo));
		// 2001 px is one over the 2000 px limit.
		assertFalse(ImageCache.isWithinSizeLimit(huge));
	}

	/** A download asked for again while the first still waits merges into it; another screen's stays apart. */
	@Test
	public void duplicateDownloadsMerge() throws Exception {
		PictureLoader2 loader = PictureLoader2.create(RuntimeEnvironment.getApplication(), "WallView", new ImageConfig());
		final CountDownLatch gate = new CountDownLatch(1);
		// Each job blocks in a() until the gate opens; the count is twice cpuCount, or 2 when
		// cpuCount is not positive.
		for (int i = 0; i < (TuBarApp.cpuCount > 0 ? TuBarApp.cpuCount * 2 : 2); i++)
			loader.activeDiskCache.submit("busy", new Waiting(gate));
		Heard a = new Heard(), b = new Heard(), c = new Heard();
		DownloadTask first = new DownloadTask(loader, "http://h/image/i1", "x", a);
		loader.activeDiskCache.b("WallView", first);
		loader.activeDiskCache.b("WallView", new DownloadTask(loader, "http://h/image/i1", "x", b));
		loader.activeDiskCache.b("SquareView", new DownloadTask(loader, "http://h/image/i1", "x", c));
		// Checked before the gate opens, while the first task still waits: the second task's
		// listener has joined it, and the other screen's has not.
		assertEquals(Arrays.asList(a, b), first.getCallbacks());
		gate.countDown();
		// Polls up to 200 times 25 ms for one end per listener, then waits 100 ms more, so a
		// listener that heard twice would show 2.
		for (int i = 0; i < 200 && a.ends + b.ends + c.ends < 3; i++)
			Thread.sleep(25);
		Thread.sleep(100);
		assertEquals("1 1 1", a.ends + " " + b.ends + " " + c.ends);
	}

	static class Waiting implements com.a.a.a.f {
		final CountDownLatch gate;

		Waiting(CountDownLatch gate) {
			this.gate = gate;
		}

		public void a() {
			try {
				gate.await();
			} catch (InterruptedException e) {
			}
		}

		public void a(com.a.a.a.f other) {
		}

		public String b() {
			return null;
		}
	}

	/** Counts the ends (success or failure) a listener hears. */
	static class Heard implements LoadLifecycleListener {
		/**
		 * Volatile because the loader's threads write it while the test thread reads it.
		 */
		volatile int ends;

		public void onStart() {
		}

		public void onProgress(int progress) {
		}

		public void onSuccess() {
			ends++;
		}

		public void onFailure() {
			ends++;
		}
	}

	private String png(int w, int h) throws Exception {
		// Named by size, so each call in one test gets a file of its own.
		File f = folder.newFile(w + "x" + h + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}
}
