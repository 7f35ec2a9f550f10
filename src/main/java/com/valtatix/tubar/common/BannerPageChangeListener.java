/*
 * Copies each selected page, whether reached by a swipe or by the timer, into BannerView.position
 * and the indicator's current dot.
 */
package com.valtatix.tubar.common;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dots and the auto-scroll position on the page shown.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final BannerView owner;

	BannerPageChangeListener(BannerView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.position = position;
		owner.indicator.setCurrentIndex(position);
	}

	/**
	 * Scroll progress and scroll state changes are not used.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
