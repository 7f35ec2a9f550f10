package com.valtatix.tubar.views;

import static com.valtatix.tubar.views2.Screens.appCodeRuns;
import static com.valtatix.tubar.views2.Screens.chooseAccount;
import static com.valtatix.tubar.views2.Screens.signUp;
import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.qq.QQShareClient;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.sina.model.WeiboStatus;
import com.valtatix.tubar.sdk.wechat.WXSdkHelper;
import com.valtatix.tubar.util.FileUtils;
import com.valtatix.tubar.views2.LoginActivity;
import com.valtatix.tubar.views2.MainActivity;
import com.valtatix.tubar.wxapi.WXEntryActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The viewer's share and more menus, its zoom pager, its guide and the WeChat entry, from the wall against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ViewerMenusTest {

	/**
	 * Runs once before the class's tests, so the API base property already names the stub server
	 * when the app reads it; start's result fills in the port.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@Before
	public void freshApp() throws Exception {
		// The first reset waits out threads still running and remakes the singletons with this
		// test's Application.
		TestApp.reset();
		// App code that outlasts reset's wait (this Application's start-up threads, an earlier test's
		// pool threads) can point CacheManager at another context mid-run; once it ends, reset
		// points it back.
		for (int i = 0; i < 100 && appCodeRuns(); i++) {
			// At most 100 rounds of 100 ms, ten seconds in all.
			Thread.sleep(100);
		}
		TestApp.reset();
		// The WeChat helper keeps the context, and so the package manager, of the Application it was made with.
		field(WXSdkHelper.class, "instance").set(null, null);
	}

	@After
	public void endAppThreads() throws Exception {
		// The viewer's loads (also on the loaders' pool threads) end inside the test that started them: a
		// later one would point CacheManager back at this test's Application.
		settle();
		// Each settle waits up to five seconds for threads and then runs one second of the main
		// looper, so up to 50 more rounds give late loads their time.
		for (int i = 0; i < 50 && appCodeRuns(); i++) {
			settle();
		}
	}

	@Test
	public void savedPictureIsListedAndSentByTheWeChatEntry() throws Exception {
		EnlargeActivity viewer = openViewer("gus", false);
		// With own false the picture is not the user's, and the more menu shows the save label on
		// the btn_report button.
		Button save = more(viewer, R.id.btn_report);
		assertEquals("保存图片", save.getText().toString());
		save.performClick();
		assertEquals("图片已保存到本地", nextToast());
		String[] saved = new File(FileUtils.getLocalFavoriteDir()).list();
		// Saving writes exactly one file into the local favorites folder; its name is checked
		// later against the path WeChat receives.
		assertEquals(1, saved.length);

		// WeChat asks the app for a picture: the stand-in starts the entry with its request extras.
		Intent request = new Intent(viewer, WXEntryActivity.class);
		request.putExtra("_wxapi_basereq_transaction", "tx7");
		// The transaction extra is what the entry must echo back in its reply.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, request).setup().get();
		final GridView grid = (GridView) entry.findViewById(R.id.gvImageList);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() > 0;
			}
		});
		// The grid lists only the one saved picture; clicking it answers WeChat and finishes the
		// entry.
		assertEquals(1, grid.getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		e answer = (e) wechat().sent.get(0);
		assertEquals("tx7", answer.c_3);
		assertTrue(((WXImageObject) answer.d.mediaObject).imagePath.endsWith("/LOCAL_FAVORITE/" + saved[0]));
		assertTrue(answer.d.thumbData.length > 0);
		assertTrue(entry.isFinishing());
	}

	@Test
	public void moreMenuSetsTheWallpaperAndReports() throws Exception {
		EnlargeActivity viewer = openViewer("hal", false);
		Post picture = currentPage(viewer).picture;
		// For a picture in someone else's bar the btn_edit delete button is hidden.
		assertEquals(View.GONE, more(viewer, R.id.btn_edit).getVisibility());
		viewer.findViewById(R.id.btnSetWallPaper).performClick();
		assertEquals("已设为壁纸", nextToast());
		// Robolectric's wallpaper shadow keeps the bitmap the app set as the system wallpaper.
		assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		Button report = more(viewer, R.id.btn_follow);
		assertEquals("举报图片", report.getText().toString());
		report.performClick();
		assertEquals("举报成功", nextToast());
		// The report lands on the server's record of the picture, whose reporters set must hold
		// the signed-in user's id.
		Set reporters = (Set) serverField(serverPicture(picture.source.id), "reporters");
		assertTrue(reporters.contains(AppManager.getAccountManager(viewer).getUserId()));
	}

	@Test
	public void ownPictureIsDeletedAfterConfirming() throws Exception {
		// With own true the user has the picture in a bar of her own, so it may be deleted and the
		// report button is hidden.
		EnlargeActivity viewer = openViewer("kim", true);
		String id = currentPage(viewer).picture.source.id;
		assertEquals(View.GONE, more(viewer, R.id.btn_follow).getVisibility());
		viewer.findViewById(R.id.btn_edit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除这张图片吗？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
		// Confirming sends the delete; the toast and the missing server record show it went
		// through.
		confirm.findViewById(R.id.confirm).performClick();
		assertEquals("图片已删除", nextToast());
		assertNull(serverPicture(id));
		// It was the tuba's only picture: the viewer closes.
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void shareReachesSinaQqAndWeChat() throws Exception {
		EnlargeActivity viewer = openViewer("ivy", false);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registering a package named com.tencent.mm makes WeChat count as installed for this
		// test.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		final Post picture = currentPage(viewer).picture;
		share(viewer).findViewById(R.id.btn_share_sina).performClick();
		viewer.findViewById(R.id.btn_share_qq_zone).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The QQ zone button leads to an account chooser alert; the test waits until it
				// shows, then picks ivyqq.
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		chooseAccount("ivyqq");
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Picking the account turns on the QQ zone share setting, which the test waits for
				// before pressing the next buttons.
				return AppManager.getSettingsStore(RuntimeEnvironment.getApplication()).isTencentSpacePfe2();
			}
		});
		viewer.findViewById(R.id.btn_share_qq_weibo).performClick();
		viewer.findViewById(R.id.btn_share_wechat_moments).performClick();
		((EditText) viewer.findViewById(R.id.et_share_msg)).setText("好看");
		// In this panel the btn_cancel id carries the send label 分享.
		Button send = (Button) viewer.findViewById(R.id.btn_cancel);
		assertEquals("分享", send.getText().toString());
		// sent is a static list, so it is cleared here to count only this send's entries.
		QQShareClient.sent.clear();
		send.performClick();
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return (Integer) serverField(serverPicture(picture.source.id), "share") > 0;
			}
		});
		WeiboStatus status = (WeiboStatus) SinaAccount.getInstance(viewer).queryTimeline("", 0, 1, null, null).statuses.get(0);
		assertTrue(status.getText().startsWith("好看"));
		// QQ gets two posts, one as an image and one as a feed, and both start with the typed
		// message.
		assertEquals(2, QQShareClient.sent.size());
		assertTrue(QQShareClient.sent.get(0).startsWith("image: 好看"));
		assertTrue(QQShareClient.sent.get(1).startsWith("feed: 好看"));
		WXApi weChatApi = wechat();
		assertEquals(1, weChatApi.sent.size());
		WXMediaMessage moments = (WXMediaMessage) weChatApi.sent.get(0);
		assertTrue(weChatApi.toTimeline.get(0));
		assertTrue(moments.title.startsWith("好看"));
		// The moments message links to the picture's source page.
		assertEquals(picture.sourceUrl, ((WXWebpageObject) moments.mediaObject).webpageUrl);
	}

	@Test
	public void withoutWeChatItsButtonsOfferTheInstall() throws Exception {
		EnlargeActivity viewer = openViewer("jon", false);
		// No WeChat package is installed here, so the WeChat button offers the install instead of
		// sharing.
		share(viewer).findViewById(R.id.btn_share_wechat).performClick();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("你还没有安装微信", ((TextView) offer.findViewById(R.id.message)).getText().toString());
		assertFalse(AppManager.getSettingsStore(viewer).isTencentWechatPfe2());
		offer.findViewById(R.id.confirm).performClick();
		// Confirming opens the store page for the WeChat package.
		assertEquals("market://details?id=com.tencent.mm", shadowOf(viewer).getNextStartedActivity().getDataString());
		viewer.findViewById(R.id.btn_cancel).performClick();
		// Waits for the app's threads, so any send the cancel might have started would already
		// have been recorded.
		TestApp.quiet();
		assertTrue(wechat().sent.isEmpty());
	}

	@Test
	public void zoomPagersAndTheViewerLeaveWithoutCrashing() throws Exception {
		EnlargeActivity viewer = openViewer("lea", false);
		settle();
		// A single tap on the picture opens the zoom pager on the same list.
		View picture = currentPage(viewer).getView().findViewById(R.id.picture_view);
		long t = SystemClock.uptimeMillis();
		// A down and an up at (10, 10), 50 ms apart with no move between them, make the tap.
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		settle();
		// The viewer finishes and hands over to the zoom pager, whose intent is the next one
		// recorded.
		assertTrue(viewer.isFinishing());
		final TouchPagerActivity zoom = Robolectric.buildActivity(TouchPagerActivity.class,
				shadowOf(viewer).getNextStartedActivity()).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The zoom pager shows the same three pictures as the viewer.
				return zoom.adapter != null && zoom.adapter.getCount() == 3;
			}
		});
		settle();
		zoom.onBackPressed();
		settle();
		final EnlargeActivity back = Robolectric.buildActivity(EnlargeActivity.class,
				shadowOf(zoom).getNextStartedActivity()).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return back.photoAdapter != null && back.photoAdapter.getCount() == 3;
			}
		});
		settle();
		back.onBackPressed();
		settle();
		assertTrue(back.isFinishing());

		// The search viewer's zoom pager, opened as SearchEnlargeActivity opens it.
		ArrayList list = ApiClient.getInstance(back).findPictures("蓝天", null, 1).items;
		((com.valtatix.tubar.TuBarApp) back.getApplication()).setPictureList(list);
		// Starts the search zoom pager at position 0 for 蓝天, on the list just stored in the app.
		TouchPagerActivity2.start4(back, 0, "蓝天", false);
		final TouchPagerActivity2 search = Robolectric.buildActivity(TouchPagerActivity2.class,
				shadowOf(back).getNextStartedActivity()).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return search.adapter != null && search.adapter.getCount() > 1;
			}
		});
		settle();
		search.onBackPressed();
		settle();
		assertTrue(search.isFinishing());
	}

	@Test
	public void guideShowsOnceAndALeftSwipeClosesIt() throws Exception {
		EnlargeActivity viewer = openViewer("max", false);
		Intent guideIntent = shadowOf(viewer).getNextStartedActivity();
		// The first viewer start also starts the guide.
		assertEquals(EnlargeGuid1.class.getName(), guideIntent.getComponent().getClassName());
		EnlargeGuid1 guide = Robolectric.buildActivity(EnlargeGuid1.class, guideIntent).setup().get();
		// A 60-pixel swipe is too short to close the guide; a 200-pixel swipe closes it.
		swipe(guide, 60);
		assertFalse(guide.isFinishing());
		swipe(guide, 200);
		assertTrue(guide.isFinishing());
		// Drains the first viewer's remaining started intents so the check below sees only the
		// second viewer's.
		while (shadowOf(viewer).getNextStartedActivity() != null) {
		}
		EnlargeActivity again = Robolectric.buildActivity(EnlargeActivity.class, viewer.getIntent()).setup().get();
		for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null;) {
			// None of the reopened viewer's started activities may be the guide, so the guide
			// shows only once.
			assertFalse(EnlargeGuid1.class.getName().equals(next.getComponent().getClassName()));
		}
	}

	/** A finger swipe to the left by dx pixels across the guide's middle. */
	static void swipe(EnlargeGuid1 guide, int dx) {
		long t = SystemClock.uptimeMillis();
		// Starts mid-screen; for dx 200 the ten moves go to 240, 220 and so on down to 60, and the
		// up at 120 ms ends at 60 too.
		int x = 260, y = 200;
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			guide.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - dx * i / 10, y, 0));
		}
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - dx, y, 0));
	}

	/** Signs name up with Sina, follows a seeded tuba (and collects its picture into a tuba of her own), opens the wall's first picture. */
	static EnlargeActivity openViewer(String name, boolean own) throws Exception {
		LoginActivity login = signUp(name);
		// Waits for the sign-up's threads before making the direct API calls.
		TestApp.quiet();
		ApiClient api = ApiClient.getInstance(login);
		// The first bar getBars returns for 天空之城 is the seeded bar the user subscribes to, so its
		// pictures reach the wall.
		String sky = ((AlbumInfo) api.getBars("天空之城", "", "", null, 1).get(0)).photo.id;
		api.subscribeBar(sky);
		if (own) {
			// Passes the bar's first picture, with the id of a new bar 我的猫, to searchPictures,
			// which gives the user a picture of her own.
			String picture = ((Post) api.getBarPictures(sky, "", "", 1).items.get(0)).source.id;
			api.searchPictures(picture, api.createBar("我的猫", "").photo.id, 0, "", "");
		}

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView wall = (ListView) main.findViewById(R.id.wall_list);
		until(new Callable<Boolean>() {
			public Boolean call() {
				View row = wall.getChildAt(0);
				// Waits until the wall's first row has laid out its horizontal strip of pictures.
				return row != null && ((HorizontalListView) row.findViewById(R.id.horizontalListView1)).getChildCount() > 0;
			}
		});
		HorizontalListView strip = (HorizontalListView) wall.getChildAt(0).findViewById(R.id.horizontalListView1);
		// The click records the viewer's intent on the main activity, and the viewer is then built
		// from that intent.
		strip.getChildAt(0).findViewById(R.id.photo).performClick();
		final EnlargeActivity viewer = Robolectric.buildActivity(EnlargeActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The viewer counts as ready once its pager adapter holds at least one picture.
				return viewer.photoAdapter != null && viewer.photoAdapter.getCount() > 0;
			}
		});
		return viewer;
	}

	static EnlargeFragment currentPage(EnlargeActivity viewer) {
		// Asks the adapter for the fragment at the pager's current position; the cast requires the
		// viewer's pages to be EnlargeFragment.
		return (EnlargeFragment) viewer.photoAdapter.instantiateItem(viewer.pager, viewer.pager.getCurrentItem());
	}

	/** Opens the page's more menu and returns its button id. */
	static Button more(EnlargeActivity viewer, int id) {
		currentPage(viewer).getView().findViewById(R.id.detail_download).performClick();
		// Idling the main looper lets the click's posted work lay out the menu before its button
		// is looked up on the activity.
		shadowOf(Looper.getMainLooper()).idle();
		return (Button) viewer.findViewById(id);
	}

	/** Opens the page's share panel. */
	static EnlargeActivity share(EnlargeActivity viewer) {
		// detail_comment opens the share panel, whose buttons are then found on the activity.
		currentPage(viewer).getView().findViewById(R.id.detail_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return viewer;
	}

	/** The text of the next toast the app shows (its icon toasts hold a TextView). */
	static String nextToast() throws Exception {
		// Clears recorded toasts so the wait below counts only toasts shown after this call; the
		// latest toast's view is cast to the TextView the app uses.
		ShadowToast.reset();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > 0;
			}
		});
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Lets the app's threads end and the pages load and lay out. */
	static void settle() throws Exception {
		TestApp.quiet();
		// After waiting out the app's threads, runs the main looper tasks due within one second of
		// simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static WXApi wechat() throws Exception {
		// Reads the private api field of the helper made for the current Application; freshApp
		// drops the helper before each test, so this is the test's own.
		return (WXApi) field(WXSdkHelper.class, "api").get(WXSdkHelper.getInstance(RuntimeEnvironment.getApplication()));
	}

	/** The server's record of a picture, or null once deleted. */
	static Object serverPicture(String id) throws Exception {
		// Reads the server's private last instance and its pics map under the server's monitor, as
		// TestApp.pushClientOnServer does with users.
		Object server = field(server.TubarServer.class, "last").get(null);
		synchronized (server) {
			return ((Map) field(server.getClass(), "pics").get(server)).get(id);
		}
	}

	static Object serverField(Object record, String name) throws Exception {
		// Reads a private field of a server record by name, such as reporters or share.
		return field(record.getClass(), name).get(record);
	}

	static Field field(Class type, String name) throws Exception {
		// getDeclaredField finds only fields declared on type itself, not inherited ones;
		// setAccessible lets private ones be read.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
