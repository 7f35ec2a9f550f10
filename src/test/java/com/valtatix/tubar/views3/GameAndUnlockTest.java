/*
 * Plays a round of the burn-picture game from the settings menu through to sharing, and checks the
 * daily picture shown on unlock, against a local server started once per class. The helper open
 * builds the activity an intent names, and started waits for an activity of a given class among
 * all those started. idle moves the main looper's clock in 100 ms steps with short real sleeps, so
 * app threads can post their results, and touch sends one touch event. Every test starts from
 * TestApp.reset() and ends with TestApp.quiet().
 */
package com.valtatix.tubar.views3;

import static com.valtatix.tubar.views2.Screens.signUp;
import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.GameInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.sina.model.WeiboStatus;
import com.valtatix.tubar.views2.MainActivity;
import com.valtatix.tubar.views2.SearchEnlargeActivity;
import com.valtatix.tubar.views2.UserPresentActivity;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The burn-picture game from the settings menu, and the daily picture on unlock, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class GameAndUnlockTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server choose a free port, and the returned port becomes the API base
		// for the class.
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
	public void gameRoundIsScoredAndShared() throws Exception {
		signUp("gina");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The settings entry sits in the sliding menu's secondary menu, which is shown without
		// animation before its item is clicked.
		main.getSlidingMenu().showSecondaryMenu(false);
		main.findViewById(R.id.set_game_list).performClick();
		final GameListActivity list = (GameListActivity) open(started(GameListActivity.class));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return list.gameList != null;
			}
		});
		// Idling lays the list out so its children exist; child 2 is checked for the game's name,
		// and its attempt button starts the guide.
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) list.findViewById(2131099756);
		assertEquals("眼疾手快", ((TextView) rows.getChildAt(2).findViewById(R.id.tvGameName)).getText().toString());
		rows.getChildAt(2).findViewById(R.id.btnAttempt).performClick();
		Intent toGuide = started(BurnPicGuidActivity.class);
		final BurnPicGuidActivity guide;
		// The server answers once the guide is on screen, as a phone's network would.
		synchronized (ReflectionHelpers.getStaticField(server.TubarServer.class, "last")) {
			guide = (BurnPicGuidActivity) open(toGuide);
		}
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		pager.getChildAt(0).findViewById(R.id.next_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The next button moves the pager, and idling lets the second page attach; its fragment is
		// index 1 in the fragment manager.
		final BurnGuideFragment1 rules = (BurnGuideFragment1) guide.getSupportFragmentManager().getFragments().get(1);
		assertEquals("按住图片，认出它就松手\n越快得分越高", ((TextView) rules.getView().findViewById(R.id.content)).getText().toString());
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The confirm button is clicked only once ready is set.
				return rules.ready;
			}
		});
		rules.confirmButton.performClick();
		// The screen's hint pulses without end, as on a phone; Robolectric draws its frames as the
		// clock moves instead of all at once.
		ShadowChoreographer.setPaused(true);
		final BurnPicActivity game = (BurnPicActivity) open(started(BurnPicActivity.class));
		// The total of 5 matches the five pictures the loop below plays.
		assertEquals("5", ((TextView) game.findViewById(R.id.total_text)).getText().toString());
		// Five pictures, each held a moment and let go.
		for (int i = 1; i <= 5; i++) {
			final String shown = String.valueOf(i);
			until(new Callable<Boolean>() {
				public Boolean call() {
					// Each step waits until the game is not paused and its counter shows the
					// picture's number, so a touch never lands between pictures.
					return !game.paused && shown.contentEquals(((TextView) game.findViewById(R.id.curr_text)).getText());
				}
			});
			touch(game.pictureView, MotionEvent.ACTION_DOWN);
			// Each picture is held for 1200 ms of looper time, twelve steps of idle, before it is
			// let go.
			idle(1200);
			touch(game.pictureView, MotionEvent.ACTION_UP);
		}
		until(new Callable<Boolean>() {
			public Boolean call() {
				return game.shareContent.length() > 0;
			}
		});
		// The server keeps the round's result; the screen offers the result's picture to share.
		assertEquals(1, ((GameInfo) ApiClient.getInstance(game).getGames().get(0)).friendCount);
		// shareContent is the assert's message, so a failure shows the actual address.
		assertTrue(game.shareContent, game.shareContent.startsWith(System.getProperty("tubar.api.base") + "/image/"));
		// Sina (the sign-in's platform) starts chosen; with none chosen the screen asks for one.
		game.sinaText.performClick();
		game.findViewById(R.id.start_btn).performClick();
		// The toast waits for the frame that lays out the toggle's new mark; the clock brings it.
		idle(100);
		assertEquals("至少要选择一个分享平台哦！", toast());
		// The toasts are reset so that shownToastCount counts only the share's toast; the second
		// click chooses Sina again.
		ShadowToast.reset();
		game.sinaText.performClick();
		game.findViewById(R.id.start_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > 0;
			}
		});
		assertEquals("新浪微博分享成功", toast());
		// The newest status of the Sina timeline is the one just shared, and its image must be the
		// round's picture.
		WeiboStatus sent = (WeiboStatus) SinaAccount.getInstance(game).queryTimeline("", 0, 10, null, null).statuses.get(0);
		assertEquals(game.shareContent, sent.getImageUrl());
		// Its text is the server's sentence on the round.
		assertTrue(sent.getText(), sent.getText().matches("我在《眼疾手快》里平均 .+ 秒认出一张图，超过了 100% 的玩家"));
		// The hint ring's pulse may have started after the last touch; it would draw on into the next test.
		game.stopPulse();
		// Back in the game list, the row tells the share of players beaten.
		GameListActivity again = Robolectric.buildActivity(GameListActivity.class).setup().get();
		final ListView rows2 = (ListView) again.findViewById(2131099756);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The test waits until more than three children are laid out, then reads child 1's
				// status text.
				return rows2.getChildCount() > 3;
			}
		});
		assertEquals("击败了全国100% 的人", ((TextView) rows2.getChildAt(1).findViewById(R.id.tvGameStatus)).getText().toString());
	}

	@Test
	public void unlockShowsTodaysPicture() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// Robolectric's clock (which android.text.format.Time reads) starts at midnight in 1970; the
		// daily picture shows by day only: today at noon.
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		// Only the hour is changed, so the clock keeps today's date and lands at noon.
		SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());
		// The first unlock fetches the daily pictures; today's is stored with its image.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return CacheManager.getInstance(app).getTodayDayPic() != null;
			}
		});
		Post today = null;
		// Picks the daily post whose title equals the cache's date for today, and the last one
		// wins if several match. With no match, today stays null and the assert below throws.
		for (Object daily : ApiClient.getInstance(app).getDailyPictures(5).items) {
			if (((Post) daily).title.equals(CacheManager.getInstance(app).getTodayDate())) {
				today = (Post) daily;
			}
		}
		assertEquals(today.source.id, CacheManager.getInstance(app).getTodayDayPic().source.id);
		assertTrue(new File(CacheManager.getInstance(app).getDayPicPath(today)).exists());

		// The next unlock shows it; a tap on the bar under the buttons keeps the page open.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		UserPresentActivity shown = (UserPresentActivity) open(started(UserPresentActivity.class));
		assertFalse(shown.isFinishing());
		assertTrue(shown.findViewById(R.id.user_present_background).getBackground() instanceof BitmapDrawable);
		// The click on the cancel bar must leave the page open. The click on the day photo then
		// starts the enlarge screen with today's picture first in the app's list, and finishes the
		// page.
		shown.findViewById(R.id.cancel_layout).performClick();
		assertFalse(shown.isFinishing());
		shown.findViewById(R.id.day_photo_view).performClick();
		assertEquals(SearchEnlargeActivity.class.getName(), started(SearchEnlargeActivity.class).getComponent().getClassName());
		assertEquals(today.source.id, ((Post) TuBarApp.getInstance().takePictureList().get(0)).source.id);
		assertTrue(shown.isFinishing());

		// Shown once a day: a further unlock today opens nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Idling lets the third unlock's broadcast be handled; a null next activity shows it
		// opened nothing.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	static Activity open(Intent intent) throws Exception {
		// Loads the class the intent names and builds it through its full setup with that intent.
		// A class that is not an Activity makes asSubclass throw ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity of that class that the app starts next (others it starts are passed over). */
	static Intent started(final Class<?> type) throws Exception {
		// A one-slot array lets the anonymous Callable hand back the intent it found. Each poll
		// empties the whole queue, and if several matching intents were started, the last one
		// wins.
		final Intent[] next = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
					if (i.getComponent().getClassName().equals(type.getName())) {
						next[0] = i;
					}
				}
				return next[0] != null;
			}
		});
		// The assert after until gives a readable failure naming the class.
		assertNotNull("not started: " + type, next[0]);
		return next[0];
	}

	/** The text of the app's last toast (a view of its own). */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	static void idle(int ms) throws Exception {
		// Runs ms / 100 rounds, rounded up: idle(1200) gives 12 rounds and idle(50) gives one.
		// Each round sleeps 20 ms of real time, then moves the main looper on 100 ms.
		for (int t = 0; t < ms; t += 100) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static void touch(View view, int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are equal, at point (10, 10). Separate calls for the down and
		// the up let the caller pass time between them.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
	}
}
