/*
 * Drives the app's first-run path under Robolectric in a single JUnit method. startServer sets the
 * API base property before the application exists. run builds LoadingActivity, then follows each
 * activity the app starts, clicking what a new user would. settle gives background threads real
 * time and advances the paused main looper. next waits for the next started activity and builds
 * it. shoot writes a numbered PNG of a window. Every wait is bounded, and a start that never comes
 * ends the run with an exception.
 */
package com.valtatix.tubar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.valtatix.tubar.views2.LoadingActivity;
import com.valtatix.tubar.views2.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command: runs the app with Robolectric as its host. It launches the launcher
 * activity and lets the app's own start chain run to the login screen; then, as a new user, it
 * signs in with Sina (choosing the stand-in's account), picks interests, reaches the main screen
 * (the wall), opens the square, the menu and the settings menu and presses back. It prints each screen and
 * saves a PNG of each under target/screens/. It starts stubs/server's TubarServer on a free port
 * and points the app at it. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/** Runs before Robolectric creates TuBarApp, so the app's start already reaches the server. */
	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 asks for any free port, and the port returned goes into the base URL, so runs do
		// not need a fixed one.
		int port = server.TubarServer.start(0);
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + port);
	}

	/** Robolectric's default network has no type name, which a phone's always has: a Wi-Fi one. */
	static void wifi(Context app) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void run() throws Exception {
		// setup runs create, start, postCreate, resume and visible, so the activity's start chain
		// is already running before the first screenshot.
		Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shoot(activity.getWindow(), "LoadingActivity");
		activity = next();
		shoot(activity.getWindow(), "LoginActivity");
		// One tick of settling lets the dialog opened by the click appear before
		// getLatestAlertDialog reads it.
		activity.findViewById(R.id.login_register_button).performClick();
		settle(1);
		// The dialog's custom view is cast to EditText and given an account name before the dialog
		// is confirmed.
		AlertDialog account = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(account).getView()).setText("小鹿");
		shoot(account.getWindow(), "LoginActivity-sina");
		// The positive button submits; the app then starts its next activity, which next picks up.
		account.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		activity = next();
		ListView interests = (ListView) activity.findViewById(R.id.interest_gridview);
		// Clicks positions 0 and 2, the first and third entries; the view argument is null and
		// each id equals its position.
		interests.performItemClick(null, 0, 0);
		interests.performItemClick(null, 2, 2);
		shoot(activity.getWindow(), "InterestActivity");
		activity.findViewById(R.id.interest_done_button).performClick();
		// The cast fails if the interest screen leads anywhere other than MainActivity.
		MainActivity main = (MainActivity) next();
		shoot(main.getWindow(), "MainActivity-wall");
		main.findViewById(R.id.explore_further_button).performClick();
		// Ten ticks, about a second of each clock, let the square's content load before the shot.
		settle(10);
		shoot(main.getWindow(), "MainActivity-square");
		main.getSlidingMenu().showMenu(false);
		settle(10);
		shoot(main.getWindow(), "MainActivity-menu");
		main.getSlidingMenu().showSecondaryMenu(false);
		settle(1);
		shoot(main.getWindow(), "MainActivity-settings");
		main.getSlidingMenu().showContent(false);
		main.onBackPressed();
		settle(1);
		// getLatestDialog returns the most recent dialog shown; if back showed none, it is null
		// and the run ends with an exception.
		shoot(ShadowDialog.getLatestDialog().getWindow(), "MainActivity-exit");
	}

	/** Lets the app run until it starts its next activity, then starts that one. */
	private Activity next() throws Exception {
		// At most 100 polls of one tick each, about 10 seconds of sleep in total, before giving
		// up.
		for (int tick = 0; tick < 100; tick++) {
			settle(1);
			// getNextStartedActivity removes the intent it returns, so each start is built only
			// once.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				// The class comes from the intent's component name; asSubclass throws at once if
				// it is not an Activity.
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				// Built with the app's own intent, so extras set by the caller reach the new
				// activity.
				Activity activity = Robolectric.buildActivity(type, next).setup().get();
				// Five ticks let the new activity's first loads settle before the caller takes its
				// picture.
				settle(5);
				return activity;
			}
		}
		throw new IllegalStateException("no next activity");
	}

	/** Lets the app's threads and main looper run for ticks tenths of a second. */
	private static void settle(int ticks) throws Exception {
		// Each tick sleeps 100 ms of real time for threads such as server calls, then advances the
		// main looper's clock 100 ms and runs the tasks that come due, so settle(10) is about a
		// second of each.
		for (int i = 0; i < ticks; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private int step;

	private void shoot(Window window, String name) throws Exception {
		View root = window.getDecorView();
		// A decor view that has not been laid out yet, such as a fresh dialog's, reports width 0;
		// it is then measured and laid out at 480 by 800 so draw has a size.
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The result of mkdirs is not checked: an existing directory is fine, and a real failure
		// shows up when the stream opens.
		dir.mkdirs();
		// step is incremented first, so the first file is 01-LoadingActivity.png and the fourth
		// 04-InterestActivity.png; %02d pads to two digits.
		File file = new File(dir, String.format("%02d-%s.png", ++step, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + step + ": " + name + " -> " + file);
	}
}
