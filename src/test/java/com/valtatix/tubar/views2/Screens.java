/*
 * Drives the app's screens the way a finger would under Robolectric, and waits for the app's
 * background work to finish. until is the shared waiting loop that chooseAccount, nextActivity and
 * the tests all use: in each round real threads get 100 ms and the main looper's clock moves on by
 * the same amount. signUp chains a register click, chooseAccount and nextActivity in that order,
 * because the account dialog appears only after the click and the next screen only after the
 * dialog is answered.
 */
package com.valtatix.tubar.views2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.valtatix.tubar.R;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the user does on the screens, and waiting for the app's own threads. */
public final class Screens {

	/** Answers the sign-in stand-in's dialog (Sina or QQ) with an account name. */
	public static void chooseAccount(String name) throws Exception {
		// The dialog may not exist yet when the login click returns, so wait until the shadow
		// reports one before reading it.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		// The dialog's only view is the EditText filled in above, so the positive button submits
		// that name.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** A new user signs up with Sina from the login screen, up to the next screen (interests); returns the login screen. */
	public static LoginActivity signUp(String name) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register_button).performClick();
		chooseAccount(name);
		// The intent is taken off the started-activities queue and thrown away; the caller gets
		// the login screen, not the next one.
		nextActivity();
		return login;
	}

	/** Lets the app's threads and main looper run until done answers true (10 s at most). */
	public static void until(Callable<Boolean> done) throws Exception {
		// A limit of 100 rounds of 100 ms gives the 10 s cap. done is checked before each round,
		// so a condition that is already true costs no sleep. When time runs out the method
		// returns without complaint, so callers assert afterwards.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(100);
			// The real sleep lets worker threads progress; idleFor then runs main-looper tasks
			// that fall due within the next 100 ms of simulated time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The next activity the app starts. */
	public static Intent nextActivity() throws Exception {
		// A one-slot array lets the anonymous Callable pass the intent it takes out;
		// getNextStartedActivity removes what it returns, so every call yields a later intent.
		final Intent[] next = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertNotNull("no activity started", next[0]);
		return next[0];
	}

	/** A finger drag on view by dy pixels (down is positive), in small steps. */
	public static void drag(View view, int dy) {
		drag(view, 0, dy);
	}

	/** A finger drag on view by dx (right is positive) and dy pixels, in small steps. */
	public static void drag(View view, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		// Starts at the view's centre. Example: a 200x400 view with dy -100 goes down at
		// (100,200), moves through y 190, 180 … 100 and lifts at (100,100).
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Each step is computed from the full offset (dy*i/10) rather than added up, so
			// integer division never builds up an error and the tenth move lands exactly on the
			// target.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** Whether a thread other than this one runs the app's code. */
	public static boolean appCodeRuns() {
		// The caller's own frames are skipped, so only other threads that still run app code
		// count.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.valtatix.tubar.")) {
					return true;
				}
			}
		}
		return false;
	}
}
