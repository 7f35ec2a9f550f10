/*
 * Shows one page of the banner pager: a single picture ad that responds to taps. onCreate reads
 * the ad from the fragment arguments and borrows the image loader that FindFragment stored on
 * MainActivity. onCreateView binds the image view, and onActivityCreated, when the host is
 * MainActivity, starts the image load and sets up tap handling.
 */
package com.valtatix.tubar.view.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.model.PicAdInfo;

public class LoopCoverFragment extends BaseFragment {

	private ImageView coverView;
	PicAdInfo adInfo;
	Handler handler;

	public ImageLoader2 imageCache;
	private Bitmap placeholder;

	private void setupCover() {
		coverView.setOnClickListener(new CoverClickListener(this));
		// Loads at size key 923, the full-width banner size that FindFragment registered, passing
		// the default cover bitmap as the placeholder and a listener built with this fragment.
		imageCache.load(adInfo.imageUrl, coverView, 923, placeholder, new MessageSyncListener(this));
	}

	private void initViews(View view) {
		coverView = (ImageView) view.findViewById(R.id.category_image);
	}

	/**
	 * activity life-cycle methods
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad comes from the "picAdInfo" argument, so whoever creates this fragment must put a
		// serialized PicAdInfo under that key.
		adInfo = (PicAdInfo) getArguments().getSerializable("picAdInfo");
		Log.e("ad", "handler     ===  "+getActivity().getLocalClassName());
		// The loader is shared: MainActivity holds the one that FindFragment.initCache set.
		imageCache = ((MainActivity)getActivity()).getImageLoader();
		handler = new Handler();
		placeholder = DisplayUtils.loadBitmap(getActivity(),
				R.drawable.bg_default_cover);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View coverLayout = inflater.inflate(R.layout.fragment_loop_cover, container, false);
		initViews(coverLayout);
		return coverLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (MainActivity.class.isInstance(getActivity())) {
			 setupCover();
		}
	}
}
