/*
 * Checks the settings menu reached from the main screen, using Robolectric against a local stub
 * server that a small raw HTTP helper also calls directly. The helpers build shared state: login
 * and openMain set controller and main, openSettings sets settings, and loginWithAPicture must run
 * before openMain so that comments exist when the screen opens. Comments are posted as a second
 * seed user, so they show up as news and as an unread badge for the signed-in user. Each test
 * opens the main screen and closes it in closeMain, so its threads end with the test. Asserts
 * check both the screen and, where it matters, the server or files afterwards.
 */
package com.valtatix.tubar.views2;

import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.sina.model.WeiboStatus;
import com.valtatix.tubar.sdk.sina.result.TimelineResult;
import com.valtatix.tubar.util.FileUtils;
import com.valtatix.tubar.views.FeedBackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings menu's rows from the main screen, and the news list, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
	/**
	 * Static, because the static helpers call and comment build their URLs from it; it is set once
	 * in startServer.
	 */
	static String base;
	/**
	 * JUnit builds a new instance for each test, so this is null until openMain runs; closeMain
	 * uses it to tear the screen down.
	 */
	ActivityController<MainActivity> controller;
	MainActivity main;
	/**
	 * Filled in by openSettings; tests reach the fragment's badge, cache size and dialog through
	 * it.
	 */
	SettingFragment settings;

	@BeforeClass
	public static void startServer() throws Exception {
		base = "http://127.0.0.1:" + server.TubarServer.start(0);
		System.setProperty("tubar.api.base", base);
	}

	@Before
	public void freshApp() throws Exception {
		TestApp.reset();
	}

	/** Closes the main screen, so that its timers and threads end with the test. */
	@After
	public void closeMain() throws Exception {
		// Only a main screen that was actually opened is taken through its remaining lifecycle.
		if (controller != null) {
			// The calls go in lifecycle order (pause, stop, destroy), so the activity ends the way
			// a closed screen would.
			controller.pause().stop().destroy();
		}
		TestApp.quiet();
	}

	@Test
	public void newsRowsShowTheCommentTextAndOnlyVoiceRowsPlay() throws Exception {
		// The picture and its comments exist before openMain, so the main screen starts with them
		// already in place.
		String picture = loginWithAPicture("fay");
		comment(picture, "content=" + URLEncoder.encode("好美的天空", "UTF-8"));
		comment(picture, "audio_mp3=" + base + "/audio/a1&duration=7");
		openMain();
		openSettings();
		final TuBaNewsActivity news = openNews();
		// The voice comment was posted last but is row 0, so the list shows the newest comment
		// first.
		View voice = row(news, 0), text = row(news, 1);
		assertEquals("老周: 好美的天空", label(text, R.id.feed_item_title));
		assertEquals(View.GONE, text.findViewById(R.id.feed_item_layout_type2).getVisibility());
		assertEquals(View.VISIBLE, voice.findViewById(R.id.feed_item_layout_type2).getVisibility());
		assertEquals(View.VISIBLE, voice.findViewById(R.id.cell_audio_primary_button).getVisibility());
		assertEquals("播放", label(voice, R.id.cell_audio_primary_button));
		// The duration=7 sent with the comment shows as 7 followed by a double quote.
		assertEquals("7\"", label(voice, R.id.cell_audio_duration));
	}

	@Test
	public void badgeShowsTheUnreadCountUntilTheNewsOpens() throws Exception {
		String picture = loginWithAPicture("gus");
		comment(picture, "content=1");
		comment(picture, "content=2");
		openMain();
		openSettings();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The badge starts empty and fills in later, so the test waits for text before
				// checking the count.
				return settings.commentBadge.getText().length() > 0;
			}
		});
		// Two comments were posted, so the unread count is 2.
		assertEquals("2", settings.commentBadge.getText().toString());
		openNews();
		// Opening the news resets the unread count on the server as well as on screen.
		assertEquals(0, ApiClient.getInstance(main).getUserInfo("").messageCount);
		// Pausing and resuming the main screen makes the menu read the count again; the badge then
		// hides.
		controller.pause().resume();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return settings.commentBadge.getVisibility() != View.VISIBLE;
			}
		});
		assertEquals(View.INVISIBLE, settings.commentBadge.getVisibility());
	}

	@Test
	public void logOutRowSignsOutOnTheServerAndOpensTheLoginScreen() throws Exception {
		signIn("hal");
		// The token is kept before logout so that the server can be asked about it afterwards.
		String token = AppManager.getAccountManager(main).getAccessToken();
		openSettings();
		TextView row = (TextView) main.findViewById(R.id.share_status_no);
		assertEquals("退出登录", row.getText().toString());
		row.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("退出登录", label(popup.getContentView(), R.id.tubar_popup_ok_button));
		popup.getContentView().findViewById(R.id.tubar_popup_ok_button).performClick();
		assertEquals(LoginActivity.class.getName(), Screens.nextActivity().getComponent().getClassName());
		assertFalse(AppManager.getAccountManager(main).isLoggedIn());
		TestApp.quiet();
		// A 401 code for the old token shows that the server no longer accepts it; call reads the
		// error body for such codes.
		assertEquals(401, call("/user/show", "access_token=" + token).optInt("code"));
	}

	@Test
	public void updateRowDownloadsTheNewReleaseAndOffersIt() throws Exception {
		signIn("ida");
		openSettings();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return main.drawerDialog.isShowing();
			}
		});
		// The update dialog that opens with the main screen is cancelled first.
		main.drawerDialog.findViewById(R.id.cancel_btn).performClick();
		File apk = new File(FileUtils.getSoftUpdateDir() + "tuba.apk");
		// delete returns true only if the file was there, so this proves the start-up download
		// already saved it, and clears it for the row's own download.
		assertTrue(apk.delete());
		TextView row = (TextView) main.findViewById(R.id.set_logout);
		assertEquals("检查更新", row.getText().toString());
		row.performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return main.drawerDialog.isShowing();
			}
		});
		// The file is back, so the row's click downloaded it again before the dialog showed.
		assertTrue(apk.exists());
		assertEquals("24", label(main.drawerDialog.getWindow().getDecorView(), R.id.saved_text));
	}

	@Test
	public void clearCacheDeletesTheCachedFilesAndTheSizeDrops() throws Exception {
		// Three files of 1 << 20 bytes (1 MiB) each; after the scan the cache size must equal 3 <<
		// 20, which the menu shows as 3M.
		final File cache = new File(Environment.getExternalStorageDirectory(), "TubarPicture/CACHE");
		cache.mkdirs();
		for (int i = 0; i < 3; i++) {
			try (FileOutputStream out = new FileOutputStream(new File(cache, "c" + i))) {
				out.write(new byte[1 << 20]);
			}
		}
		// The cache as the app's start measures it (TuBarApp's CacheInitTask).
		TuBarApp.cacheScanRunning = true;
		TuBarApp.startCacheScan();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return TuBarApp.cacheSize == 3 << 20;
			}
		});
		signIn("jo");
		openSettings();
		assertEquals("3M", settings.cacheSizeView.getText().toString());
		// The row opens a confirm dialog; the clear action sits on the button whose id is
		// dialog_cancel_btn, so its label is checked before the click.
		main.findViewById(R.id.clear_layout).performClick();
		assertTrue(settings.confirmDialog.isShowing());
		TextView clear = (TextView) settings.confirmDialog.findViewById(R.id.dialog_cancel_btn);
		assertEquals("清除缓存", clear.getText().toString());
		clear.performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "0M".equals(settings.cacheSizeView.getText().toString());
			}
		});
		assertEquals("0M", settings.cacheSizeView.getText().toString());
		// Each of the three files written at the start must be gone, not only the shown size.
		assertFalse(new File(cache, "c0").exists() || new File(cache, "c1").exists() || new File(cache, "c2").exists());
		assertEquals("缓存已清除", toast());
	}

	@Test
	public void feedbackIsPostedAsAWeiboStatusAndEmptyTextOnlyShowsTheHint() throws Exception {
		signIn("kim");
		openSettings();
		main.findViewById(R.id.set_feedback).performClick();
		final FeedBackActivity feedback = (FeedBackActivity) start(shadowOf(main).getNextStartedActivity());
		EditText edit = (EditText) feedback.findViewById(R.id.etFeedBack);
		assertTrue(edit.getText().toString().startsWith("@图吧反馈，"));
		String footer = edit.getText().toString();
		// Status totals taken before and after show whether a submit posted anything.
		int before = SinaAccount.getInstance(feedback).queryTimeline(null, 0, 10, null, null).total;
		edit.setText("");
		feedback.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入反馈内容", toast());
		assertEquals("请输入反馈内容", edit.getHint().toString());
		TestApp.quiet();
		// An empty submit posts nothing, so the total is unchanged.
		assertEquals(before, SinaAccount.getInstance(feedback).queryTimeline(null, 0, 10, null, null).total);
		// The prefilled text is kept at the front, so the posted text must equal it plus the typed
		// words.
		edit.setText(footer + "希望能加夜间模式");
		feedback.findViewById(R.id.btn_submit).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return feedback.isFinishing();
			}
		});
		assertEquals("反馈成功，谢谢你的支持", toast());
		TimelineResult posted = SinaAccount.getInstance(feedback).queryTimeline(null, 0, 10, null, null);
		assertEquals(before + 1, posted.total);
		// Index 0 is the newest status, the one this feedback just posted.
		assertEquals(footer + "希望能加夜间模式", ((WeiboStatus) posted.statuses.get(0)).getText());
	}

	// ------------------------------------------------------------------ what the user does

	/** Signs in with Sina as name from the login screen, then opens the main screen. */
	private void signIn(String name) throws Exception {
		// The main screen opens only after sign-in has saved the account.
		login(name);
		openMain();
	}

	private static void login(String name) throws Exception {
		// Screens an earlier test's late threads started are not this sign-in's.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register_button).performClick();
		Screens.chooseAccount(name);
		// Sign-in stops at the interest screen; interests are never chosen, and the test opens
		// main itself.
		assertEquals(InterestActivity.class.getName(), Screens.nextActivity().getComponent().getClassName());
	}

	private void openMain() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	/** Signs in (the main screen not yet open) and gives the user a tuba holding a copy of a seed picture; answers its id. */
	private static String loginWithAPicture(String name) throws Exception {
		login(name);
		ApiClient api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		// The new tuba's id comes from its photo field.
		String bar = api.createBar(name + "的图吧", "").photo.id;
		String sky = ((AlbumInfo) api.getBars("天空之城", "", "", null, 1).get(0)).photo.id;
		// The first picture of the first bar found by that name gives the source id used as the
		// seed.
		String seed = ((Post) api.getBarPictures(sky, "", "", 1).items.get(0)).source.id;
		// The copy is made in the new tuba; the answer is JSON text whose data._id is the new
		// picture's id.
		return new JSONObject(api.searchPictures(seed, bar, 0, "", "")).getJSONObject("data").getString("_id");
	}

	/** The seed user 老周 (QQ 2002) comments on a picture. */
	private static void comment(String picture, String params) throws Exception {
		// Each comment logs the seed user in again, so a fresh access token is used every time.
		String token = call("/user/login", "platform=qq&uid=2002&token=t").getJSONObject("data").getJSONObject("user").getString("access_token");
		// params are appended as given, so callers encode any value that needs it.
		call("/comment/create", "access_token=" + token + "&picture_id=" + picture + "&" + params);
	}

	private void openSettings() {
		// The click on this view opens the menu; the fragment is then looked up in menu_frame_two.
		main.findViewById(R.id.wall_badge).performClick();
		settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two);
	}

	private TuBaNewsActivity openNews() throws Exception {
		main.findViewById(R.id.set_news).performClick();
		// The news screen is built from the intent the main screen started, so its extras reach
		// it.
		final TuBaNewsActivity news = (TuBaNewsActivity) start(shadowOf(main).getNextStartedActivity());
		// The list fills after the screen opens, so the helper waits for at least one row.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) news.findViewById(R.id.news_list)).getChildCount() > 0;
			}
		});
		return news;
	}

	private static Activity start(Intent intent) throws Exception {
		// asSubclass throws if the intent names a class that is not an Activity.
		return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** The text of the last toast the app showed (its toasts are a text view). */
	private static String toast() {
		// Idling first lets toasts posted from background results be shown before the latest one
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private static View row(TuBaNewsActivity news, int position) {
		ListView list = (ListView) news.findViewById(R.id.news_list);
		// getChildAt counts from the first visible row; with the list at the top, position 0 is
		// child 0.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String label(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A POST to stubs/server as another client would send it. */
	private static JSONObject call(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		// For codes of 400 and above the body comes from the error stream, so a 401 answer can
		// still be parsed.
		try (Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
			// The \A delimiter makes the whole response body a single token.
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}
}
