/*
 * Runs the discovery tab: a looping banner pager above a two-column grid of category lists, plus
 * search, message and profile shortcuts. onCreateView keeps the inflater and sizes the banner.
 * onActivityCreated, under MainActivity only, builds the image loader and hands it to the
 * activity, starts the banner and category loads, and sets the listeners. Callback objects fill
 * rows, a list of per-category item lists, and buildGrid lays them out. onResume restarts the
 * handler's delayed message and reloads banners when the current city changes.
 */
package com.valtatix.tubar.view.main;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.DotIndicator;
import com.valtatix.tubar.libs.LoopViewPager;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.service.BannerLoader;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.model.FindItem;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {

	LoopViewPager bannerPager;
	DotIndicator dotIndicator;
	private LinearLayout categoryContainer;
	private TextView searchText;
	private TextView messageText;
	private TextView profileText;
	private RelativeLayout bannerLayout;

	public ImageLoader2 imageCache;
	Handler handler;
	int currentPage = 0;
	/**
	 * paused is false from onResume until onStop sets it to true.
	 */
	boolean paused = false;

	/**
	 * Key 923 is a full-width banner at 94/240 of the width, so 1080 px wide gives 423 px high;
	 * key 10001 is the 100 x 100 px icon size used by addRowItems. The loader is stored on
	 * MainActivity, and LoopCoverFragment reads it back from there, so the cover fragments find it
	 * only after this has run.
	 */
	private void initCache() {
		handler = new FindHandler(this);
		imageCache = ImageLoader2.create(getActivity().getApplicationContext(), "FindFragment", TuBarApp.getInstance().getCachePath());
		ImageSize size = new ImageSize();
		size.width = getResources().getDisplayMetrics().widthPixels;
		size.height = (int) (size.width * (94f / 240f));
		imageCache.setSize(923, size);
		size = new ImageSize();
		size.width = 100;
		size.height = 100;
		imageCache.setSize(10001, size);
		((MainActivity) getActivity()).setImageLoader(imageCache);
		density = getResources().getDisplayMetrics().density;
	}

	List bannerItems;
	private BannerPagerAdapter bannerAdapter;
	private LayoutInflater inflater;
	/**
	 * Each entry is an ArrayList of FindItem that forms one column of the grid. loadData resets it
	 * to empty, and so does a city change in onResume.
	 */
	ArrayList rows;
	private float density;

	private void initViews(View view) {
		bannerLayout = (RelativeLayout) view.findViewById(R.id.new_album_layout);
		bannerPager = (LoopViewPager) view.findViewById(R.id.images_view_pager);
		dotIndicator = (DotIndicator) view.findViewById(R.id.dot_indicator);
		categoryContainer = (LinearLayout) view.findViewById(R.id.hot_ears_grid);
		searchText = (TextView) view.findViewById(R.id.search);
		messageText = (TextView) view.findViewById(R.id.notification);
		profileText = (TextView) view.findViewById(R.id.account);

		// The pager height uses the same 94/240 ratio as the key-923 image size, so the pager
		// matches the banner images.
		int width = getResources().getDisplayMetrics().widthPixels;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
		params.height = (int) (width * (94f / 240f));
		bannerPager.setLayoutParams(params);
	}

	/**
	 * Builds one half of a grid row from entry position of rows: a weighted column of 40 dp cells,
	 * each showing the item's title and a default head image while its icon loads at key 10001. A
	 * rowHeight of -1 becomes -2 (WRAP_CONTENT); any other value gives both halves the same fixed
	 * height. Needs the inflater saved in onCreateView.
	 */
	private void addRowItems(LinearLayout row, int position, int rowHeight) {
		ArrayList<FindItem> rowItems = (ArrayList<FindItem>) rows.get(position);
		LinearLayout itemsLayout = new LinearLayout(getActivity());
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, rowHeight == -1 ? -2 : rowHeight);
		params.weight = 1;
		// Gap of 1.4 dp on every side: density 2.0 gives 2.8, cast to 2 px.
		params.rightMargin = params.leftMargin = params.topMargin = params.bottomMargin = (int) (density * 1.4);
		itemsLayout.setBackgroundResource(R.drawable.rm_album_0);
		itemsLayout.setLayoutParams(params);

		int itemHeight = (int) (40 * density);
		for (FindItem item : rowItems) {
			View itemView = inflater.inflate(R.layout.cell_find_row, null);
			itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, itemHeight));
			ImageView itemImage = (ImageView) itemView.findViewById(R.id.category_image);
			TextView itemName = (TextView) itemView.findViewById(R.id.category_name);

			itemImage.setImageResource(R.drawable.head_b);
			itemName.setText(item.title);
			itemsLayout.addView(itemView);

			// Each cell gets its own click listener bound to its item.
			itemView.setOnClickListener(new FindItemClickListener(this, item));
			imageCache.load(item.imageUrl, itemImage, 10001, null,
					new FindImageCallback(this));
		}
		row.addView(itemsLayout);

	}

	private void showBanner(List items) {
		bannerItems = new ArrayList<>();
		bannerItems.addAll(items);
		bannerAdapter = new BannerPagerAdapter(this, getChildFragmentManager(), bannerItems);
		bannerPager.setAdapter(bannerAdapter);
		dotIndicator.setVisibility(View.VISIBLE);
		dotIndicator.setCount(bannerItems.size());
	}

	private void loadData() {
		// rows is reset before both requests start, so their callbacks fill a fresh list.
		rows = new ArrayList<>();
		BannerLoader.getInstance().load(getActivity().getApplicationContext(), new BannerLoadCallback(this));
		AppManager.getInstance(getActivity().getApplicationContext()).fetchCategories(new FindCategoryCallback(this));
	}

	private void setupListeners() {
		searchText.setOnClickListener(new FindSearchClickListener(this));
		messageText.setOnClickListener(new FindMessageClickListener(this));
		profileText.setOnClickListener(new FindProfileClickListener(this));
		bannerLayout.setOnClickListener(new FindBannerClickListener(this));
		bannerPager.setOnTouchListener(new FindTouchListener(this));
		bannerPager.setOnPageChangeListener(new FindPageChangeListener(this));

	}

	final void buildGrid() {
		// Old views are cleared first so that a reload doesn't stack a second grid. The loop acts
		// only on even indexes and pairs entries i and i+1 into one horizontal row; if rows is
		// empty, the container stays empty.
		categoryContainer.removeAllViews();
		int total = rows.size();
		for (int i = 0; i < total; i++) {
			if (i % 2 == 0) {
				LinearLayout row = new LinearLayout(getActivity());
				row.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
				params.rightMargin = params.leftMargin = (int) (12 * density);
				row.setLayoutParams(params);
				categoryContainer.addView(row);

				// Both halves take the height of the longer list: 3 and 5 items at density 2.0
				// give 5 * 40 * 2 = 400 px. A lone last entry keeps -1, which means WRAP_CONTENT.
				int rowHeight = -1;
				if (i + 1 < total) {
					int left = ((ArrayList<FindItem>) rows.get(i)).size();
					int right = ((ArrayList<FindItem>) rows.get(i + 1)).size();
					int max = left > right ? left : right;
					rowHeight = (int) (max * 40 * density);
				}
				addRowItems(row, i, rowHeight);

				if (i + 1 < total) {
					addRowItems(row, i + 1, rowHeight);
				} else {
					// With an odd count, the last row gets an invisible empty column of equal
					// weight, so the single list still takes only half the width.
					LinearLayout itemsLayout = new LinearLayout(getActivity());
					itemsLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
					layoutParams.weight = 1;
					layoutParams.rightMargin = layoutParams.leftMargin = layoutParams.topMargin = layoutParams.bottomMargin = (int) (density * 1.4);
					itemsLayout.setBackgroundResource(R.drawable.rm_album_0);
					itemsLayout.setLayoutParams(layoutParams);
					itemsLayout.setVisibility(View.INVISIBLE);
					row.addView(itemsLayout);
				}
			}
		}
	}

	/**
	 * activity life-cycle methods
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View findLayout = inflater.inflate(R.layout.fragment_find, container, false);
		initViews(findLayout);
		return findLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (MainActivity.class.isInstance(getActivity())) {
			initCache();
			loadData();
			setupListeners();

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("ad", "----------------onResume---------------");
		paused = false;
		// Message 1 goes to FindHandler 5 seconds after each resume; handler is null if setup was
		// skipped.
		if (handler != null)
			handler.sendEmptyMessageDelayed(1, 5000);
		final String city = DisplayUtils.getCurrentCity(getActivity());
		// When the current city differs from the one stored on the app, the new city is stored,
		// rows is cleared and the banners reload with a separate callback; an unchanged city keeps
		// the loaded content.
		if (!city.equals(TuBarApp.getInstance().getCity())) {
			TuBarApp.getInstance().setCity(city);
			rows = new ArrayList<>();
			BannerLoader.getInstance().load(getActivity().getApplicationContext(), new FindResumeCallback(this));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		paused = true;
	}
}
