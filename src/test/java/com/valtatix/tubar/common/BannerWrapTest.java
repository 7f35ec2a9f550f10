package com.valtatix.tubar.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Notice;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner strip: one page a banner with a picture, and an auto-scroll that runs on past the last banner and starts over at the first. */
@RunWith(RobolectricTestRunner.class)
public class BannerWrapTest {

	@Test
	public void autoScrollWrapsPastTheLastBanner() {
		BannerView banner = bannerOnAScreen();
		ArrayList banners = new ArrayList();
		for (int i = 0; i < 3; i++) {
			Notice notice = new Notice();
			notice.description = "http://127.0.0.1:9/banner" + i;
			banners.add(notice);
		}
		banner.setBanners(banners);
		banner.stopAutoScroll();
		// Seven ticks of the auto-scroll, each laid out; the pager keeps one page made beyond.
		BannerHandler ticks = new BannerHandler(banner);
		for (int i = 0; i < 7; i++) {
			ticks.handleMessage(Message.obtain());
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(7, banner.viewPager.getCurrentItem());
		assertEquals(10, banner.viewPager.getAdapter().getCount());
		// one page a banner
		assertEquals(3, ((BannerView.MyPagerAdapter2) banner.viewPager.getAdapter()).items.size());
	}

	@Test
	public void onlyBannersWithAPictureMakePages() {
		BannerView banner = bannerOnAScreen();
		ArrayList banners = new ArrayList();
		banners.add(new Notice());
		Notice shown = new Notice();
		shown.description = "http://127.0.0.1:9/banner";
		banners.add(shown);
		banners.add(new Notice());
		banner.setBanners(banners);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, banner.viewPager.getAdapter().getCount());
		assertEquals(1, banner.viewPager.getChildCount());
	}

	/** A banner strip shown on a screen, loading through a picture loader. */
	private static BannerView bannerOnAScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BannerView banner = new BannerView(activity);
		activity.setContentView(banner);
		banner.setImageLoader(PictureLoader2.create(activity, "BannerWrapTest", TuBarApp.getInstance().getScreenSize()));
		return banner;
	}
}
