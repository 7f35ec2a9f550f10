/*
 * Builds the sliding menu's view: a header with four entries, count badges and a top image, above
 * a list of tubas shown through BarListAdapter. onCreateView inflates the views and wires the
 * listeners. onActivityCreated must run after it, because it creates the handler, the image loader
 * and the adapter that loadTopImage, setDataList and updateCounts rely on. The info request
 * started there reports through MenuCallback. The four counts live in fields, and each change is
 * passed to MainActivity through setCounts.
 */
package com.valtatix.tubar.views2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.CountSummary;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

/**
 * The sliding menu: ranking, square, my onlookers (wall) and album entries over the list of new
 * tubas. The summary comes from RequestManager.fetchInfoAsync.
 */
public class MenuFragment extends BaseFragment {

	Handler handler;
	ListView listView;
	/**
	 * Starts empty so the adapter has a list before any response arrives; setDataList replaces
	 * this reference and never appends to it.
	 */
	ArrayList dataList = new ArrayList();
	private BarListAdapter adapter;
	private PictureLoader2 imageLoader;
	ImageView topImage;
	ImageView headerIconOne;
	ImageView headerIconTwo;
	ImageView headerIconThree;
	TextView messageCountView;
	TextView replyCountView;
	TextView followCountView;
	TextView favoriteCountView;
	/**
	 * Badge counts; updateCounts overwrites all four, and showSquareView zeroes replyCount.
	 */
	int messageCount = 0;
	int replyCount = 0;
	int followCount = 0;
	int favoriteCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_menu, container, false);
		listView = (ListView) v.findViewById(R.id.lvNewBar);
		View header = inflater.inflate(R.layout.view_menu_header, listView, false);
		// Added with isSelectable false, so the header takes no item clicks, but the positions
		// given to MenuItemClickListener still count the header as position 0.
		listView.addHeaderView(header, null, false);
		topImage = (ImageView) header.findViewById(R.id.ivTopAlbum);
		headerIconOne = (ImageView) header.findViewById(R.id.ivShowRanking);
		headerIconTwo = (ImageView) header.findViewById(R.id.ivShowSquare);
		headerIconThree = (ImageView) header.findViewById(R.id.ivShowOnLookers);
		messageCountView = (TextView) header.findViewById(R.id.tvNewRanking);
		replyCountView = (TextView) header.findViewById(R.id.tvNewSquare);
		followCountView = (TextView) header.findViewById(R.id.tvNewAlbum);
		favoriteCountView = (TextView) header.findViewById(R.id.tvNewOnLookers);

		// Giving the root a click listener makes it clickable, so taps on its empty parts are
		// consumed by the menu.
		v.setOnClickListener(new MenuNoOpClickListener(this));
		v.findViewById(R.id.tvSearch).setOnClickListener(new MenuSearchClickListener(this));
		header.findViewById(R.id.rlRanking).setOnClickListener(new MenuRankingClickListener(this));
		header.findViewById(R.id.rlSquare).setOnClickListener(new MenuRefreshClickListener(this));
		header.findViewById(R.id.rlOnLookers).setOnClickListener(new MenuWallClickListener(this));
		header.findViewById(R.id.rlMoreAlbum).setOnClickListener(new MenuAlbumClickListener(this));
		topImage.setOnClickListener(new MenuAlbumAltClickListener(this));
		// A global layout listener fires once the image has been laid out and its real size is
		// known, and it may fire again on later layouts.
		topImage.getViewTreeObserver().addOnGlobalLayoutListener(new MenuLayoutHeightListener(this));
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here, on the main thread, so anything posted to it runs on that thread.
		handler = new Handler();
		imageLoader = PictureLoader2.create(getActivity().getApplicationContext(), "MenuFragment",
				((TuBarApp) getActivity().getApplication()).getScreenSize());
		ImageConfig config = new ImageConfig();
		// Config 106 is the top image's size: the full screen width and 40% of it as the height.
		// For example, 1080 gives 432, and 1079 gives 431 because the cast drops 0.6.
		config.width = DeviceHelper.getScreenSize(getActivity())[0];
		config.height = (int) (config.width * 0.4f);
		imageLoader.setSizeConfig(106, config);
		adapter = new BarListAdapter(getActivity(), false);
		adapter.setImageCache(imageLoader);
		// The adapter is given the very list object that dataList holds at this point.
		adapter.setItems(dataList);
		listView.setAdapter(adapter);
		((MainActivity) getActivity()).setTabSwitcher(new MenuRefreshCallback(this));
		// Started last, after the adapter and the image loader exist, since the update methods
		// below need both.
		AppManager.getRequestManager(getActivity().getApplicationContext()).fetchInfoAsync(new MenuCallback(this));
	}

	/** Shows the first top picture in the header's image. */
	final void loadTopImage(ArrayList topPictures) {
		// A null or empty list leaves the previous image in place; only index 0 is ever shown.
		if (topPictures != null && topPictures.size() > 0) {
			// Loaded with config 106, so it is sized to the screen width by 40% height;
			// MenuImageLoadListener receives this load's events.
			imageLoader.displayFit(((Post) topPictures.get(0)).thumbnail, topImage, 106, null,
					new MenuImageLoadListener(this));
		}
	}

	final void setDataList(ArrayList list) {
		// A null list is ignored, and the old items stay shown.
		if (list != null) {
			// The server sends the tubas of the newest pictures, each once.
			dataList = list;
			adapter.setItems(dataList);
		}
	}

	/** Reads the new-item counts, shows each above zero and hands them to the activity. */
	final void updateCounts(CountSummary summary) {
		// Three counts come from SettingsStore and the fourth from TuBarApp's active count, and
		// each call replaces all four.
		SettingsStore settings = AppManager.getSettingsStore(getActivity().getApplicationContext());
		messageCount = settings.getPlazzaTopsTotal();
		replyCount = settings.getNewTopics();
		followCount = settings.getNewBars();
		favoriteCount = TuBarApp.getInstance().getActiveCount();
		showCount(messageCountView, messageCount);
		showCount(replyCountView, replyCount);
		showCount(followCountView, followCount);
		showCount(favoriteCountView, favoriteCount);
		((MainActivity) getActivity()).setCounts(messageCount, replyCount, followCount, favoriteCount);
	}

	private void showCount(TextView view, int count) {
		view.setText(String.valueOf(count));
		// INVISIBLE rather than GONE keeps the badge's space, so the header does not shift; a zero
		// or negative count is hidden.
		view.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/** Puts the square in the content, as the other entries do with their pages. */
	final void showSquareView() {
		// The fragment is replaced only when the square is not already current, so a repeat tap
		// keeps the existing SquareView and its state.
		if (!((MainActivity) getActivity()).isCurrentFragment("SquareView")) {
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			// commit is asynchronous: the replacement happens on a later pass of the main loop.
			fragmentManager.beginTransaction().replace(R.id.f_container, new SquareView()).commit();
		}
		((MainActivity) getActivity()).getSlidingMenu().showContent(true);
		((MainActivity) getActivity()).setCurrentFragmentTag("SquareView");
		// Only the second header icon stays visible, marking the square as the open entry.
		headerIconOne.setVisibility(View.INVISIBLE);
		headerIconTwo.setVisibility(View.VISIBLE);
		headerIconThree.setVisibility(View.INVISIBLE);
		// Opening the square clears its badge, and the new counts are passed on so MainActivity
		// shows the same numbers.
		replyCount = 0;
		replyCountView.setVisibility(View.INVISIBLE);
		((MainActivity) getActivity()).setCounts(messageCount, replyCount, followCount, favoriteCount);
		TuBarApp.getInstance().setCurrentPage(-1);
	}
}
