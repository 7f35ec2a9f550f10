/*
 * Exercises the menu's tuba list, a friend's tuba and one's own tuba, a user's home page, making a
 * tuba and the guide screens, all against a local server. The server is started once per class,
 * and its port goes into the tubar.api.base property. Every test starts from TestApp.reset() and
 * ends with TestApp.quiet(). A test signs up or logs in, builds activities with Robolectric and
 * clicks their views. It follows each started intent with nextActivity and waits on background
 * loads with until. The static helpers are shared with other tests: bar asks the server for a
 * tuba's current record, so screen values can be checked against it.
 */
package com.valtatix.tubar.views2;

import static com.valtatix.tubar.views2.Screens.nextActivity;
import static com.valtatix.tubar.views2.Screens.signUp;
import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.CheckableFrameLayout;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.task.SinaLoginTask;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.RankItem;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;
import com.valtatix.tubar.views.EnlargeActivity;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The menu's tubas, a friend's and my own tuba, a user's home page, creating a tuba, the guides. */
@RunWith(RobolectricTestRunner.class)
public class TubasAndUsersTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 leaves the choice of a free port to the server; the port it returns forms the
		// base address kept in tubar.api.base for the whole class.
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
	public void menuListsEachTubaOnceAndARowOpensItsPicturesWithTheGuideOnce() throws Exception {
		signUp("gina");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		// The menu fills dataList from a background load, so the test polls with until instead of
		// reading it at once, when it could still be empty.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return menu.dataList.size() > 0;
			}
		});
		// The album ids go into a set and the sizes are compared to prove no tuba is listed twice:
		// five rows with one repeat would give a set of four.
		HashSet names = new HashSet();
		for (Object tuba : menu.dataList) {
			names.add(((AlbumInfo) tuba).albumId);
		}
		assertEquals(menu.dataList.size(), names.size());
		assertTrue(names.size() >= 4);
		AlbumInfo first = (AlbumInfo) menu.dataList.get(0);
		AlbumInfo onServer = bar(main, first.albumId);
		// The three fields are joined into one string on each side, so a mismatch shows all of
		// them at once.
		assertEquals(onServer.extra + " " + onServer.count + " " + onServer.albumName, first.extra + " " + first.count + " " + first.albumName);

		// Idling lets the main screen start its wall guide. Taking that intent off the queue
		// before the row click means the next nextActivity call returns the tuba screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WallGuidActivity.class.getName(), nextActivity().getComponent().getClassName());
		// Position 0 of the list is its header, so position 1 opens dataList index 0; the title
		// check below confirms this, and the other tests click row + 1 for the same reason.
		menu.listView.performItemClick(menu.listView.getChildAt(1), 1, 1);
		Intent open = nextActivity();
		final FriendTubaActivity tuba = Robolectric.buildActivity(FriendTubaActivity.class, open).setup().get();
		final ListView grid = (ListView) tuba.findViewById(R.id.list_tagbar);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(grid) > 0;
			}
		});
		// Pictures sit three to a row, so the row count is extra divided by three, rounded up:
		// with extra = 7, (7 + 2) / 3 = 3 rows.
		assertEquals((first.extra + 2) / 3, rows(grid));
		assertEquals(first.albumId, ((TextView) tuba.findViewById(R.id.tuba_manage_title)).getText().toString());
		// A friend's first tuba brings the onlooker guide; a touch closes it.
		Intent guide = nextActivity();
		assertEquals(OnLookGuidActivity.class.getName(), guide.getComponent().getClassName());
		Activity onlook = Robolectric.buildActivity(OnLookGuidActivity.class, guide).setup().get();
		// The guide's root view is the first child of the content frame; the touch goes to that
		// view.
		touchCloses(onlook, ((ViewGroup) onlook.findViewById(android.R.id.content)).getChildAt(0));

		// A picture of the grid opens in the viewer.
		shadowOf(Looper.getMainLooper()).idle();
		// Child 0 of the grid is its header, so child 1 is the first row of pictures; the click on
		// a view inside that row must start the viewer.
		grid.getChildAt(1).findViewById(2131099866).performClick();
		assertEquals(EnlargeActivity.class.getName(), nextActivity().getComponent().getClassName());

		// The guide does not come again.
		final FriendTubaActivity again = Robolectric.buildActivity(FriendTubaActivity.class, open).setup().get();
		// A second screen is built from the same intent, and the test waits until its rows load,
		// so it has had the chance to start a guide before the check below.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows((ListView) again.findViewById(R.id.list_tagbar)) > 0;
			}
		});
		// Every started activity is drained here, and an onlooker guide among them fails the test.
		assertNoneStarted(OnLookGuidActivity.class);
	}

	/**
	 * Logs in through the Sina task and then opens the synced tuba from the menu. It checks that a
	 * pull-down brings the new picture, and that the sync switch sets the server's liked flag on
	 * and then off.
	 */
	@Test
	public void mySinaTubaPullsTheNewestPageAndItsSyncSwitchTurnsAutoCaptureOnAndOffOnTheServer() throws Exception {
		// 阿晴 (Sina uid 3003) owns 旅行相册, synced from Sina.
		new SinaLoginTask(RuntimeEnvironment.getApplication(), Platform.SINA_WEIBO, "3003", "sina-token-3003", new OAuthToken(),
				new ProgressCallback() {
					// The callbacks are left empty: the test goes on as soon as login() returns,
					// with no wait on them.
					public void onProgressUpdate(int percent) { }
					public void onProgressResult(boolean newUser) { }
					public void onProgressCancel() { }
				}).login();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return menu.dataList.size() > 0;
			}
		});
		int row = 0;
		// Walks dataList to the synced tuba by name; if the tuba is missing, get throws
		// IndexOutOfBoundsException once row passes the end.
		while (!"旅行相册".equals(((AlbumInfo) menu.dataList.get(row)).albumId)) {
			row++;
		}
		// A null view is enough for performItemClick here; row + 1 skips the header position.
		menu.listView.performItemClick(null, row + 1, row + 1);
		Intent open = nextActivity();
		assertEquals(MyTubaActivity.class.getName(), open.getComponent().getClassName());
		final MyTubaActivity mine = Robolectric.buildActivity(MyTubaActivity.class, open).setup().get();
		final ListView grid = (ListView) mine.findViewById(R.id.list_mytuba);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(grid) > 0;
			}
		});
		// Before the new picture the tuba holds two pictures, which fit in one row of three: (2 +
		// 2) / 3 = 1.
		assertEquals(1, rows(grid));
		// A pull-down after a new picture shows the newest page: the new picture beside the two before.
		ApiClient api = ApiClient.getInstance(main);
		String travel = bar(main, "旅行相册").photo.id;
		// The new picture is made on the server by searchPictures, from the source of the tuba's
		// first picture and the tuba's id, so the pull-down has a newer page to fetch.
		api.searchPictures(((Post) api.getBarPictures(travel, "", "", 1).items.get(0)).source.id, travel, 0, "", "");
		// A drag of 400 on the pull-to-refresh view starts the refresh.
		Screens.drag(mine.findViewById(R.id.friend_pull_refresh_view), 400);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends when that view inside the first picture row turns visible, which
				// shows the refreshed page reached the grid.
				return grid.getChildAt(1).findViewById(2131099876).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(2131099876).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.tuba_summary_weibo_sync_info).getVisibility());
		final CheckableFrameLayout toggle = (CheckableFrameLayout) mine.findViewById(R.id.tuba_summary_weibo_sync_switch);
		// The switch starts off. The loop turns it on and then off, and each time waits until the
		// server's flag and the switch both match the wanted state, since the click's request
		// finishes in the background.
		assertFalse(toggle.isChecked());
		for (final boolean on : new boolean[] { true, false }) {
			// Each click starts after TestApp.quiet(), the same call the teardown uses to end the
			// app's threads.
			TestApp.quiet();
			toggle.performClick();
			until(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return bar(main, "旅行相册").liked == on && toggle.isChecked() == on;
				}
			});
			assertEquals(on, toggle.isChecked());
			assertEquals(on, bar(main, "旅行相册").liked);
		}
	}

	/**
	 * Goes from the ranking tab to a top list, and from one of its rows to that owner's home page.
	 * Checks the page's texts and tubas, and that her tubas are not stored among the signed-in
	 * user's own.
	 */
	@Test
	public void aTopListRowOpensTheOwnersHomeWithHerNameBioCountsAndTubas() throws Exception {
		signUp("hana");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rlRanking).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The ranking tab replaces the main content; MainScreenTest.content returns that view,
		// which is cast to RankingView.
		final RankingView ranking = (RankingView) MainScreenTest.content(main);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// coverItems stays null until the ranking data has loaded, so clicking a row any
				// earlier could open nothing.
				return ranking.coverItems != null;
			}
		});
		ranking.rankingList.performItemClick(null, 1, 1);
		final TopListActivity top = Robolectric.buildActivity(TopListActivity.class, nextActivity()).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return top.topList.size() > 0;
			}
		});
		int row = 0;
		// Walks topList to the wanted owner; a missing name ends in IndexOutOfBoundsException.
		while (!"小鹿".equals(((RankItem) top.topList.get(row)).owner.name)) {
			row++;
		}
		((ListView) top.findViewById(R.id.items_list)).performItemClick(null, row + 1, row + 1);
		final FriendHomeActivity home = Robolectric.buildActivity(FriendHomeActivity.class, nextActivity()).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return home.friendList.size() > 0;
			}
		});
		// The fan count is asked of the server at check time instead of being written into the
		// expected text.
		int fans = ApiClient.getInstance(home).getUserInfo(home.userInfo.uid).user.count;
		// Title, name, bio and both counts are joined in one string, so a mismatch shows the whole
		// header at once.
		assertEquals("小鹿 小鹿 拍天空和猫 2 " + fans, home.titleView.getText() + " " + home.nameText.getText() + " "
				+ home.descText.getText() + " " + home.friendCountText.getText() + " " + home.fansCountText.getText());
		assertEquals("天空之城", ((AlbumInfo) home.friendList.get(0)).albumId);
		assertEquals("猫的日常", ((AlbumInfo) home.friendList.get(1)).albumId);
		// Her tubas are not kept as mine.
		TestApp.quiet();
		// quiet() comes before the cache check, so work still running from the home page cannot
		// finish after the assert.
		assertFalse(CacheManager.getInstance(home).getCreatedAlbums().contains("天空之城"));
	}

	/**
	 * Fills my page's counts through the API and checks the liked-pictures grid. Then creates a
	 * tuba: an empty name is refused, and a camera cover, cropped, is accepted with a name and
	 * description.
	 */
	@Test
	public void myPageCreatesATubaAfterRefusingAnEmptyName() throws Exception {
		signUp("ivy");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The wall guide is taken off the queue first, so later nextActivity calls return the
		// screens this test opens.
		assertEquals(WallGuidActivity.class.getName(), nextActivity().getComponent().getClassName());
		main.findViewById(R.id.wall_badge).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_frame_two).getVisibility());
		// My page counts my tubas, the tubas I look on and the pictures I like.
		ApiClient api = ApiClient.getInstance(main);
		// Two subscriptions and the liked pictures set up the expected "0 2 2": no tubas of my own
		// yet, two looked on, two liked.
		api.subscribeBar(bar(main, "天空之城").photo.id);
		api.subscribeBar(bar(main, "街头美食").photo.id);
		// The loop likes every picture in the returned list; the counts and grid below expect two
		// of them.
		for (Object liked : api.getBarPictures(bar(main, "街头美食").photo.id, "", "", 2).items) {
			api.likePicture(((Post) liked).source.id);
		}
		main.findViewById(R.id.set_mode1).performClick();
		final MyView page = Robolectric.buildActivity(MyView.class, nextActivity()).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The third count is the one waited on; the assert then reads all three together.
				return page.thirdCountText.length() > 0;
			}
		});
		assertEquals("0 2 2", page.firstCountText.getText() + " " + page.secondCountText.getText() + " " + page.thirdCountText.getText());
		// The third mode lists the two liked pictures in one grid row.
		page.findViewById(R.id.rlTagThree).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return page.thirdItems.size() == 2;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		View row = ((ListView) page.findViewById(R.id.lvLove)).getChildAt(0);
		// Two liked pictures fill one row of three, so the second cell shows and the third stays
		// gone.
		assertEquals(View.VISIBLE, row.findViewById(R.id.cell_two).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.cell_three).getVisibility());
		page.findViewById(R.id.new_album_layout).performClick();
		CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class, nextActivity()).setup().get();

		// A name of only spaces counts as empty: saving shows the ask-for-a-name toast, and the
		// screen stays open.
		create.nameInput.setText("  ");
		create.findViewById(R.id.btn_save).performClick();
		// Idling lets the toast be shown before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(create.getString(R.string.please_add_album_name), toastText());
		assertFalse(create.isFinishing());

		// A cover from the camera, cropped, a name and a description.
		create.findViewById(R.id.iv_liked_photo_thumb).performClick();
		Intent picker = nextActivity();
		assertEquals(GetPhotoActivity.class.getName(), picker.getComponent().getClassName());
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.android.camera";
		camera.activityInfo.name = "com.android.camera.Camera";
		// Robolectric's package manager resolves no camera unless told to, so a resolver for
		// ACTION_IMAGE_CAPTURE is added before the picker is built and looks for one.
		shadowOf(create.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		GetPhotoActivity get = Robolectric.buildActivity(GetPhotoActivity.class, picker).setup().get();
		get.findViewById(R.id.take_photo_text).performClick();
		Intent shot = nextActivity();
		// The file at the picker's chosen photo path gets a few bytes before the camera result
		// arrives, so the picker finds a file there.
		Files.write(new File(get.currentPhotoPath).toPath(), new byte[] { 1, 2, 3 });
		shadowOf(get).receiveResult(shot, Activity.RESULT_OK, null);
		// The picker waits for the crop and hands its picture back.
		assertFalse(get.isFinishing());
		// The crop's answer carries a 40 by 30 bitmap in its data extra.
		Bitmap cover = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(get).receiveResult(nextActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", cover));
		// The picker ends with result code 9001. The same code and result intent are then fed to
		// the create screen as the answer to the picker intent.
		assertEquals(9001, shadowOf(get).getResultCode());
		shadowOf(create).receiveResult(picker, 9001, shadowOf(get).getResultIntent());
		create.nameInput.setText("海边日落");
		create.descInput.setText("傍晚的海");
		create.findViewById(R.id.btn_save).performClick();
		Intent opened = nextActivity();
		assertEquals(MyTubaActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(create.isFinishing());
		AlbumInfo made = bar(main, "海边日落");
		assertEquals("傍晚的海 1", made.description + " " + made.extra);
		// The server's record shows the tuba's description and extra, and its shareUrl holds the
		// signed-in user's id.
		assertEquals(AppManager.getAccountManager(main).getUserId(), made.shareUrl);
	}

	@Test
	public void theWallGuideShowsOnceAndATouchClosesIt() throws Exception {
		signUp("june");
		// The first main screen after sign-up starts the guide.
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent guide = nextActivity();
		assertEquals(WallGuidActivity.class.getName(), guide.getComponent().getClassName());
		Activity wall = Robolectric.buildActivity(WallGuidActivity.class, guide).setup().get();
		touchCloses(wall, wall.findViewById(R.id.guid_wall_image));
		// A second main screen, once idled, must start no guide at all.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertNoneStarted(WallGuidActivity.class);
	}

	/**
	 * Pops every intent off the application's started-activity queue and fails on any intent for
	 * the given class. An empty queue passes, and the queue is always left empty afterwards.
	 */
	static void assertNoneStarted(Class screen) {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			assertFalse(screen.getName().equals(next.getComponent().getClassName()));
		}
	}

	static AlbumInfo bar(Activity activity, String name) throws Exception {
		// Takes the first tuba the server returns for the name; an empty answer makes get(0)
		// throw, which fails the calling test.
		return (AlbumInfo) ApiClient.getInstance(activity).getBars(name, "", "", null, 1).get(0);
	}

	/** A finger down and up on the guide's picture closes the guide. */
	static void touchCloses(Activity guide, View picture) {
		// Both events share the down time t, and the up comes 50 ms later. The guide must still be
		// open after the down, so closing on the down alone fails.
		long t = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(guide.isFinishing());
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(guide.isFinishing());
	}

	/** The rows of pictures (three a row) in a tuba's grid, without its header. */
	static int rows(ListView grid) {
		// The cast holds only when the list has a header or footer. The wrapped adapter's count
		// leaves the header out, so a grid of seven pictures gives 3.
		return ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter().getCount();
	}

	static String toastText() {
		// Reads the latest toast's own view as a TextView; with no toast shown, getLatestToast
		// gives null and this throws.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}
}
