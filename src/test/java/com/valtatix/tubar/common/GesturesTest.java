/*
 * Feeds synthetic finger drags to the main screen's sliding menu and to a pull-to-refresh list,
 * then reads positions and visibility. The swipe helper builds the down, move and up events and
 * advances the main looper so that animations finish before the assertions. The pull test counts
 * listener calls through a small recorder.
 */
package com.valtatix.tubar.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.slidingMenu.SlidingMenu;
import com.valtatix.tubar.views2.MainActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sliding menu and the pull-to-refresh answer the finger. */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {
	@BeforeClass
	public static void startServer() throws Exception {
		// Starts the stub server on a free port (0) and points tubar.api.base at the port it
		// returns, before any activity is built.
		System.setProperty("tubar.api.base", "http://127.0.0.1:" + server.TubarServer.start(0));
	}

	static void swipe(View view, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// Five moves at equal steps, 10 ms apart: a drag from x 0 to 100 passes 20, 40, 60, 80 and
		// 100 before the up at 60 ms.
		for (int i = 1; i <= 5; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
		// Half a second of looper time lets settle and fling animations run to their end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The main screen's menu opens from the left edge, closes on a tap, and the settings open from the right edge. */
	@Test
	public void slidingMenu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Layout must finish first, or getWidth below is still 0.
		shadowOf(Looper.getMainLooper()).idle();
		SlidingMenu menu = main.getSlidingMenu();
		View content = menu.getChildAt(menu.getChildCount() - 1);
		// Along the title bar, where no strip scrolls sideways.
		int w = menu.getWidth(), y = 24;
		// A drag that starts mid-screen must not open the menu; only one that starts at an edge
		// does.
		swipe(menu, w / 2, y, w, y);
		assertFalse("a drag away from the edge leaves the content", menu.isMenuShowing());
		swipe(menu, 5, y, w * 0.8f, y);
		assertTrue(menu.isMenuShowing());
		assertTrue(content.getTranslationX() > w / 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_frame).getVisibility());
		// A tap, starting and ending at the same point, on the content pushed to the right closes
		// the menu.
		swipe(menu, w - 5, y, w - 5, y);
		assertFalse(menu.isMenuShowing());
		assertEquals(0, content.getTranslationX(), 0);
		// Dragging leftwards from the right edge opens the second menu, which shifts the content
		// left and hides the first frame.
		swipe(menu, w - 5, y, w * 0.2f, y);
		assertTrue(menu.isMenuShowing());
		assertTrue(content.getTranslationX() < -w / 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_frame_two).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_frame).getVisibility());
	}

	static class Pulls implements OnHeaderRefreshListener, OnFooterRefreshListener {
		int down, up;

		public void onHeaderRefresh(PullToRefreshView view) {
			down++;
		}

		public void onFooterRefresh(PullToRefreshView view) {
			up++;
		}
	}

	/** A full pull down reloads, a full pull up loads more, a short pull does nothing; completing hides the header. */
	@Test
	public void pullToRefresh() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.universal_listview);
		shadowOf(Looper.getMainLooper()).idle();
		PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.friend_pull_refresh_view);
		Pulls pulls = new Pulls();
		pull.setOnHeaderRefreshListener(pulls);
		pull.setOnFooterRefreshListener(pulls);
		View header = pull.getChildAt(0);
		int h = header.getHeight();
		// Pulling only one header height is too short: no refresh fires, and the header springs
		// back to its hidden margin of -h.
		swipe(pull, 50, 100, 50, 100 + h);
		assertEquals(0, pulls.down);
		assertEquals(-h, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
		// A pull of 3h + 40 crosses the threshold, fires the header listener once and leaves the
		// header fully shown at margin 0.
		swipe(pull, 50, 100, 50, 100 + 3 * h + 40);
		assertEquals(1, pulls.down);
		assertEquals(0, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
		pull.onHeaderRefreshComplete();
		assertEquals(-h, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
		// The same distance upwards from y 300 loads more through the footer listener and leaves
		// the header count at 1.
		swipe(pull, 50, 300, 50, 300 - 3 * h - 40);
		assertEquals(1, pulls.up);
		assertEquals(1, pulls.down);
	}
}
