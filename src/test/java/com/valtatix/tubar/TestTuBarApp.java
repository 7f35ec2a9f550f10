package com.valtatix.tubar;

import android.os.Environment;

import com.valtatix.tubar.manager.account.TestApp;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app as Robolectric starts it for the runs and tests (robolectric.properties names it): before
 * TuBarApp's own start it gives the app what a phone has, a Wi-Fi network and a mounted SD card with
 * room, so that the start-up threads run as on a phone. First it makes the app's singletons again
 * with itself (TestApp.reset), so that its start-up threads do not run with the last test's
 * Application. TuBarApp's code runs unchanged.
 */
public class TestTuBarApp extends TuBarApp {
	@Override
	public void onCreate() {
		try {
			TestApp.reset(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		AppStart.wifi(this);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
		super.onCreate();
	}
}
