/*
 * Checks two things: the application's start fetches the ad configuration and the server's ad into
 * the cache, and the picture viewer then inserts an ad page. The server starts before Robolectric
 * builds the application, freshApp resets TestApp before each test, and endAppThreads waits out
 * background work. idle() alternates real sleeps, which let background threads progress, with
 * advancing the main looper. ad() finds the viewer's ad fragment if one is attached.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views2.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads: the app's start fills the ad cache over Wi-Fi; the viewer shows an ad page between pictures. */
@RunWith(RobolectricTestRunner.class)
public class ViewerAdsTest {

	/** Before Robolectric creates the app, so its start reaches the server. */
	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@Before
	public void freshApp() throws Exception {
		TestApp.reset();
	}

	@After
	public void endAppThreads() throws Exception {
		// The main screen's update download ends in this test, not in the next one's start-up.
		TestApp.quiet();
	}

	@Test
	public void startCachesTheAdsAndTheViewerShowsOneBetweenPictures() throws Exception {
		TuBarApp app = (TuBarApp) RuntimeEnvironment.getApplication();
		// The app's start, once more now that the singletons an earlier test class left are gone.
		app.onCreate();
		// The start reads the server's config (ads on, two at most, the first after two pictures)
		// and stores the server's ad with its image.
		ArrayList ads = CacheManager.getInstance(app).getEnlargeAds(true);
		// Polls up to 20 rounds of idle(), each five 100 ms sleeps with the looper advanced after
		// each, until the ad list is filled.
		for (int i = 0; i < 20 && ads.isEmpty(); i++) {
			idle();
			ads = CacheManager.getInstance(app).getEnlargeAds(true);
		}
		TestApp.quiet();
		assertEquals("1", AppManager.getSettingsStore(app).getAdSwitch());
		assertEquals(1, ads.size());
		AdItem ad = (AdItem) ads.get(0);
		// The cached ad's image address matches the server's first daily poster.
		assertEquals(((AdItem) ApiClient.getInstance(app).getDailyPosters("").get(0)).imageUrl, ad.imageUrl);

		AlbumInfo sky = (AlbumInfo) ApiClient.getInstance(app).getBars("天空之城", "", "", null, 1).get(0);
		ArrayList pictures = ApiClient.getInstance(app).getBarPictures(sky.photo.id, "", "", 20).items;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The list is set on the application before the viewer is launched at position 0.
		app.setPictureList(pictures);
		EnlargeActivity.launch(main, 0, null, null, false);
		// launch only starts an intent from main, and the viewer is built from that intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		final EnlargeActivity viewer = Robolectric.buildActivity(EnlargeActivity.class, intent).setup().get();
		idle();
		// No ad on the first picture: the config (interval 2) places the first on the second.
		assertNull(ad(viewer));
		viewer.pager.setCurrentItem(1);
		idle();
		ADFragment page = ad(viewer);
		assertNotNull(page);
		// The ad page's image view holds a decoded bitmap, not a placeholder.
		assertTrue(((ImageView) page.getView().findViewById(R.id.show_image)).getDrawable() instanceof BitmapDrawable);
	}

	static ADFragment ad(EnlargeActivity viewer) {
		for (Object f : viewer.getSupportFragmentManager().getFragments()) {
			if (f instanceof ADFragment) {
				// The first ADFragment attached; null when the current pages hold none.
				return (ADFragment) f;
			}
		}
		return null;
	}

	static void idle() throws Exception {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(100);
			// The looper's clock moves 100 ms per round, so delayed posts within half a second
			// run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
