/*
 * Drives the sign-in screens through Robolectric against a local stub server and checks what each
 * path leaves behind: the saved account, the next screen started and whether the current screen
 * finishes. The class starts the server once and points the app at it through a system property.
 * Before each test the app is reset, and after each its threads are quieted. The Sina test walks
 * login, then interests, then main; the QQ test starts from the login dialog and ends by skipping
 * interests. The last test cancels the sign-in prompt.
 */
package com.valtatix.tubar.views2;

import static com.valtatix.tubar.views2.Screens.chooseAccount;
import static com.valtatix.tubar.views2.Screens.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.views.LoginDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps 2 and 3: signing in with Sina and QQ, then picking interests, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// The port that start returns goes into the base URL. The property is set once, before any
		// activity is built, so all three tests share one server and its data.
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@Before
	public void freshApp() throws Exception {
		// Each test gets its own reset app state, so an account saved by one test is not logged in
		// for the next.
		TestApp.reset();
	}

	@After
	public void endAppThreads() throws Exception {
		// The main screen's update download ends in this test, not in the next one's start-up.
		TestApp.quiet();
	}

	@Test
	public void sinaLoginSavesTheAccountThenInterestsReachTheServerAndMainOpens() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Sign-in is started by the register button; the account is then picked through the
		// Screens helper.
		login.findViewById(R.id.login_register_button).performClick();
		chooseAccount("alice");
		Intent next = nextActivity();
		assertEquals(InterestActivity.class.getName(), next.getComponent().getClassName());
		UserProfile user = AppManager.getAccountManager(login).getCurrentUser();
		assertEquals(Platform.SINA_WEIBO, user.platform);
		// A Sina user's expected display name is 图友 followed by the absolute hash of the account
		// name; the QQ test expects the raw id instead.
		assertEquals("图友" + Math.abs("alice".hashCode()), user.name);
		assertTrue(login.isFinishing());

		InterestActivity interests = Robolectric.buildActivity(InterestActivity.class, next).setup().get();
		View done = interests.findViewById(R.id.interest_done_button);
		// The done button stays hidden until at least one interest is picked.
		assertNotEquals(View.VISIBLE, done.getVisibility());
		ListView list = (ListView) interests.findViewById(R.id.interest_gridview);
		// Positions 0 and 2 are picked; after them the done button must be visible.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		assertEquals(View.VISIBLE, done.getVisibility());
		done.performClick();
		// Done leads to the main screen, and the interest screen finishes.
		assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertTrue(interests.isFinishing());
	}

	@Test
	public void qqLoginFromTheLoginDialogSavesTheAccountAndOpensInterests() throws Exception {
		final LoginDialog dialog = Robolectric.buildActivity(LoginDialog.class).setup().get();
		dialog.findViewById(R.id.login_dialog_ss).performClick();
		chooseAccount("bob");
		Intent next = nextActivity();
		assertEquals(InterestActivity.class.getName(), next.getComponent().getClassName());
		// The dialog's finish is polled for, rather than asserted at once as the login screen's is
		// in the first test.
		Screens.until(new Callable<Boolean>() {
			public Boolean call() {
				return dialog.isFinishing();
			}
		});
		// Reaching this line means the wait ended, so the assert restates the condition polled
		// for.
		assertTrue(dialog.isFinishing());
		// A new user whose interests were not shown yet gets the interest screen once, not twice.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(Platform.QQ_WEIBO, AppManager.getAccountManager(dialog).getCurrentUser().platform);
		// A friend's home finds the account by its QQ id (AccountManager.lookupUser).
		HashMap found = ApiClient.getInstance(dialog).getUsersStatus(Platform.QQ_WEIBO, new ArrayList(Arrays.asList("bob")));
		// Unlike the Sina name, the QQ name is 图友 plus the id itself.
		assertEquals("图友bob", ((UserProfile) found.get("bob")).name);
		// With nothing chosen, the skip button saves no interests and leaves the screen.
		final InterestActivity interests = Robolectric.buildActivity(InterestActivity.class, next).setup().get();
		View skip = interests.findViewById(R.id.interest_skip_button);
		assertEquals(View.VISIBLE, skip.getVisibility());
		skip.performClick();
		// The skip click finishes the screen through a later step, so the test waits for it.
		Screens.until(new Callable<Boolean>() {
			public Boolean call() {
				return interests.isFinishing();
			}
		});
		assertTrue(interests.isFinishing());
	}

	@Test
	public void cancelledSignInStaysOnTheLoginScreenLoggedOut() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register_button).performClick();
		// Idling the main looper lets the sign-in prompt posted by the click appear as the latest
		// alert dialog.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the cancel's follow-up work before the three checks of state.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppManager.getAccountManager(login).isLoggedIn());
		// No started activity and an unfinished screen show that the cancel led nowhere.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}
}
