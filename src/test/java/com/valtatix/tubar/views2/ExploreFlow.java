package com.valtatix.tubar.views2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valtatix.tubar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreFlow {
	@BeforeClass
	public static void startServer() throws Exception {
		int port = server.TubarServer.start(0);
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + port);
	}

	static Intent waitNext() throws Exception {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) return next;
		}
		return null;
	}

	static void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	static void shoot(View root, String name) throws Exception {
		int w = 480, h = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/explore").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/explore/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void sina() throws Exception {
		com.valtatix.tubar.AppStart.wifi();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog " + d);
		EditText e = (EditText) findEdit(d.getWindow().getDecorView());
		e.setText("alice");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent next = waitNext();
		System.out.println("NEXT " + next);
		System.out.println("logged in " + com.valtatix.tubar.manager.AppManager.getAccountManager(login).isLoggedIn());
		Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		settle();
		shoot(a.getWindow().getDecorView(), "interest");
		android.widget.ListView list = (android.widget.ListView) a.findViewById(R.id.interest_gridview);
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		a.findViewById(R.id.interest_done_button).performClick();
		next = waitNext();
		System.out.println("NEXT " + next);
		MainActivity m = (MainActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
		settle();
		shoot(m.getWindow().getDecorView(), "main");
		m.onBackPressed();
		settle();
		System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
		if (ShadowDialog.getLatestDialog() != null) shoot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "exit");
	}

	@Test
	public void square() throws Exception {
		com.valtatix.tubar.AppStart.wifi();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_weibo_button).performClick();
		login.findViewById(R.id.login_find_password).performClick();
		Intent next = waitNext();
		System.out.println("NEXT " + next);
		MainActivity m = (MainActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
		settle();
		shoot(m.getWindow().getDecorView(), "square");
		SquareView sq = (SquareView) m.getSupportFragmentManager().findFragmentById(R.id.f_container);
		System.out.println("items " + sq.items.size() + " banners " + sq.bannerList + " adapter " + sq.adapter.getCount());
		m.getSlidingMenu().showMenu(false);
		settle();
		shoot(m.getWindow().getDecorView(), "menu");
		m.getSlidingMenu().showSecondaryMenu(false);
		settle();
		shoot(m.getWindow().getDecorView(), "menu2");
	}

	@Test
	public void qqWall() throws Exception {
		com.valtatix.tubar.AppStart.wifi();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_login_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog " + d);
		((EditText) findEdit(d.getWindow().getDecorView())).setText("bob");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent next = waitNext();
		System.out.println("NEXT " + next + " user " + com.valtatix.tubar.manager.AppManager.getAccountManager(login).getCurrentUser().name);
		com.valtatix.tubar.manager.api.ApiClient api = com.valtatix.tubar.manager.api.ApiClient.getInstance(login);
		java.util.ArrayList bars = api.getBars("", "", "", "", 10);
		for (Object o : bars) System.out.println("bar " + ((com.valtatix.tubar.model.AlbumInfo) o).photo.id + " " + ((com.valtatix.tubar.model.AlbumInfo) o).albumId + " " + api.subscribeBar(((com.valtatix.tubar.model.AlbumInfo) o).photo.id));
		MainActivity m = (MainActivity) Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		shoot(m.getWindow().getDecorView(), "wall");
		WallView w = (WallView) m.getSupportFragmentManager().findFragmentById(R.id.f_container);
		System.out.println("wall items " + w.adapter.getItems().size() + " " + w.listView.getCount());
		w.loadNextPage();
		settle();
		System.out.println("wall items after more " + w.adapter.getItems().size());
		m.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog ex = ShadowDialog.getLatestDialog();
		ex.findViewById(R.id.dialog_exit_confirm_cancel).performClick();
		System.out.println("after cancel showing " + ex.isShowing());
		m.onBackPressed();
		ex.findViewById(R.id.dialog_exit_confirm_quit).performClick();
		System.out.println("after quit showing " + ex.isShowing() + " loaded " + com.valtatix.tubar.TuBarApp.getInstance().isLoaded());
	}

	@Test
	public void loginDialog() throws Exception {
		com.valtatix.tubar.AppStart.wifi();
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		com.valtatix.tubar.views.LoginDialog.start(main, true);
		Intent in = shadowOf(main).getNextStartedActivity();
		Activity ld = Robolectric.buildActivity(com.valtatix.tubar.views.LoginDialog.class, in).setup().get();
		shoot(ld.getWindow().getDecorView(), "logindialog");
		ld.findViewById(R.id.login_dialog_ss).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog " + d);
		((EditText) findEdit(d.getWindow().getDecorView())).setText("carol");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 50 && !ld.isFinishing(); i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
		System.out.println("LD finishing " + ld.isFinishing() + " next " + shadowOf(ld).getNextStartedActivity() + " user " + com.valtatix.tubar.manager.AppManager.getAccountManager(ld).getCurrentUser());
	}

	static View findEdit(View v) {
		if (v instanceof EditText) return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findEdit(g.getChildAt(i));
				if (f != null) return f;
			}
		}
		return null;
	}
}
