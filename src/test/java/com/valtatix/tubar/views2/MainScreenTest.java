/*
 * Drives the main screen under Robolectric, against a local test server: the start-up update
 * offer, the side menus, the album, ranking and square pages, the wall and the exit dialog. Tests
 * either open MainActivity directly or first sign a user up through Screens and prepare data
 * through ApiClient, then wait with Screens.until for the asynchronous loads. content reads the
 * fragment currently in the content container. The server's base URL is kept in a static field so
 * that the test without a server can restore it in its finally block.
 */
package com.valtatix.tubar.views2;

import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.ListPage;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.FileUtils;
import com.valtatix.tubar.views.ExitConfirmDialog;
import com.valtatix.tubar.views.LoginDialog;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Steps 4 to 6: the main screen's menus, the square, the wall and the exit dialog, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * The server's base URL; ranking titles are checked against it, and the test without a server
	 * restores it.
	 */
	static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 picks a free port, and the same base is set as the API property for every test.
		base = "http://127.0.0.1:" + server.TubarServer.start(0);
		System.setProperty("tubar.api.base", base);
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
	public void menusListNewTubasSwitchPagesAndOfferLogin() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The start's update check saves the server's newer release and offers it.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return main.drawerDialog.isShowing();
			}
		});
		assertTrue(FileUtils.isUpdateApkPresent());
		// The update dialog's saved_text view shows the value the server sent for its newer
		// release.
		assertEquals("24", ((TextView) main.drawerDialog.findViewById(R.id.saved_text)).getText().toString());
		main.drawerDialog.findViewById(R.id.cancel_btn).performClick();
		final MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The list has one row before the data, so a count above one means data; row 1
				// shows dataList's first item.
				return menu.listView.getCount() > 1;
			}
		});
		String name = ((AlbumInfo) menu.dataList.get(0)).albumId;
		// The first entry's albumId must be a non-empty name, not a URL.
		assertTrue(name.length() > 0 && !name.startsWith("http"));
		assertEquals(name, ((TextView) menu.listView.getChildAt(1).findViewById(R.id.tvName)).getText());

		// The square icon opens the sliding menu with the first menu frame visible.
		main.findViewById(R.id.icon_square_normal).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_frame).getVisibility());
		main.findViewById(R.id.rlMoreAlbum).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final AlbumView album = (AlbumView) content(main);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return album.items != null && album.items.size() > 0;
			}
		});
		// Leaving the ranking page before its data arrives, then opening it again: the top lists as
		// rows and as the cover flow.
		main.findViewById(R.id.rlRanking).performClick();
		main.findViewById(R.id.rlSquare).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content(main) instanceof SquareView);
		TestApp.quiet();
		shadowOf(Looper.getMainLooper()).idle();
		// Opened again after the abandoned load, the ranking page must fill both its rows and its
		// cover flow.
		main.findViewById(R.id.rlRanking).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final RankingView ranking = (RankingView) content(main);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ranking.coverItems != null;
			}
		});
		// Three ranking rows, both in the adapter and as laid-out children, with item 1 checked
		// field by field.
		assertEquals(3, ranking.listAdapter.getCount());
		assertEquals("new", ranking.items.get(1).text);
		assertEquals("最新图吧", ranking.items.get(1).link);
		assertTrue(ranking.items.get(1).title.startsWith(base + "/image/"));
		assertTrue(ranking.coverFlow.getChildCount() > 0);
		assertEquals(3, ranking.rankingList.getChildCount());
		main.findViewById(R.id.rlSquare).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content(main) instanceof SquareView);

		// The account button swaps the frames: the second menu becomes visible and the first is
		// hidden.
		main.findViewById(R.id.account_layout).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_frame_two).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_frame).getVisibility());
		// Login from the account menu starts LoginDialog.
		main.findViewById(R.id.login_layout).performClick();
		assertEquals(LoginDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void squareShowsBannersAndTubaRowsAndBothEndsLoadMore() throws Exception {
		// Ten more tubas that a search word finds, made by a user who logged out before the square opened.
		LoginActivity login = Screens.signUp("dora");
		ApiClient api = ApiClient.getInstance(login);
		for (int i = 1; i <= 10; i++) {
			// Creates tubas numbered 1 to 10 under one search word.
			api.createBar("旅行" + i, "");
		}
		// Clearing the account and setting the new-login flag to false leave the square to open
		// logged out.
		AppManager.getAccountManager(login).clear();
		AppManager.getSettingsStore(login).setNewLogin(false);
		api.getBars("旅行", "", "", null, 1);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final SquareView square = (SquareView) content(main);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return square.bannerList != null && square.items.size() > 0;
			}
		});
		// One banner for each ad the server returns.
		assertEquals(api.getAds("").size(), square.bannerList.size());
		assertEquals(10, square.items.size());
		final ListPage row = (ListPage) square.items.get(0);
		assertEquals("旅行", row.user.value);
		// Ten rows, and the first holds nine pictures of its tuba.
		assertEquals(9, row.items.size());

		// The first row's end asks for the row's next page.
		ListView list = (ListView) main.findViewById(R.id.square_listview);
		HorizontalListView strip = (HorizontalListView) list.getChildAt(1).findViewById(R.id.viewHorList);
		// Scrolling far past the end and then back by one pixel leaves the strip at its end, which
		// asks for the row's next page; the row grows from 9 to 11.
		strip.scrollTo(10000, 0);
		strip.scrollTo(strip.getScrollX() - 1, 0);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return row.items.size() > 9;
			}
		});
		assertEquals(11, row.items.size());

		// A pull up at the list's end asks for the next page of rows; the server has no more.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		Screens.drag(main.findViewById(R.id.square_pull_refresh), -400);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > 0;
			}
		});
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(10, square.items.size());
	}

	@Test
	public void wallShowsTheFollowedTubasAndPullDownReloads() throws Exception {
		LoginActivity login = Screens.signUp("erin");
		ApiClient api = ApiClient.getInstance(login);
		String sky = ((AlbumInfo) api.getBars("天空之城", "", "", null, 1).get(0)).photo.id;
		api.subscribeBar(sky);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final WallView wall = (WallView) content(main);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return wall.adapter.getCount() > 0;
			}
		});
		// Only the followed tuba is on the wall at first.
		assertEquals(1, wall.adapter.getCount());
		assertEquals("天空之城", ((AlbumInfo) wall.adapter.getItem(0)).albumId);

		// Nineteen tubas of her own, each with a picture, and one more followed: a Wi-Fi page holds 20.
		api.subscribeBar(((AlbumInfo) api.getBars("猫的日常", "", "", null, 1).get(0)).photo.id);
		String picture = ((Post) api.getBarPictures(sky, "", "", 1).items.get(0)).source.id;
		for (int i = 1; i <= 19; i++) {
			api.searchPictures(picture, api.createBar("墙" + i, "").photo.id, 0, "", "");
		}
		// A 400-pixel pull down reloads the wall, which fills a full page of 20.
		Screens.drag(main.findViewById(R.id.wall_refresh), 400);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return wall.adapter.getCount() > 1;
			}
		});
		assertEquals(20, wall.adapter.getCount());

		// A pull up at the end asks for the tubas updated before the last row's time: the oldest one.
		wall.listView.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		Screens.drag(main.findViewById(R.id.wall_refresh), -400);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return wall.adapter.getCount() > 20;
			}
		});
		assertEquals(21, wall.adapter.getCount());
		assertEquals("天空之城", ((AlbumInfo) wall.adapter.getItem(20)).albumId);
		shadowOf(Looper.getMainLooper()).idle();
		View last = wall.listView.getChildAt(wall.listView.getChildCount() - 1);
		// The last row's time label is checked against the tuba's age as kept by the server.
		assertEquals("29天前", ((TextView) last.findViewById(R.id.textView3)).getText().toString());
	}

	@Test
	public void backOpensTheExitDialogWhichCancelsOrQuits() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back opens an ExitConfirmDialog; cancel closes it and leaves the activity and the
		// process running.
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitConfirmDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_exit_confirm_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// A second back shows the same dialog instance again.
		main.onBackPressed();
		assertTrue(dialog.isShowing());
		// Quit closes the dialog, marks the app as not loaded and kills the process, as
		// ShadowProcess records it.
		dialog.findViewById(R.id.dialog_exit_confirm_quit).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(TuBarApp.getInstance().isLoaded());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void withoutAServerAnswerTheSquareShowsItsErrorToast() throws Exception {
		// Binding port 0 reserves a free port, which is then closed, so the base below points
		// where nothing listens.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("tubar.api.base", "http://127.0.0.1:" + closed.getLocalPort());
		}
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			SquareView square = (SquareView) content(main);
			until(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.shownToastCount() > 0;
				}
			});
			assertNotNull(ShadowToast.getLatestToast());
			// With no answer, the square shows a toast, keeps no rows and leaves bannerList null.
			assertEquals(0, square.items.size());
			assertNull(square.bannerList);
		} finally {
			// Restores the shared server base so the class's later tests reach the server.
			System.setProperty("tubar.api.base", base);
		}
	}

	static Object content(MainActivity main) {
		// The page shown in the main screen's content container is the fragment found there.
		return main.getSupportFragmentManager().findFragmentById(R.id.f_container);
	}
}
