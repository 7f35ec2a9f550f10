/*
 * Drives the picture viewer as a user would, against the test server, and checks both what the
 * page shows and what the server recorded. Each test signs a user up through LoginActivity,
 * prepares data with ApiClient and opens the viewer from the wall in MainActivity, keeping its
 * controller for lifecycle steps. Server state is read by reflection on the last started server's
 * private maps and lists, each read locked on that server instance. until() waits for background
 * results. settle() lets app threads end and the main looper run a second so pages lay out.
 * freshApp and letTheAppsThreadsEnd keep one test's threads and singletons out of the next.
 */
package com.valtatix.tubar.views;

import static com.valtatix.tubar.views2.Screens.appCodeRuns;
import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.views2.LoginActivity;
import com.valtatix.tubar.views2.MainActivity;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The viewer's page: whose collection, text and voice comments, collectors and video, from the wall against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ViewerCommentsTest {
	static String base;
	/**
	 * Set by wallToViewer, so lifecycle steps can be driven on the viewer it last opened.
	 */
	ActivityController<EnlargeActivity> controller;

	@BeforeClass
	public static void startServer() throws Exception {
		base = "http://127.0.0.1:" + server.TubarServer.start(0);
		System.setProperty("tubar.api.base", base);
	}

	@Before
	public void freshApp() throws Exception {
		// The @After wait runs here too, for threads an earlier test class left running.
		letTheAppsThreadsEnd();
		TestApp.reset();
		// The voice manager keeps the SD card folder of the run it was made in.
		field(VoiceManager.class, "instance").set(null, null);
		// Robolectric's players answer every source as a 12 s clip.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// A 12000 ms clip with no preparation delay.
				return new ShadowMediaPlayer.MediaInfo(12000, 0);
			}
		});
	}

	/** The image loaders' pool threads of an earlier run would point the cache (its token, its size count) at its own Application. */
	@After
	public void letTheAppsThreadsEnd() throws Exception {
		// Polls up to 100 times 50 ms, about 5 s, while appCodeRuns reports app code running.
		for (int i = 0; i < 100 && appCodeRuns(); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void pageNamesTheAuthorWhoseCollectionItIs() throws Exception {
		EnlargeFragment page = page(openViewer("ann", "天空之城"));
		assertEquals("小鹿 的收藏", text(page, R.id.pic_owner_text).trim());
		// The same name is read back from the server: the picture's owner, then that user's name.
		assertEquals("小鹿", serverField(serverUser(serverField(serverPicture(page.picture.source.id), "owner")), "name"));
	}

	@Test
	public void textCommentShowsAtTheTopOfTheOpenPage() throws Exception {
		EnlargeActivity viewer = openViewer("bob", "天空之城");
		final EnlargeFragment page = page(viewer);
		int before = page.comments.size();
		// Spaces only: refused with a toast, nothing is sent.
		viewer.commentInput.setText("   ");
		viewer.sendButton.performClick();
		// Idled so the toast is posted before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("评论内容不能为空", toast());
		assertEquals(before, page.comments.size());

		viewer.commentInput.setText("云真好看");
		viewer.sendButton.performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "评论提交成功".equals(toast());
			}
		});
		settle();
		assertEquals(before + 1, page.comments.size());
		// The new comment goes to index 0, ahead of the older ones.
		assertEquals("云真好看", ((CommentDraft) page.comments.get(0)).content);
		assertEquals("云真好看", ((TextView) firstComment(page).findViewById(R.id.tv_content)).getText().toString());
		Object comment = lastServerComment();
		assertEquals("云真好看", serverField(comment, "text"));
		// The server's newest comment carries the text and the page's picture id.
		assertEquals(page.picture.source.id, serverField(comment, "pic"));
	}

	@Test
	public void voiceCommentAndVoiceNotePlayFromTheServersAddress() throws Exception {
		// A picture of her own with a voice note, as publishing leaves it.
		signUp("cat");
		ApiClient api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		String sky = bar("天空之城").photo.id;
		// The newest sky picture is passed with a new bar's id; the JSON reply's data._id names
		// the copy in her bar, which then gets the voice note.
		String copy = new org.json.JSONObject(api.searchPictures(((Post) api.getBarPictures(sky, "", "", 1).items.get(0)).source.id,
				api.createBar("我的歌", "").photo.id, 0, "", "")).getJSONObject("data").getString("_id");
		File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.amr");
		Files.write(note.toPath(), "#!AMR\nnote".getBytes());
		// The last argument 2 is the note's duration, shown below as 2".
		api.uploadPictureAudio(note.getPath(), copy, null, "", null, 2);

		EnlargeActivity viewer = wallToViewer(0);
		final EnlargeFragment page = page(viewer);
		String noteUrl = page.picture.voice.url;
		assertEquals("2\"", text(page, R.id.playing_duration));
		page.getView().findViewById(R.id.line_begin).performClick();
		// Clicking the note's line plays it from the picture's voice url.
		playing(noteUrl);

		// Hold to talk: the recorder writes its file, as on a phone, for a little over a second.
		viewer.toggleButton.performClick();
		touch(viewer.actionButton, MotionEvent.ACTION_DOWN);
		MediaRecorder recorder = (MediaRecorder) field(VoiceManager.class, "recorder").get(VoiceManager.getInstance());
		byte[] voice = "#!AMR\nvoice comment".getBytes();
		// Robolectric's recorder writes nothing, so the test fills its output path with bytes it
		// can compare on the server later.
		Files.write(new File(shadowOf(recorder).getOutputPath()).toPath(), voice);
		// Held a little over a second, so the duration is at least 1, as asserted below.
		Thread.sleep(1100);
		touch(viewer.actionButton, MotionEvent.ACTION_UP);
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "评论发表成功".equals(toast());
			}
		});
		settle();
		CommentDraft draft = (CommentDraft) page.comments.get(0);
		assertTrue(draft.voice.duration >= 1);
		assertEquals(draft.voice.duration + "\"", ((TextView) firstComment(page).findViewById(R.id.text)).getText().toString());
		Object comment = lastServerComment();
		String served = (String) serverField(comment, "audio");
		assertTrue(served.startsWith(base + "/audio/"));
		assertEquals(draft.voice.duration, serverField(comment, "duration"));
		// The audio id is what follows the last slash of the served address; the stored bytes must
		// be the ones written for the recorder.
		assertArrayEquals(voice, serverAudio(served.substring(served.lastIndexOf('/') + 1)));

		// Back to the viewer: the page reads its comments again, and the comment plays from the server.
		controller.pause().stop().restart().start().resume().postResume();
		final EnlargeFragment again = page(viewer);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return again.comments != null && again.comments.size() > 0;
			}
		});
		settle();
		// After the reload, the comment's voice url is the server's address.
		assertEquals(served, ((CommentDraft) again.comments.get(0)).voice.url);
		firstComment(again).findViewById(R.id.content).performClick();
		playing(served);
	}

	@Test
	public void collectorsListTheTubaICollectedInto() throws Exception {
		// Six tubas of another user hold the sky's newest picture.
		signUp("dan");
		ApiClient api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		String sky = bar("天空之城").photo.id;
		final String picture = ((Post) api.getBarPictures(sky, "", "", 1).items.get(0)).source.id;
		// Six of the first user's bars collect the picture, so its collector count is at least 6
		// before the second user acts.
		for (int i = 1; i <= 6; i++) {
			api.searchPictures(picture, api.createBar("收藏" + i, "").photo.id, 0, "", "");
		}
		signUp("eve");
		api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		api.createBar("夏天的云", "");
		api.subscribeBar(sky);
		EnlargeActivity viewer = wallToViewer(0);
		EnlargeFragment page = page(viewer);
		assertEquals(picture, page.picture.source.id);
		// page.picture.order serves as the collector count as it stood when the page opened.
		final int before = page.picture.order;
		assertTrue(before >= 6);

		// She collects it into her tuba from the viewer.
		viewer.findViewById(R.id.titleTxt).performClick();
		settle();
		final ListView tubas = (ListView) viewer.findViewById(R.id.lv_address);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return row(tubas, "夏天的云") >= 0;
			}
		});
		int row = row(tubas, "夏天的云");
		// Picks the row showing her bar, then waits until the server lists more collecting bars
		// than before.
		tubas.performItemClick(tubas.getChildAt(row), row, 0);
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return ApiClient.getInstance(RuntimeEnvironment.getApplication()).getCollectingBars(picture).size() > before;
			}
		});

		View more = page.getView().findViewById(R.id.detail_fav);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		final FolderDialog collectors = (FolderDialog) ShadowDialog.getLatestDialog();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return collectors.items != null;
			}
		});
		settle();
		// The header counts the collectors as the page had them when it opened.
		assertEquals(before + "个图吧收藏", ((TextView) collectors.findViewById(R.id.tvCollectTimes)).getText().toString());
		// The grid has one entry more than the header counts: the new collection.
		assertEquals(before + 1, collectors.gridView.getCount());
		List<String> names = new ArrayList<String>();
		for (Object bar : collectors.items) {
			// albumId holds the bar's name in these items.
			names.add(((AlbumInfo) bar).albumId);
		}
		assertTrue(names.toString(), names.contains("夏天的云"));
	}

	@Test
	public void videoPicturePlaysTheAddressTheServerGives() throws Exception {
		final MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer created, ShadowMediaPlayer shadow) {
				// Keeps the last MediaPlayer created, which is the video's.
				player[0] = created;
			}
		});
		// The travel tuba's older picture, the next page, is a video.
		EnlargeActivity viewer = openViewer("fay", "旅行相册");
		viewer.pager.setCurrentItem(1);
		settle();
		EnlargeFragment page = page(viewer);
		assertEquals("古镇", page.picture.caption);
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.video_box).getVisibility());
		page.getView().findViewById(R.id.play_button).performClick();
		// The player's surface appears.
		SurfaceView surface = (SurfaceView) ((ViewGroup) page.getView().findViewById(R.id.player_frame)).getChildAt(0);
		SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			// Robolectric makes no real surface, so each registered callback is told by hand that
			// it was created.
			callback.surfaceCreated(holder);
		}
		until(new Callable<Boolean>() {
			public Boolean call() {
				return player[0] != null && player[0].isPlaying();
			}
		});
		assertEquals(DataSource.toDataSource(base + "/video/" + page.picture.source.id + ".mp4"), shadowOf(player[0]).getDataSource());
		// The server's video field of 12 equals the 12 s clip that freshApp's provider reports for
		// every source.
		assertEquals(12, serverField(serverPicture(page.picture.source.id), "video"));
	}

	/** Signs name up with Sina, follows a seeded tuba and opens the first picture of the wall's first row. */
	EnlargeActivity openViewer(String name, String follow) throws Exception {
		signUp(name);
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).subscribeBar(bar(follow).photo.id);
		return wallToViewer(0);
	}

	/** Signs name up with Sina through the login screen, until her token is stored. */
	static void signUp(String name) throws Exception {
		final String before = CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
		// The dialog shown before this login, so the wait below ends only on the one this login
		// opens.
		final AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register_button).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != old;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				String token = CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
				// A stored token that differs from the one before signing up marks the login done.
				return token != null && !token.equals(before);
			}
		});
		TestApp.quiet();
	}

	/** Opens the first picture of the wall's row in the viewer. */
	EnlargeActivity wallToViewer(final int row) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView wall = (ListView) main.findViewById(R.id.wall_list);
		until(new Callable<Boolean>() {
			public Boolean call() {
				View view = wall.getChildAt(row);
				// Ready once the row exists and its horizontal strip holds at least one picture.
				return view != null && ((HorizontalListView) view.findViewById(R.id.horizontalListView1)).getChildCount() > 0;
			}
		});
		HorizontalListView strip = (HorizontalListView) wall.getChildAt(row).findViewById(R.id.horizontalListView1);
		strip.getChildAt(0).findViewById(R.id.photo).performClick();
		// The click only starts an intent from main; the viewer is built from it, and its
		// controller is kept.
		controller = Robolectric.buildActivity(EnlargeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		final EnlargeActivity viewer = controller.get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return viewer.photoAdapter != null && viewer.photoAdapter.getCount() > 0;
			}
		});
		settle();
		return viewer;
	}

	static EnlargeFragment page(EnlargeActivity viewer) {
		// Asks the adapter for the item at the current position; the tests read their fields from
		// the page fragment this returns.
		return (EnlargeFragment) viewer.photoAdapter.instantiateItem(viewer.pager, viewer.pager.getCurrentItem());
	}

	/** Scrolls the page's list to its first comment and returns that row. */
	static View firstComment(EnlargeFragment page) {
		// Adapter position 1 is the first comment row; after scrolling, its child index is 1 minus
		// the first visible position, so 0 if the list now starts at 1.
		page.commentList.setSelection(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return page.commentList.getChildAt(1 - page.commentList.getFirstVisiblePosition());
	}

	/** The row of a list that shows text, or -1. */
	static int row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<View>();
			// A row matches when any view inside it shows the text.
			list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				return i;
			}
		}
		return -1;
	}

	static String text(EnlargeFragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	/** The text of the latest toast (the app's toasts hold a TextView). */
	static String toast() {
		// null when no toast has been shown yet.
		return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	static void touch(View view, int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, at point (1, 1), with no modifier state.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
	}

	/** Waits for the voice manager to play url (downloading it first). */
	static void playing(final String url) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return VoiceManager.getInstance().isPlaying(url);
			}
		});
		// Repeats the check so a failure names the url.
		assertTrue(url, VoiceManager.getInstance().isPlaying(url));
	}

	static AlbumInfo bar(String name) throws Exception {
		// The first bar the server returns for the name.
		return (AlbumInfo) ApiClient.getInstance(RuntimeEnvironment.getApplication()).getBars(name, "", "", null, 1).get(0);
	}

	/** Lets the app's threads end and the pages load and lay out. */
	static void settle() throws Exception {
		TestApp.quiet();
		// Advances the main looper's clock by one second once the threads have settled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static Object server() throws Exception {
		return field(server.TubarServer.class, "last").get(null);
	}

	static Object serverPicture(String id) throws Exception {
		// Each read locks the server instance while it reaches into the map.
		synchronized (server()) {
			return ((Map) field(server().getClass(), "pics").get(server())).get(id);
		}
	}

	static Object serverUser(Object id) throws Exception {
		synchronized (server()) {
			return ((Map) field(server().getClass(), "users").get(server())).get(id);
		}
	}

	static byte[] serverAudio(String id) throws Exception {
		synchronized (server()) {
			return (byte[]) ((Map) field(server().getClass(), "audios").get(server())).get(id);
		}
	}

	static Object lastServerComment() throws Exception {
		synchronized (server()) {
			List comments = (List) field(server().getClass(), "comments").get(server());
			// The newest comment is the list's last entry; an empty list throws.
			return comments.get(comments.size() - 1);
		}
	}

	static Object serverField(Object record, String name) throws Exception {
		return field(record.getClass(), name).get(record);
	}

	static Field field(Class type, String name) throws Exception {
		// getDeclaredField finds only fields declared on that exact class, not inherited ones.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
