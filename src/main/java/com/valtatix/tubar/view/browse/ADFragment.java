/*
 * Shows one image read from the on-disk cache for a picture model passed in through the fragment
 * arguments. newInstance stores the picture and album, and onCreate reads them back, using the
 * picture's own album when none was given. onCreateView inflates and binds the views.
 * onActivityCreated and onResume then reinstall the listeners and decode the cached file into the
 * image view. onStop and onDestroyView both call releaseResources, so the image is decoded again
 * each time the fragment resumes.
 */
package com.valtatix.tubar.view.browse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.cache.CacheListener;
import com.valtatix.tubar.manager.cache.CacheNames;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.util.DisplayUtils;

import java.io.File;

/**
 * AD图片显示页面
 */
public class ADFragment extends BaseFragment {
	private AlbumInfo albumInfo;
	private ImageView pictureView;
	private CacheListener loader;
	LinearLayout touchLayout;
	
	Handler handler = new Handler();
	float touchY = 0.0F;
	
	PictureModel pictureModel;
	
	/**
	 * The argument keys must match the ones onCreate reads, or both models come back null.
	 */
	public static ADFragment newInstance(PictureModel pictureModel, AlbumInfo albumInfo) {
		ADFragment fragment = new ADFragment();
		Bundle b = new Bundle();
		b.putSerializable("PICTURE_MODEL", pictureModel);
		b.putSerializable("ALBUM_INFO", albumInfo);
		fragment.setArguments(b);
		return fragment;
	}	
	
	private void bindViews(View root) {
		pictureView = (ImageView) root.findViewById(R.id.iv_big);
		touchLayout = (LinearLayout) root.findViewById(R.id.ll_touch);
	}

	private void setUpListeners() {
		touchLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch events unconsumed, so the views under or around
				// this layout still receive them.
				return false;
			}
		});
		loader = new CacheListener() {}; 
	}

	/**
	 * 设置页面效果
	 */
	private void refresh() {
		loadImage();
	}
	
	private void loadImage() {
		try { 
			// The cache file name comes from the image URL, and the file is looked up in
			// cacheDirs[3]. Any exception, such as a null pictureModel or image, is swallowed and
			// leaves the view as it was.
			String filename = CacheNames.getFileName(pictureModel.image.url);
			// decodeFile returns null for a missing or unreadable file, and passing that to
			// setImageBitmap clears the view.
			Bitmap bitmap = BitmapFactory.decodeFile(TuBarApp.cacheDirs[3] + File.separator + filename);
			pictureView.setImageBitmap(bitmap);
		}
		catch(Exception e) {}
	}

	/**
	 * 清理资源，在详情页面暂停或者退出时调用
	 */
	public void releaseResources() {
		// This can run twice in a row, from onStop and then onDestroyView. The null checks also
		// cover a call made before bindViews has run.
		if (loader != null) {
			loader = null;
		}
		if (pictureView != null) {
			DisplayUtils.releaseImages(pictureView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setUpListeners();
		refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			pictureModel = (PictureModel) getArguments().getSerializable(
					"PICTURE_MODEL");
			albumInfo = (AlbumInfo) getArguments().getSerializable(
					"ALBUM_INFO");
			// This fallback reads pictureModel.album, so a PICTURE_MODEL argument must be present
			// whenever ALBUM_INFO is absent.
			if (albumInfo == null) {
				albumInfo = pictureModel.album;
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_ad, container, false);
		bindViews(root);
		return root;
	}

	@Override
	public void onDestroyView() {
		releaseResources();

		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		setUpListeners();
		refresh();
	}

	@Override
	public void onStop() {
		super.onStop();
		releaseResources();
	}
}
