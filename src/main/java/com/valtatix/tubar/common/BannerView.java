/*
 * Shows a row of banner images in a ViewPager sized to the screen width, with a DotIndicator and a
 * timer that scrolls it. setImageLoader and setOnClickListener must be called before setBanners.
 * setBanners builds one ImageView for each Notice that has a description, loads the picture
 * through the loader, and picks either a one-page adapter or one that keeps growing. The timer
 * task, handler, page listener and image callback are each built with this view. startAutoScroll
 * and stopAutoScroll own the single timer.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Notice;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * banner 显示控件
 *
 */
public class BannerView extends RelativeLayout  {
	Context context;
	DotIndicator indicator;
	ViewPager viewPager;
	/**
	 * onInterceptTouchEvent asks this parent not to intercept touches; while it is null, parents
	 * are free to take the swipes.
	 */
	private ViewGroup interceptParent;
	private PictureLoader2 imageLoader;
	Handler handler;
	private Bitmap placeholderBitmap;
	private TimerTask timerTask;
	private Timer timer;
	/**
	 * The ImageViews themselves serve as the pager items, and each setBanners call replaces the
	 * list.
	 */
	private ArrayList imageViews;
	/**
	 * Held here rather than set on this layout, so it reaches only the ImageViews made by later
	 * setBanners calls.
	 */
	private OnClickListener clickListener;
	private OnTouchListener touchListener;

	public BannerView(Context context) {
		super(context);
		initView(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_banner, this, true);
		final int max_width = context.getResources().getDisplayMetrics().widthPixels;
		// Banner height is 41% of the screen width, truncated: a screen 1080 pixels wide gives
		// 442.
		final int height = (int) (max_width * 0.41F);

		indicator = (DotIndicator) view.findViewById(R.id.si_ban_point);
		indicator.setCount(0);

		viewPager = (ViewPager) view.findViewById(R.id.vp_banner);
		// Layout params from the inflated XML are kept when present, with only the width and
		// height overridden.
		LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
		if(lp == null){
			lp = new LayoutParams(max_width, height);	
		}else{
			lp.height = height;
			lp.width = max_width;
		}
		viewPager.setLayoutParams(lp);
		handler = new BannerHandler(this);
		
		placeholderBitmap = DeviceHelper.decodeSampledBitmap(context,R.drawable.zhan_welcome);
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));

	}
	/**
	 * Package-visible page counter, which startAutoScroll resets to 0.
	 */
	int position = 0;

	/**
	 * 开始自动滚动
	 */
	public void startAutoScroll() {

		try {
			position = 0;
			// Cancelling any earlier timer first keeps only one running, so repeated calls don't
			// stack scroll ticks.
			stopAutoScroll();
			timer = new Timer();
			timerTask = new BannerTimerTask(this);
			// The first tick comes after 6 seconds and then every 6 seconds, on the Timer's own
			// thread rather than the UI thread.
			timer.schedule(timerTask, 6000L, 6000L);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoScroll() {
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so it is dropped and startAutoScroll makes
			// a new one.
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 设置父对象,防止图片滑动冲突
	 * 
	 * @param parent
	 */
	public void setInterceptParent(ViewGroup parent) {
		interceptParent = parent;
	}

	/**
	 * 设置图片加载对象
	 * @param loader
	 */
	public void setImageLoader(PictureLoader2 loader) {
		this.imageLoader = loader;
	}
	/**
	 * 设置要显示的滚动banner
	 * 
	 * @param banners
	 */
	public synchronized void setBanners(ArrayList banners) {
		// Notices with an empty description get no image, so imageViews can be shorter than
		// banners. The adapter choice and indicator count below go by the images made.
		imageViews = new ArrayList();
		for (int i = 0; i < banners.size(); i++) {
		// TextUtils.isEmpty treats null as empty, so notices with a null description are skipped
		// as well.
		if(!TextUtils.isEmpty(((Notice) banners.get(i)).description)){	
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setClickable(false);
			image.setOnClickListener(clickListener);
			image.setOnTouchListener(touchListener);
			image.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageViews.add(image);
			String url = ((Notice) banners.get(i)).description;

			// imageLoader must already be set here, or this call throws; the description serves as
			// the image URL.
			imageLoader.displayFit(url, image,105, placeholderBitmap, new BannerImageCallback(this));
		}
		}
		// A single image gets a one-page adapter with no indicator count and no auto-scroll. No
		// images set no adapter, so any previous one stays.
		if (imageViews.size() == 1) {
			MyPagerAdapter pagerAdapter = new MyPagerAdapter(imageViews);
			viewPager.setAdapter(pagerAdapter);
		} else if (imageViews.size() > 1) {
			MyPagerAdapter2 pagerAdapter = new MyPagerAdapter2(imageViews);
			viewPager.setAdapter(pagerAdapter);
			indicator.setCount(imageViews.size());
			indicator.setCurrentIndex(0);
			startAutoScroll();
		}

	}

	/**
	 * 获取当前显示的banner序号
	 * 
	 * @return
	 */
	public int getCurrentIndex() {
		// The indicator keeps its index below its dot count by modulo, so this is an image index,
		// not a pager page number.
		return indicator.getCurrentIndex();
	}

	/**
	 * Reports one page more than it holds and wraps positions past the end by modulo. For example,
	 * with 3 items getCount is 4 and position 3 shows item 0. Making the page past the end raises
	 * count by one.
	 */
	public class MyPagerAdapter2 extends PagerAdapter {
		public List items;
		int count;
		/**
		 * The count last reported to the pager; finishUpdate compares it with count.
		 */
		int told;

		public MyPagerAdapter2(List it) {
			super();
			items = it;
			count = items.size();
			told = count;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public int getCount() {
			return count + 1;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and remake its pages on each
			// notifyDataSetChanged, which finishUpdate triggers when count grows.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			if (position >= items.size()) {
				int offset = position % items.size();
				// With 3 items, making page 3 sets count to 4 and shows item 0; making page 4
				// later sets count to 5, so getCount stays one page ahead of the furthest page
				// made.
				count = Math.max(count, position + 1);
				position = offset;
			}
			if (position < 0) {
				int offset = -position;
				position = offset;
				count -= 1;
			}
			// A wrapped position reuses a view that may still be attached for another page;
			// addView then throws, the error is ignored, and the same view is returned.
			try{
				((ViewPager) container).addView((View) items.get(position), 0);
			}catch(Exception e){
			}

			return items.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			if (position >= items.size()) {
				position = position % items.size();
			}
			if (position < 0) {
				int offset = -position;
				position = offset;
			}

		}

		@Override
		public boolean isViewFromObject(View container, Object object) {
			// Items are the page views themselves, so identity is the test.
			return (container == object);
		}

		@Override
		public void finishUpdate(View container) {
			// The support ViewPager requires to be told when the count grew (a page past the end
			// was made); the pages made again then leave it as it is.
			if (told != count) {
				told = count;
				notifyDataSetChanged();
			}
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no adapter state.
			return null;
		}
	}

	public class MyPagerAdapter extends PagerAdapter {
		public List items;

		public MyPagerAdapter(List it) {
			super();
			items = it;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public int getCount() {
			// With one page, only position 0 ever reaches instantiateItem.
			return 1;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View) items.get(position), 0);
			return items.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

		}

		@Override
		public boolean isViewFromObject(View container, Object object) {
			return (container == object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Runs for each touch event passing down. Asking the parent not to intercept lets
		// horizontal swipes reach the pager, and returning false leaves every event to the
		// children.
		if (interceptParent != null)
			interceptParent.requestDisallowInterceptTouchEvent(true);
		return false;
	}
	@Override
	public void setOnClickListener(OnClickListener l){
		// Only stored here; it must be set before setBanners to reach the images.
		this.clickListener=l;
	}
	

}
