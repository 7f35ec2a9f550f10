package com.valtatix.tubar.views2;

import static com.valtatix.tubar.views2.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.account.TestApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching pictures and tubas from the menu, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPublishTest {

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	@Before
	public void freshApp() throws Exception {
		// An earlier test's thread still waiting on the server (the server answers one request at a time)
		// would make ApiClient again with that test's Application, which holds no token: wait it out.
		for (int i = 0; i < 6; i++) {
			TestApp.quiet();
		}
		TestApp.reset();
	}

	@Test
	public void pictureSearchShowsTheServersMatchesOpensOneFullScreenAndSaysWhenNothingMatches() throws Exception {
		final PicSearchActivity found = search(Robolectric.buildActivity(MainActivity.class).setup().get(), "猫");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return found.picList.size() > 0;
			}
		});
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
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) found.findViewById(R.id.category_grid);
		assertEquals(View.VISIBLE, found.firstRefreshView.getVisibility());
		assertEquals(onServer.size(), grid.getChildCount());

		// The second picture (48x64), full screen: its own bitmap replaces the layout's square placeholder.
		grid.getChildAt(1).findViewById(R.id.item_area).performClick();
		SearchEnlargeActivity enlarge = Robolectric.buildActivity(SearchEnlargeActivity.class, Screens.nextActivity()).setup().get();
		final ImageView image = (ImageView) enlarge.findViewById(R.id.enlarge_image);
		Object pic = server("pics").get(onServer.get(1));
		final int w = (Integer) field(pic, "w"), h = (Integer) field(pic, "h");
		assertTrue(w != h);
		until(new Callable<Boolean>() {
			public Boolean call() {
				Bitmap shown = image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
				return shown != null && shown.getWidth() * h == shown.getHeight() * w;
			}
		});
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(shown.getWidth() * h, shown.getHeight() * w);
		assertEquals(field(pic, "title"), ((TextView) enlarge.findViewById(R.id.picture_desc)).getText().toString());

		final PicSearchActivity none = search(Robolectric.buildActivity(MainActivity.class).setup().get(), "恐龙");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return none.emptyView.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, none.picList.size());
		assertEquals(View.GONE, none.firstRefreshView.getVisibility());
		assertFalse(none.loadingDialog.isShowing());
	}

	@Test
	public void tubaSearchOpensTheOwnTubaAsMineAndAnothersAsAFriends() throws Exception {
		String mine = signIn("gina").createBar("猫咪写真", "").photo.id;
		final PicSearchActivity found = search(Robolectric.buildActivity(MainActivity.class).setup().get(), "猫");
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
		assertEquals(Integer.valueOf(1), server("searches").get("猫"));
		for (int i = 0; i < 2; i++) {
			AlbumInfo tuba = (AlbumInfo) found.tempList.get(i);
			assertEquals(tuba.albumId, ((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
			rows.performItemClick(rows.getChildAt(i), i, i);
			Intent next = Screens.nextActivity();
			Class<?> screen = tuba.photo.id.equals(mine) ? MyTubaActivity.class : FriendTubaActivity.class;
			assertEquals(screen.getName(), next.getComponent().getClassName());
			assertEquals(tuba.photo.id, ((AlbumInfo) next.getSerializableExtra("ALBUM_INFO_TAG")).photo.id);
		}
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
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register_button).performClick();
		Screens.chooseAccount(name);
		Screens.nextActivity();
		return ApiClient.getInstance(login);
	}

	/** One of stubs/server's state maps. */
	static Map server(String name) throws Exception {
		return (Map) field(field(server.TubarServer.class, "last"), name);
	}

	static Object field(Object owner, String name) throws Exception {
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}
}
