/*
 * Adapts a flat list of Post objects into a grid of rows, each with three picture cells. getCount
 * reports rows, and getView maps row r to list indices 3r, 3r+1 and 3r+2, hides cells past the
 * end, and binds each visible cell through bindCell. bindCell sets the cell's mark icons and asks
 * the inherited loader for the image. Loaded bitmaps come back through GridImageListener, which
 * posts them to this adapter's handler, and cell clicks hand the list to the app and open
 * EnlargeActivity. setPlaceholder and setLoader must be called before any image loads, and
 * setCurrentPost before cell clicks do anything.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

public class ImageGridAdapter2 extends CacheAdapter {

	/**
	 * Context for inflating rows and launching the enlarge screen; the click listeners and
	 * FadeInBitmapRunnable read it directly.
	 */
	Activity activity;

	private LayoutInflater inflater;

	/**
	 * Cell size in pixels, fixed at construction; the constructor holds the arithmetic.
	 */
	private int columnWidth = 0;

	private int columnHeight = 0;

	/**
	 * Number of grid rows, kept equal to itemCount divided by three and rounded up.
	 */
	private int rowCount;

	/**
	 * Cached size of items. It changes only through the constructor or setItems, so mutating the
	 * list without calling setItems leaves the count stale.
	 */
	private int itemCount;

	/**
	 * Raw list of Post objects, cast on each read in getView. The cell click listeners pass this
	 * same list to the app.
	 */
	ArrayList items;

	/**
	 * Shown while a picture loads. While it is null, loadImage skips every request.
	 */
	private Bitmap placeholder;

	/**
	 * Album handed to EnlargeActivity on a cell click; cell clicks do nothing until it is set.
	 */
	AlbumInfo currentPost;

	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the adapter.
	 * GridImageListener delivers bitmaps through it.
	 */
	Handler handler;

	public ImageGridAdapter2(Activity paramActivity, ArrayList paramArrayList) {
		this.activity = paramActivity;
		this.items = paramArrayList;
		this.inflater = LayoutInflater.from(this.activity);
		// Width is a third of the first getScreenSize value minus 11, and height is 7/5 of the
		// width with integer division. Example: 720 gives 240 - 11 = 229 wide and 7 * 229 / 5 =
		// 320 high. With the 10 + 6 + 6 margins set in getView, a row then takes 3 * 229 + 22 =
		// 709 pixels.
		this.columnWidth = (-11 + DeviceHelper.getScreenSize(this.activity)[0] / 3);
		this.columnHeight = (7 * this.columnWidth / 5);
		// A null list leaves itemCount at its default 0, so the grid starts with no rows.
		if (this.items != null)
			this.itemCount = this.items.size();
		// Handler tied to the constructing thread; see the field for its use.
		this.handler = new Handler();
		// three pictures per row
		if (0 == this.itemCount % 3)
			this.rowCount = (this.itemCount / 3);
		else
			this.rowCount = (1 + this.itemCount / 3);
	}

	/**
	 * Sets the three marks of one column and starts its image load. position picks the column (0,
	 * 1 or 2); any other value does nothing. The image address comes from post.description, and
	 * the gif test reads post.createdAt.
	 */
	private void bindCell(GridRowHolder holder, Post post, int position) {
		String url = post.description;
		String imgUrl = post.createdAt;
		switch (position) {
		case 0:
			// This branch is taken when either field is empty or createdAt ends in neither ".gif"
			// nor ".GIF". Otherwise the gif path further down runs.
			if ((TextUtils.isEmpty(imgUrl))
					|| (TextUtils.isEmpty(url))
					|| (!imgUrl.endsWith(".gif") && !imgUrl
							.endsWith(".GIF"))) {
				// With photoInfo present, only the info mark shows, whatever voice holds.
				if (post.photoInfo != null) {
					holder.firstGifMark.setVisibility(View.INVISIBLE);
					holder.firstStatsMark.setVisibility(View.INVISIBLE);
					holder.firstInfoMark.setVisibility(View.VISIBLE);
					this.loadImage(url, holder.firstImage);
					return;
				} else {
					// An empty url returns without touching the marks or the image, so a recycled
					// cell keeps what its last binding set.
					if (!TextUtils.isEmpty(url)) {
						holder.firstGifMark.setVisibility(View.INVISIBLE);
						if (post.voice != null)
							holder.firstStatsMark.setVisibility(View.VISIBLE);
						else
							holder.firstStatsMark.setVisibility(View.INVISIBLE);
						holder.firstInfoMark.setVisibility(View.INVISIBLE);
						this.loadImage(url, holder.firstImage);
					}
					return;
				}
			} else {
				// On the gif path, the voice mark replaces the gif mark when a voice exists.
				if (post.voice != null) {
					holder.firstGifMark.setVisibility(View.INVISIBLE);
					holder.firstStatsMark.setVisibility(View.VISIBLE);
					holder.firstInfoMark.setVisibility(View.INVISIBLE);
				} else {
					holder.firstGifMark.setVisibility(View.VISIBLE);
					holder.firstStatsMark.setVisibility(View.INVISIBLE);
					holder.firstInfoMark.setVisibility(View.INVISIBLE);
				}
				this.loadImage(url, holder.firstImage);
				return;
			}
		// Same rules as column 0, applied to the second column's views.
		case 1:
			if ((TextUtils.isEmpty(imgUrl))
					|| (TextUtils.isEmpty(url))
					|| (!imgUrl.endsWith(".gif") && !imgUrl
							.endsWith(".GIF"))) {
				if (post.photoInfo != null) {
					holder.secondGifMark.setVisibility(View.INVISIBLE);
					holder.secondStatsMark.setVisibility(View.INVISIBLE);
					holder.secondInfoMark.setVisibility(View.VISIBLE);
					this.loadImage(url, holder.secondImage);
					return;
				} else {
					if (!TextUtils.isEmpty(url)) {
						holder.secondGifMark.setVisibility(View.INVISIBLE);
						if (post.voice != null)
							holder.secondStatsMark.setVisibility(View.VISIBLE);
						else
							holder.secondStatsMark.setVisibility(View.INVISIBLE);
						holder.secondInfoMark.setVisibility(View.INVISIBLE);
						this.loadImage(url, holder.secondImage);
					}
					return;
				}
			} else {
				if (post.voice != null) {
					holder.secondGifMark.setVisibility(View.INVISIBLE);
					holder.secondStatsMark.setVisibility(View.VISIBLE);
					holder.secondInfoMark.setVisibility(View.INVISIBLE);
				} else {
					holder.secondGifMark.setVisibility(View.VISIBLE);
					holder.secondStatsMark.setVisibility(View.INVISIBLE);
					holder.secondInfoMark.setVisibility(View.INVISIBLE);
				}
				this.loadImage(url, holder.secondImage);
				return;
			}
		// Same rules again for the third column; only the order of the setVisibility calls
		// differs.
		case 2:
			if ((TextUtils.isEmpty(imgUrl))
					|| (TextUtils.isEmpty(url))
					|| (!imgUrl.endsWith(".gif") && !imgUrl
							.endsWith(".GIF"))) {
				if (post.photoInfo != null) {
					holder.thirdGifMark.setVisibility(View.INVISIBLE);
					holder.thirdStatsMark.setVisibility(View.INVISIBLE);
					holder.thirdInfoMark.setVisibility(View.VISIBLE);
					this.loadImage(url, holder.thirdImage);
					return;
				} else {
					if (!TextUtils.isEmpty(url)) {
						holder.thirdGifMark.setVisibility(View.INVISIBLE);
						holder.thirdInfoMark.setVisibility(View.INVISIBLE);
						if (post.voice != null)
							holder.thirdStatsMark.setVisibility(View.VISIBLE);
						else
							holder.thirdStatsMark.setVisibility(View.INVISIBLE);
						this.loadImage(url, holder.thirdImage);
					}
					return;
				}
			} else {
				if (post.voice != null) {
					holder.thirdGifMark.setVisibility(View.INVISIBLE);
					holder.thirdStatsMark.setVisibility(View.VISIBLE);
					holder.thirdInfoMark.setVisibility(View.INVISIBLE);
				} else {
					holder.thirdGifMark.setVisibility(View.VISIBLE);
					holder.thirdStatsMark.setVisibility(View.INVISIBLE);
					holder.thirdInfoMark.setVisibility(View.INVISIBLE);
				}
				this.loadImage(url, holder.thirdImage);
				return;
			}
		default:
			return;
		}
	}

	/**
	 * Needs a non-empty url, a placeholder and a loader inherited from CacheAdapter. If any is
	 * missing, the call does nothing and the cell keeps its old image. Each request gets a fresh
	 * GridImageListener bound to this adapter.
	 */
	private void loadImage(String paramString, ImageView paramImageView) {
		if (!TextUtils.isEmpty(paramString) && this.placeholder != null
				&& this.loader != null)
			this.loader.displayFit(paramString, paramImageView,
					905, this.placeholder,
					new GridImageListener(this));
	}

	public void setPlaceholder(Bitmap paramBitmap) {
		this.placeholder = paramBitmap;
	}

	/**
	 * Stores the loader in the field inherited from CacheAdapter, which loadImage reads on every
	 * bind.
	 */
	@Override
	public void setLoader(PictureLoader2 paramPictureLoader) {
		this.loader = paramPictureLoader;
	}

	/**
	 * ShowDetailRunnable sets this when an album is shown; the cell click listeners need it to be
	 * non-null.
	 */
	public void setCurrentPost(AlbumInfo paramAlbumInfo) {
		this.currentPost = paramAlbumInfo;
	}

	/**
	 * A null list resets itemCount to 0, so rowCount becomes 0.
	 */
	public void setItems(ArrayList paramArrayList) {
		// The same list object may come back after being mutated, as ListResultRunnable does.
		// Recomputing the counts here is what makes that change visible.
		this.items = paramArrayList;
		if (this.items != null)
			this.itemCount = this.items.size();
		else
			this.itemCount = 0;
		// Rounds up: 7 items give 2 full rows plus 1, so 3 rows, and the last row has one cell.
		if (0 == this.itemCount % 3)
			this.rowCount = (this.itemCount / 3);
		else
			this.rowCount = (1 + this.itemCount / 3);
		// notifyDataSetChanged makes the list call getCount and getView again.
		notifyDataSetChanged();
	}

	/**
	 * Returns rows, not posts, so the list view's positions are row indices.
	 */
	@Override
	public int getCount() {
		return this.rowCount;
	}

	/**
	 * A row has no single backing item, so getItem returns null and getItemId returns 0; callers
	 * must not rely on either.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		GridRowHolder holder;
		// A new row is inflated and set up once. A recycled row reuses the holder stored in its
		// tag, including the sizes set below.
		if (paramView == null) {
			holder = new GridRowHolder();
			// Inflated with no parent, so each cell's layout params are checked for null and
			// created when missing.
			paramView = this.inflater.inflate(2130903096, null);
			holder.firstCell = ((RelativeLayout) paramView.findViewById(2131099866));
			holder.secondCell = ((RelativeLayout) paramView.findViewById(2131099871));
			holder.thirdCell = ((RelativeLayout) paramView.findViewById(2131099876));
			holder.firstImage = ((ImageView) paramView.findViewById(2131099867));
			holder.secondImage = ((ImageView) paramView.findViewById(2131099872));
			holder.thirdImage = ((ImageView) paramView.findViewById(2131099877));
			holder.firstGifMark = ((ImageView) paramView.findViewById(2131099868));
			holder.firstGifMark.setTag("UNCLEAR");
			holder.secondGifMark = ((ImageView) paramView.findViewById(2131099873));
			holder.secondGifMark.setTag("UNCLEAR");
			holder.thirdGifMark = ((ImageView) paramView.findViewById(2131099878));
			holder.thirdGifMark.setTag("UNCLEAR");
			holder.firstStatsMark = ((ImageView) paramView.findViewById(2131099870));
			holder.firstStatsMark.setTag("UNCLEAR");
			holder.secondStatsMark = ((ImageView) paramView.findViewById(2131099875));
			holder.secondStatsMark.setTag("UNCLEAR");
			holder.thirdStatsMark = ((ImageView) paramView.findViewById(2131099880));
			holder.thirdStatsMark.setTag("UNCLEAR");
			holder.firstInfoMark = ((ImageView) paramView.findViewById(2131099869));
			holder.firstInfoMark.setTag("UNCLEAR");
			holder.secondInfoMark = ((ImageView) paramView.findViewById(2131099874));
			holder.secondInfoMark.setTag("UNCLEAR");
			holder.thirdInfoMark = ((ImageView) paramView.findViewById(2131099879));
			holder.thirdInfoMark.setTag("UNCLEAR");
			// Gives each cell the column size. The first cell has a 10-pixel left margin and the
			// second and third have 6, so three columns plus margins fit the width computed in the
			// constructor.
			LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams) holder.firstCell
					.getLayoutParams();
			if (localLayoutParams1 == null) {
				localLayoutParams1 = new LinearLayout.LayoutParams(
						this.columnWidth, this.columnHeight);
				localLayoutParams1.setMargins(10, 0, 0, 0);
			} else {
				localLayoutParams1.width = this.columnWidth;
				localLayoutParams1.height = this.columnHeight;
				localLayoutParams1.setMargins(10, 0, 0, 0);
			}
			holder.firstCell.setLayoutParams(localLayoutParams1);
			LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) holder.secondCell
					.getLayoutParams();
			if (localLayoutParams2 == null) {
				localLayoutParams2 = new LinearLayout.LayoutParams(
						this.columnWidth, this.columnHeight);
				localLayoutParams2.setMargins(6, 0, 0, 0);
			} else {
				localLayoutParams2.width = this.columnWidth;
				localLayoutParams2.height = this.columnHeight;
				localLayoutParams2.setMargins(6, 0, 0, 0);
			}
			holder.secondCell.setLayoutParams(localLayoutParams2);
			LinearLayout.LayoutParams localLayoutParams3 = (LinearLayout.LayoutParams) holder.thirdCell
					.getLayoutParams();
			if (localLayoutParams3 == null) {
				localLayoutParams3 = new LinearLayout.LayoutParams(
						this.columnWidth, this.columnHeight);
				localLayoutParams3.setMargins(6, 0, 0, 0);
			} else {
				localLayoutParams3.width = this.columnWidth;
				localLayoutParams3.height = this.columnHeight;
				localLayoutParams3.setMargins(6, 0, 0, 0);
			}
			holder.thirdCell.setLayoutParams(localLayoutParams3);
			// One RelativeLayout.LayoutParams object, wrap content both ways (-2), is shared by
			// all nine marks, so changing it later affects every mark in the row.
			RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(
					-2, -2);
			// Marks sit three fifths of the way down the cell: with height 320, 320 / 5 = 64, and
			// 64 * 3 = 192 pixels from the top.
			localLayoutParams4.setMargins(0, 3 * (this.columnHeight / 5), 0, 0);
			holder.firstGifMark.setLayoutParams(localLayoutParams4);
			holder.secondGifMark.setLayoutParams(localLayoutParams4);
			holder.thirdGifMark.setLayoutParams(localLayoutParams4);
			holder.firstStatsMark.setLayoutParams(localLayoutParams4);
			holder.secondStatsMark.setLayoutParams(localLayoutParams4);
			holder.thirdStatsMark.setLayoutParams(localLayoutParams4);
			holder.firstInfoMark.setLayoutParams(localLayoutParams4);
			holder.secondInfoMark.setLayoutParams(localLayoutParams4);
			holder.thirdInfoMark.setLayoutParams(localLayoutParams4);
			paramView.setTag(holder);
		} else {
			holder = (GridRowHolder) paramView.getTag();
		}
		// Converts the row index to list indices; row 2 gives 6, 7 and 8.
		int i = paramInt * 3;
		int j = i + 1;
		int k = j + 1;
		// Cells past the end of the list are set to GONE, so a last row with 1 or 2 items shows
		// only those cells.
		if (i < this.itemCount) {
			holder.firstCell.setVisibility(View.VISIBLE);
			bindCell(holder, (Post) this.items.get(i), 0);
			// A new listener is set on every bind, so a recycled cell opens its current index, not
			// the one it showed before.
			holder.firstCell
					.setOnClickListener(new FirstCellClickListener(this, i));
		} else {
			holder.firstCell.setVisibility(View.GONE);
		}
		if (j < this.itemCount) {
			holder.secondCell.setVisibility(View.VISIBLE);
			bindCell(holder, (Post) this.items.get(j), 1);
			// Every listener gets i, the row's first index. SecondCellClickListener adds 1 and
			// ThirdCellClickListener adds 2 themselves.
			holder.secondCell.setOnClickListener(new SecondCellClickListener(this,
					i));
		} else {
			holder.secondCell.setVisibility(View.GONE);
		}
		if (k < this.itemCount) {
			holder.thirdCell.setVisibility(View.VISIBLE);
			bindCell(holder, (Post) this.items.get(k), 2);
			holder.thirdCell
					.setOnClickListener(new ThirdCellClickListener(this, i));
		} else {
			holder.thirdCell.setVisibility(View.GONE);
		}
		return paramView;
	}
}
