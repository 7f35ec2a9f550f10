/*
 * Checks the start of the app for a new user: the loading screen, given two seconds of main-looper
 * time, starts the login screen and finishes itself. The login screen, built from that same
 * intent, then shows both its login and register buttons.
 */
package com.valtatix.tubar.views2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valtatix.tubar.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

	@Test
	public void newUserGoesFromLoadingToLogin() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Moving the main looper's clock on two seconds runs the work the loading screen posted
		// with a delay up to then; no activity would be started before that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Intent next = shadowOf(loading).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		// The login screen is built from the captured intent, so it gets whatever extras the
		// loading screen put in it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertNotNull(login.findViewById(R.id.login_login_button));
		assertNotNull(login.findViewById(R.id.login_register_button));
	}
}
