/*
 * End-to-end Robolectric tests that drive search and publishing through real activities against a
 * local HTTP server started once per class. Each test signs up a fresh user, builds every activity
 * from the intent the app queues, waits with Screens.until for network work, and then compares
 * what the screens show with the server's in-memory state, read by reflection through server and
 * field. Singletons are dropped before and after every test, so no client outlives the Application
 * it was made with.
 */
package com.valtatix.tubar.views2;

import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.views.EditPictureActivity;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;
import com.valtatix.tubar.views.TouchPagerActivity2;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Searching pictures and tubas from the menu, and publishing a gallery picture from the settings menu, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPublishTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server pick a free port, which start returns. The address reaches the
		// app through a system property, set once before any test builds a screen.
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@Before
	public void freshApp() throws Exception {
		// Runs the same cleanup as @After, so a test starts clean even if an earlier class left
		// threads or singletons behind.
		dropTheApp();
	}

	/**
	 * A thread of an earlier test still waiting on the server (which answers one request at a time)
	 * would make ApiClient again with that test's Application: wait for them (30 s at most), then drop
	 * the singletons, here and for the test classes that follow (this one signs users in).
	 */
	@After
	public void dropTheApp() throws Exception {
		// reset runs only after all six quiet calls, so a late thread cannot rebuild a singleton
		// after it has been dropped.
		for (int i = 0; i < 6; i++) {
			TestApp.quiet();
		}
		TestApp.reset();
	}

	@Test
	public void pictureSearchShowsTheServersMatchesOpensOneFullScreenAndSaysWhenNothingMatches() throws Exception {
		// Signed in, the main screen opens on the wall: the square's banner keeps a timer that outlives the test.
		signIn("fay");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// search goes through three activities: the main menu, the search screen and the results
		// screen.
		final PicSearchActivity found = search(main, "猫");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return found.picList.size() > 0;
			}
		});
		// Putting each match at index 0 reverses the map's iteration order (matches A, B, C become
		// C, B, A), and the screen must list the pictures in exactly that order.
		List<String> onServer = new ArrayList<String>();
		for (Object pic : server("pics").values()) {
			if (((String) field(pic, "title")).contains("猫") || ((String) field(pic, "desc")).contains("猫")) {
				onServer.add(0, (String) field(pic, "id"));
			}
		}
		assertEquals(onServer.size(), found.picList.size());
		for (int i = 0; i < onServer.size(); i++) {
			assertEquals(onServer.get(i), ((Post) found.picList.get(i)).source.id);
		}
		// Lets the adapter lay out its rows before the grid's children are counted.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) found.findViewById(R.id.category_grid);
		assertEquals(View.VISIBLE, found.firstRefreshView.getVisibility());
		assertEquals(onServer.size(), grid.getChildCount());

		// The second picture (48x64), full screen: its own bitmap replaces the layout's square placeholder.
		grid.getChildAt(1).findViewById(R.id.item_area).performClick();
		// nextActivity only returns the queued intent; the test builds the real activity from it.
		SearchEnlargeActivity enlarge = Robolectric.buildActivity(SearchEnlargeActivity.class, Screens.nextActivity()).setup().get();
		final ImageView image = (ImageView) enlarge.findViewById(R.id.enlarge_image);
		Object pic = server("pics").get(onServer.get(1));
		final int w = (Integer) field(pic, "w"), h = (Integer) field(pic, "h");
		// Unequal sides let the ratio check below tell this picture's bitmap from a square
		// placeholder.
		assertTrue(w != h);
		until(new Callable<Boolean>() {
			public Boolean call() {
				Bitmap shown = image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
				// Compares aspect ratios by cross-multiplying, which avoids integer division: a
				// 48x64 picture shown at 96x128 gives 96*64 = 128*48 = 6144.
				return shown != null && shown.getWidth() * h == shown.getHeight() * w;
			}
		});
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// until gives up without complaint on time-out, so the same condition is asserted here.
		assertEquals(shown.getWidth() * h, shown.getHeight() * w);
		assertEquals(field(pic, "title"), ((TextView) enlarge.findViewById(R.id.picture_desc)).getText().toString());

		// A tap (a drag of no length) opens the zoom pager at that picture, and a finger drag to the right pages back to the first.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// A zero-length drag sends DOWN, ten MOVEs at the same point and UP, which the image takes
		// as a tap.
		Screens.drag(image, 0, 0);
		final TouchPagerActivity2 zoom = Robolectric.buildActivity(TouchPagerActivity2.class, Screens.nextActivity()).setup().get();
		final ViewPager pager = (ViewPager) zoom.findViewById(R.id.view_pager);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// More than one child means at least the current page and a neighbour exist, so
				// paging back is possible.
				return pager.getAdapter() != null && pager.getChildCount() > 1;
			}
		});
		// The pager opens at index 1, the picture that was tapped.
		assertEquals(1, pager.getCurrentItem());
		// Moving right by half the pager's width is enough to turn back one page.
		Screens.drag(pager, pager.getWidth() / 2, 0);
		// One simulated second lets the settle scroll finish before the current item is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, pager.getCurrentItem());

		// Searches again from the same main screen, with a word no picture matches.
		final PicSearchActivity none = search(main, "恐龙");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return none.emptyView.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, none.picList.size());
		// With nothing found, the first list's refresh view is hidden and the loading dialog is
		// closed.
		assertEquals(View.GONE, none.firstRefreshView.getVisibility());
		assertFalse(none.loadingDialog.isShowing());
	}

	@Test
	public void theOnlyFoundPictureStaysInTheGridAfterItsFullScreen() throws Exception {
		signIn("ivy");
		final PicSearchActivity found = search(Robolectric.buildActivity(MainActivity.class).setup().get(), "古镇");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return found.picList.size() > 0;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, found.picList.size());
		GridView grid = (GridView) found.findViewById(R.id.category_grid);
		grid.getChildAt(0).findViewById(R.id.item_area).performClick();
		// Taken as a for-result start, so the result can be handed back by hand below.
		ShadowActivity.IntentForResult open = shadowOf(found).getNextStartedActivityForResult();
		ActivityController<SearchEnlargeActivity> enlarge = Robolectric.buildActivity(SearchEnlargeActivity.class, open.intent).setup();
		enlarge.get().onBackPressed();
		enlarge.pause().stop().destroy();
		// The result is delivered only after back and the full teardown, in lifecycle order, as
		// happens when the user returns from the full screen.
		shadowOf(found).receiveResult(open.intent, shadowOf(enlarge.get()).getResultCode(), shadowOf(enlarge.get()).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, found.picList.size());
		assertEquals(1, grid.getChildCount());
		// lastPic must name the one picture that was opened.
		assertEquals(((Post) found.picList.get(0)).source.id, found.lastPic.source.id);
	}

	@Test
	public void tubaSearchOpensTheOwnTubaAsMineAndAnothersAsAFriends() throws Exception {
		// The new tuba's photo id tells the user's own result apart from another user's.
		String mine = signIn("gina").createBar("猫咪写真", "").photo.id;
		final PicSearchActivity found = search(Robolectric.buildActivity(MainActivity.class).setup().get(), "猫");
		// After this click the test waits on tempList and the second list, which hold the tuba
		// results.
		found.findViewById(R.id.search_clear).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return found.tempList.size() > 0;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, found.secondRefreshView.getVisibility());
		ListView rows = (ListView) found.findViewById(R.id.category_list2);
		assertEquals(2, rows.getCount());
		// The server counted this word as searched exactly once, even though the screen showed
		// both pictures and tubas for it.
		assertEquals(Integer.valueOf(1), server("searches").get("猫"));
		for (int i = 0; i < 2; i++) {
			AlbumInfo tuba = (AlbumInfo) found.tempList.get(i);
			assertEquals(tuba.albumId, ((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
			// For a plain adapter, position and row id are the same value i.
			rows.performItemClick(rows.getChildAt(i), i, i);
			Intent next = Screens.nextActivity();
			// The user's own tuba must open MyTubaActivity and any other FriendTubaActivity, each
			// passed under ALBUM_INFO_TAG.
			Class<?> screen = tuba.photo.id.equals(mine) ? MyTubaActivity.class : FriendTubaActivity.class;
			assertEquals(screen.getName(), next.getComponent().getClassName());
			assertEquals(tuba.photo.id, ((AlbumInfo) next.getSerializableExtra("ALBUM_INFO_TAG")).photo.id);
		}
	}

	@Test
	public void aGalleryPictureIsPublishedWithItsTextAsTitleIntoTheChosenTuba() throws Exception {
		ApiClient api = signIn("hana");
		api.createBar("我的相册", "");
		// Two tubas, so that picking the second one in the list is a real choice; the first is the
		// one the screen shows at the start.
		String tuba = api.createBar("晚饭", "").photo.id;
		// A verified phone, as PhoneVerificationActivity leaves it.
		Object sms = server("sms");
		api.requestVerify("13800000042");
		// The server's sms map keeps the code it sent for each number; reading it back lets the
		// test verify the phone the way a user would, with the code and its sequence number.
		Object code = ((Map) sms).get("13800000042");
		api.verifyPhone("13800000042", (String) field(code, "code"), String.valueOf(field(code, "seq")));
		AppManager.getCacheManager(RuntimeEnvironment.getApplication()).markAccountVerified();
		// A photo in the phone's gallery.
		byte[] photo = (byte[]) server("images").values().iterator().next();
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0042.png");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), photo);
		Gallery.path = file.getPath();
		// Registered under MediaStore.AUTHORITY, Gallery receives the app's media queries and
		// answers them with the path set just above.
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.wall_badge).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_frame_two).getVisibility());
		View publish = main.findViewById(R.id.set_help);
		assertEquals("发布图片", ((TextView) ((ViewGroup) publish).getChildAt(0)).getText().toString());
		publish.performClick();
		GetPhotoActivity get = Robolectric.buildActivity(GetPhotoActivity.class, Screens.nextActivity()).setup().get();
		get.findViewById(R.id.pick_photo_text).performClick();
		Intent pick = shadowOf(get).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked URI ends in "42", which Gallery echoes back as the row's _ID.
		shadowOf(get).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42")));
		final EditPictureActivity edit = Robolectric.buildActivity(EditPictureActivity.class, Screens.nextActivity()).setup().get();
		final ListView tubas = (ListView) edit.findViewById(R.id.listview);
		// Waits until the default tuba's name appears, which means the tuba list has loaded.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) edit.findViewById(R.id.empty)).getText().toString().equals("我的相册");
			}
		});

		// Publishing with neither text nor voice only shows a toast.
		final int before = server("pics").size();
		// Publishing with no text and no voice: exactly one toast appears.
		edit.findViewById(R.id.record_status_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		((EditText) edit.findViewById(R.id.etDescription)).setText("妈妈做的红烧肉");
		edit.findViewById(R.id.btn_weibo).performClick();
		// The weibo toggle is saved at once in the settings store; the timeline check at the end
		// relies on it.
		assertTrue(AppManager.getSettingsStore(edit).isSinaTwitterPfe2());
		// Opens the tuba list; its rows appear only after a load, hence the wait.
		edit.findViewById(R.id.rlSelect).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return tubas.getChildCount() > 1;
			}
		});
		assertEquals(3, tubas.getCount());
		assertEquals("晚饭", ((TextView) tubas.getChildAt(1).findViewById(R.id.tvTubaName)).getText().toString());
		// Picking the second row closes the list and shows that tuba's name in its place.
		tubas.getChildAt(1).findViewById(R.id.rlSelectTuba).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, tubas.getVisibility());
		assertEquals("晚饭", ((TextView) edit.findViewById(R.id.empty)).getText().toString());

		// A voice note held for four seconds whose recording came out empty: the server refuses it
		// (the picture itself is up), so the failure toast shows and the screen stays; then the voice
		// note is deleted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View talk = edit.findViewById(R.id.btn_record_voice);
		// DOWN starts VoiceManager's recorder. Its output file is emptied at once, and a real 4.1
		// s sleep makes the hold last more than four seconds before UP.
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Files.write(new File(shadowOf((MediaRecorder) field(VoiceManager.getInstance(), "recorder")).getOutputPath()).toPath(), new byte[0]);
		Thread.sleep(4100);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Second publish, now with text and the empty voice note.
		edit.findViewById(R.id.record_status_text).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() == 2;
			}
		});
		assertEquals(edit.getString(R.string.upload_error), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// After the failure the screen must stay open for another try.
		assertFalse(edit.isFinishing());
		edit.findViewById(R.id.tip_text).performClick();
		// tip_text offers to delete the voice note, and confirm in the dialog does it.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// Third publish, with text only.
		edit.findViewById(R.id.record_status_text).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Waits for both the server's upload counter and the screen finishing.
				return server("stats").containsKey("share=upload") && edit.isFinishing();
			}
		});
		// Index before holds the picture kept from the refused attempt, so the successful upload
		// is at before + 1; the final size check of before + 2 confirms that both stayed.
		Object pic = server("pics").values().toArray()[before + 1];
		assertEquals("妈妈做的红烧肉", field(pic, "title"));
		assertEquals("妈妈做的红烧肉", field(pic, "desc"));
		assertEquals(tuba, field(pic, "bar"));
		assertArrayEquals(photo, (byte[]) server("images").get(field(pic, "img")));
		assertEquals(Integer.valueOf(1), server("stats").get("share=upload"));
		// Exactly one Sina status with this text exists, because the weibo toggle was on.
		assertEquals(1, SinaAccount.getInstance(edit).queryTimeline(null, 0, 10, "妈妈做的红烧肉", null).total);
		assertEquals(before + 2, server("pics").size());
	}

	/** Opens search from the main screen's menu and searches for word. */
	static PicSearchActivity search(MainActivity main, String word) throws Exception {
		main.findViewById(R.id.tvSearch).performClick();
		SearchView search = Robolectric.buildActivity(SearchView.class, Screens.nextActivity()).setup().get();
		((EditText) search.findViewById(R.id.search_input)).setText(word);
		search.findViewById(R.id.search_button).performClick();
		return Robolectric.buildActivity(PicSearchActivity.class, Screens.nextActivity()).setup().get();
	}

	/** Signs a new user in with Sina; returns the app's client, which then sends the user's token. */
	static ApiClient signIn(String name) throws Exception {
		// signUp returns the login screen, whose context is used to get the client after sign-up.
		return ApiClient.getInstance(Screens.signUp(name));
	}

	/** One of stubs/server's state maps. */
	static Map server(String name) throws Exception {
		// Reads the static field last of TubarServer, then the named map on that object.
		return (Map) field(field(server.TubarServer.class, "last"), name);
	}

	static Object field(Object owner, String name) throws Exception {
		// owner is either a Class, for a static field (get then takes null), or an instance. Only
		// fields declared on that exact class are found, not inherited ones.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	/** The phone's media store: one picture, whose file is at path. */
	public static class Gallery extends ContentProvider {
		static String path;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query gets one row whatever its selection: _ID is the URI's last segment and
			// DATA is path, so any picked content URI resolves to the written file.
			MatrixCursor row = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA });
			row.addRow(new Object[] { uri.getLastPathSegment(), path });
			return row;
		}

		public String getType(Uri uri) {
			// Every item is reported as PNG, which matches the file written by the publish test.
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
