package com.valtatix.tubar.manager.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/** A picture that stubs/server serves shows in an ImageView through both loaders: network, memory and disk. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadersTest {
	static String base;

	/** Before Robolectric creates TuBarApp: the server. */
	@BeforeClass
	public static void startServer() throws Exception {
		base = "http://127.0.0.1:" + server.TubarServer.start(0);
		System.setProperty("tubar.api.base", base);
	}

	/** Shows the bitmap as the screens' callbacks do, and counts load errors. */
	static class Shown implements ImageDisplayCallback {
		volatile int errors;

		public void setImageBitmap(ImageView view, Bitmap bitmap, int id, boolean fromFile, boolean small) {
			view.setImageBitmap(bitmap);
		}

		public void onEnlargeError(ImageView view) {
			errors++;
		}
	}

	/** The bitmap the loader's thread shows in view; setImageBitmap clears the drawable before it sets the new one, so none is waited out too. */
	static Bitmap shown(ImageView view) throws InterruptedException {
		Drawable shown = view.getDrawable();
		for (int i = 0; i < 200 && (shown == null || shown instanceof LoadingDrawable); i++) {
			Thread.sleep(25);
			shown = view.getDrawable();
		}
		return shown == null || shown instanceof LoadingDrawable ? null : ((BitmapDrawable) shown).getBitmap();
	}

	@Test
	public void servedPictureShows() throws Exception {
		TuBarApp app = (TuBarApp) RuntimeEnvironment.getApplication();
		ShadowStatFs.registerStats(TuBarApp.cacheDirs[0], 1 << 20, 1 << 20, 1 << 20);
		Field images = server.TubarServer.class.getDeclaredField("images");
		images.setAccessible(true);
		Field last = server.TubarServer.class.getDeclaredField("last");
		last.setAccessible(true);
		Iterator<Map.Entry<String, byte[]>> served = ((Map<String, byte[]>) images.get(last.get(null))).entrySet().iterator();
		Map.Entry<String, byte[]> one = served.next(), two = served.next();
		String a = base + "/image/" + one.getKey(), b = base + "/image/" + two.getKey();
		Shown shows = new Shown();
		long tracked = TuBarApp.cacheSize;

		// Network: the wall's loader downloads into the cache folder, counts its size, and shows it.
		PictureLoader2 wall = PictureLoader2.create(app, "WallView", app.getScreenSize());
		ImageView first = new ImageView(app);
		wall.display(a, first, 100, 100, null, shows);
		Bitmap fetched = shown(first);
		assertNotNull(fetched);
		File file = new File(TuBarApp.cacheDirs[0], ImageCache.toCacheFileName(a));
		assertArrayEquals(one.getValue(), Files.readAllBytes(file.toPath()));
		assertEquals(tracked + file.length(), TuBarApp.cacheSize);

		// Memory: the same request shows the same bitmap at once.
		ImageView second = new ImageView(app);
		wall.display(a, second, 100, 100, null, shows);
		assertSame(fetched, ((BitmapDrawable) second.getDrawable()).getBitmap());

		// Network through the full-screen loader; a picture the server lacks reports an error.
		EnlargeLoader enlarge = EnlargeLoader.create(app, "EnlargeActivity", app.getScreenSize());
		ImageView big = new ImageView(app);
		enlarge.displayEnlarge(b, big, 500, null, null, shows);
		assertNotNull(shown(big));
		ImageView missing = new ImageView(app);
		enlarge.displayEnlarge(base + "/image/none", missing, 500, null, null, shows);
		for (int i = 0; i < 200 && shows.errors == 0; i++)
			Thread.sleep(25);
		assertEquals(1, shows.errors);
		assertTrue(missing.getDrawable() instanceof LoadingDrawable);

		// Disk: pictures the server lacks are found in the cache folder, and in the offline one under DeviceHelper's name.
		String gone = base + "/image/gone", offline = base + "/image/offline";
		Files.copy(file.toPath(), new File(TuBarApp.cacheDirs[0], ImageCache.toCacheFileName(gone)).toPath());
		ImageView again = new ImageView(app);
		EnlargeLoader.create(app, "EnlargeActivity", app.getScreenSize()).displayEnlarge(gone, again, 500, null, null, shows);
		assertNotNull(shown(again));
		Files.write(new File(TuBarApp.cacheDirs[1], DeviceHelper.buildImageCacheName(offline)).toPath(), two.getValue());
		ImageView kept = new ImageView(app);
		PictureLoader2.create(app, "SquareView", app.getScreenSize()).display(offline, kept, 100, 100, null, shows);
		assertNotNull(shown(kept));
		assertEquals(1, shows.errors);
	}
}
