/*
 * Binds a list of Feed items to rows that share one layout, showing or hiding sub-layouts by item
 * type. It loads avatars and thumbnails through an optional picture loader and attaches click
 * listeners that lead back into openItem or start audio playback. Image results and audio state
 * changes arrive on other threads' callbacks and return through the handler field, which either
 * sets a bitmap or redraws the list. The image loader and placeholders are set by callers; until a
 * loader is set, rows load no remote images.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Feed;
import com.valtatix.tubar.views.EnlargeActivity;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

import java.util.ArrayList;

public class TubaListAdapter3 extends BaseAdapter {

	/**
	 * A raw list that getView casts element by element to Feed. It may be null, which getCount
	 * reports as zero rows.
	 */
	private ArrayList items;

	/**
	 * Package-visible so the listeners can start activities from it; it also supplies the
	 * application object and the inflater.
	 */
	Activity activity;

	private LayoutInflater inflater;

	/**
	 * Used by openItem to tell the user's own album from someone else's.
	 */
	private AccountManager accountManager;

	/**
	 * Stays null until setImageLoader is called; loadImage returns at once while it is null.
	 */
	private PictureLoader2 imageLoader;
	
	/**
	 * Placeholder for enlarged loads, which getView uses for avatars.
	 */
	private Bitmap primaryPlaceholder;
	
	/**
	 * Placeholder for loads that are not enlarged, which getView uses for thumbnails and album
	 * covers.
	 */
	private Bitmap secondaryPlaceholder;
	
	/**
	 * Built together with the adapter, so it runs on the looper of the thread that constructs the
	 * adapter. Message 0 redraws the list, and image-setting and toast runnables are posted here.
	 */
	public Handler handler = new AdapterHandler(this);

	/**
	 * Reads the account manager and inflater from the activity once; the picture loader and
	 * placeholders come later through their setters.
	 */
	public TubaListAdapter3(Activity ctx, ArrayList items) {
		activity = ctx;
		this.items = items;
		accountManager = AppManager.getAccountManager(activity
				.getApplicationContext());
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Chooses the screen from item.type alone, so openAction does not change the result. Types 0
	 * to 3 open EnlargeActivity with the item's account, types 7 and 8 open it with no account,
	 * type 5 opens the author's home and type 6 opens the album. Any other type does nothing.
	 */
	void openItem(Feed item, int openAction) {
		switch (item.type) {
		case 0: {
			if (item.post != null && item.post.album != null) {
				ArrayList list = new ArrayList();
				// A one-element list holding the post is stored on the application before launch;
				// the screen is then opened at index 0 of that list.
				list.add(item.post);

				TuBarApp app = (TuBarApp) activity.getApplication();
				app.setPictureList(list);

				EnlargeActivity.launch(activity, 0, item.post.album,
						item.account, true);
			}
			break;
		}
		case 1: {
			if (item.post != null && item.post.album != null) {
				ArrayList list = new ArrayList();
				list.add(item.post);

				TuBarApp app = (TuBarApp) activity.getApplication();
				app.setPictureList(list);

				EnlargeActivity.launch(activity, 0, item.post.album,
						item.account, true);
			}
			break;
		}
		case 2: {
			if (item.post != null && item.post.album != null) {
				ArrayList list = new ArrayList();
				list.add(item.post);

				TuBarApp app = (TuBarApp) activity.getApplication();
				app.setPictureList(list);

				EnlargeActivity.launch(activity, 0, item.post.album,
						item.account, true);
			}
			break;
		}
		case 3: {
			if (item.post != null && item.post.album != null) {
				ArrayList list = new ArrayList();
				list.add(item.post);

				TuBarApp app = (TuBarApp) activity.getApplication();
				app.setPictureList(list);

				EnlargeActivity.launch(activity, 0, item.post.album,
						item.account, true);
			}
			break;
		}
		case 5: {
			if (item.author != null) {

				FriendHomeActivity.launch(activity, item.author);
			}
			break;
		}
		case 6: {
			if (item.album != null) {
				// The album counts as the user's own only when someone is logged in and the user
				// id equals album.shareUrl; in every other case the friend view opens.
				if (accountManager.isLoggedIn()
						&& accountManager.getUserId().equals(item.album.shareUrl)) {

					MyTubaActivity.start(activity, item.album);
				} else {
					FriendTubaActivity.start(activity, item.album);
				}
			}
			break;
		}
		case 7: {
			if (item.post != null && item.post.album != null) {
				ArrayList list = new ArrayList();
				list.add(item.post);

				TuBarApp app = (TuBarApp) activity.getApplication();
				app.setPictureList(list);

				EnlargeActivity.launch(activity, 0, item.post.album, null, true);
			}
			break;
		}
		case 8: {
			if (item.post != null && item.post.album != null) {
				ArrayList list = new ArrayList();
				list.add(item.post);

				TuBarApp app = (TuBarApp) activity.getApplication();
				app.setPictureList(list);

				EnlargeActivity.launch(activity, 0, item.post.album, null, true);
			}
			break;
		}
		}
	}

	/**
	 * Draws the audio bar for types 1 and 3. The width follows the duration, the buttons and
	 * progress bar follow the state written by TaskStatusCallback, and the caption shows the
	 * duration. Items without account audio return early and keep whatever the recycled row
	 * showed.
	 */
	private void bindStateView(Feed feed, ItemViewHolder holder) {
		if (feed.account == null || feed.account.audio == null) {
			return;
		}
		this.adjustLayoutWidth(holder.actionLayout,
				feed.account.audio.duration);
		String length = String.valueOf(feed.account.audio.duration);

		// buttons and progress bar follow the audio playback state
		switch (feed.account.audio.state) {
		// State 0, set by onStart, shows only the secondary button.
		case 0:
			holder.primaryButton.setVisibility(View.GONE);
			holder.secondaryButton.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		// States 1, 2, 3, 5 and 6 (pause, stop or load success, error, completion, load failure)
		// all show only the primary button.
		case 1:
			holder.primaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		case 2:
			holder.primaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		case 3:
			holder.primaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		// State 4, set by onLoadStart, hides both buttons and shows the progress bar.
		case 4:
			holder.primaryButton.setVisibility(View.GONE);
			holder.secondaryButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			break;
		case 5:
			holder.primaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		case 6:
			holder.primaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		// Any other state leaves visibility as the recycled row had it.
		default:
			break;
		}
		// A duration of 12 is shown as 12 followed by a double quote mark.
		holder.captionView.setText(length + "\"");
	}

	/**
	 * Starts a fit-to-view load. The enlarged flag picks the code passed to displayFit, the
	 * placeholder, and the background the callback later sets. An empty URL or a missing loader
	 * returns early, so the view keeps its previous bitmap.
	 */
	private void loadImage(String url, ImageView view, Boolean enlarged) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (imageLoader == null) {
			return;
		}
		imageLoader.displayFit(url, view, enlarged ? 908 : 909,
				enlarged ? primaryPlaceholder : secondaryPlaceholder,
				new ImageLoadCallback5(this, enlarged));
	}

	/**
	 * The first bitmap is used for enlarged loads and the second for all others; both may stay
	 * null if this is never called.
	 */
	public void setPlaceholders(Bitmap primary, Bitmap secondary) {
		primaryPlaceholder = primary;
		secondaryPlaceholder = secondary;
	}

	// longer audio gets a wider bar, as a share of the screen width
	public void adjustLayoutWidth(RelativeLayout layout, long i) {
		// Duration i falls into three bands: up to 10 gets 20% of the screen width, 11 to 30 gets
		// 25%, and above 30 gets 30%. With a 1080-pixel screen, 5 gives 216, 20 gives 270 and 45
		// gives 324. The int product is formed before dividing by 100f, and the cast truncates the
		// result.
		int iWidth = AppConfig.screenWidth;
		int width;
		if (i <= 10) {
			width = (int) (iWidth * 20 / 100f);
		} else if (i <= 30 && i > 10) {
			width = (int) (iWidth * 25 / 100f);
		} else {
			width = (int) (iWidth * 30 / 100f);
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		// Changing the existing params keeps their height and rules; a layout without params gets
		// new ones with wrap-content height.
		if (params != null) {
			params.width = width;
		} else {
			params = new RelativeLayout.LayoutParams(width,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		layout.setLayoutParams(params);
	}

	public void setImageLoader(PictureLoader2 pictureLoader) {
		this.imageLoader = pictureLoader;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show on the next
	 * redraw. This setter redraws at once.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the list asks for no rows.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(2130903099, null);
			holder.typeOneLayout = (RelativeLayout) convertView
					.findViewById(R.id.feed_item_layout_type1);
			holder.typeTwoLayout = (RelativeLayout) convertView
					.findViewById(R.id.feed_item_layout_type2);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.feed_item_user_avatar);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.feed_item_thumb);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.feed_item_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.feed_item_subtitle);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.feed_item_user_name);
			holder.actionLayout = (RelativeLayout) convertView
					.findViewById(R.id.feed_item_layout_action);
			holder.captionView = (TextView) convertView
					.findViewById(R.id.cell_audio_duration);
			holder.primaryButton = (Button) convertView
					.findViewById(R.id.cell_audio_primary_button);
			holder.secondaryButton = (Button) convertView
					.findViewById(R.id.cell_audio_secondary_button);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.cell_audio_progress);
			holder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.feed_item_row3);

			// The recycled branch reads this tag back; without it, getTag would give no holder.
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// A null element leaves the recycled row's text, images and listeners as they were.
		Feed item = (Feed) items.get(position);
		if (item != null) {
			// Rows without an author show an empty name and load no avatar, so the recycled avatar
			// stays.
			String name = item.author == null ? "" : item.author.name;
			if (item.author != null) {
				// Avatars take the enlarged path, so they get the first placeholder and its
				// background.
				this.loadImage(item.author.avatarUrl, holder.avatarView,
						Boolean.valueOf(true));
			}
			String caption;
			// Branches differ in which sub-layout, third row, subtitle and thumbnail show. A type
			// with no case changes none of them, and fields that a branch skips keep the recycled
			// row's state.
			switch (item.type) {
			// Type 6 shows the album cover in place of a post thumbnail, with the name and
			// item.detail as its title.
			case 6: {
				holder.typeOneLayout.setVisibility(View.VISIBLE);
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.typeTwoLayout.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.GONE);
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.titleView.setText(name + " " + item.detail);
				if (item.album != null) {
					this.loadImage(item.album.coverUrl, holder.thumbView,
							Boolean.valueOf(false));
				}
				break;
			}
			case 2: {
				holder.typeOneLayout.setVisibility(View.VISIBLE);
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.typeTwoLayout.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.thumbView.setVisibility(View.VISIBLE);
				// The title is the name, a colon and account.url, or an empty caption when there
				// is no account; type 2 also keeps the subtitle visible.
				caption = item.account != null ? item.account.url : "";
				holder.titleView.setText(name + ": " + caption);
				if (item.post != null) {
					this.loadImage(item.post.thumbnail, holder.thumbView,
							Boolean.valueOf(false));
				}
				break;
			}
			// Types 1 and 3 use the second sub-layout, put the author's name in detailView and
			// draw the audio bar; type 1 leaves subtitle visibility untouched.
			case 1: {
				holder.typeOneLayout.setVisibility(View.GONE);
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.typeTwoLayout.setVisibility(View.VISIBLE);
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.detailView.setText(name + ": ");
				this.bindStateView(item, holder);
				if (item.post != null) {
					this.loadImage(item.post.thumbnail, holder.thumbView,
							Boolean.valueOf(false));
				}
				break;
			}
			// Type 0 uses the same title as type 2 but hides the subtitle.
			case 0: {
				holder.typeOneLayout.setVisibility(View.VISIBLE);
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.typeTwoLayout.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.GONE);
				holder.thumbView.setVisibility(View.VISIBLE);
				caption = item.account != null ? item.account.url : "";
				holder.titleView.setText(name + ": " + caption);
				if (item.post != null) {
					this.loadImage(item.post.thumbnail, holder.thumbView,
							Boolean.valueOf(false));
				}
				break;
			}
			case 3: {
				holder.typeOneLayout.setVisibility(View.GONE);
				holder.typeTwoLayout.setVisibility(View.VISIBLE);
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.detailView.setText(name + ": ");
				this.bindStateView(item, holder);
				if (item.post != null) {
					this.loadImage(item.post.thumbnail, holder.thumbView,
							Boolean.valueOf(false));
				}
				break;
			}
			// Type 5 shows only text in the first sub-layout: no thumbnail, no third row and no
			// image load.
			case 5: {
				holder.typeOneLayout.setVisibility(View.VISIBLE);
				holder.typeTwoLayout.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.GONE);
				holder.rowLayout.setVisibility(View.GONE);
				holder.thumbView.setVisibility(View.GONE);
				holder.titleView.setText(name + " " + item.detail);
				break;
			}
			// Types 7 and 8 share type 6's layout but load the post thumbnail.
			case 7: {
				holder.typeOneLayout.setVisibility(View.VISIBLE);
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.typeTwoLayout.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.GONE);
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.titleView.setText(name + " " + item.detail);
				if (item.post != null) {
					this.loadImage(item.post.thumbnail, holder.thumbView,
							Boolean.valueOf(false));
				}
				break;
			}
			case 8: {
				holder.typeOneLayout.setVisibility(View.VISIBLE);
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.typeTwoLayout.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.GONE);
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.titleView.setText(name + " " + item.detail);
				if (item.post != null) {
					this.loadImage(item.post.thumbnail, holder.thumbView,
							Boolean.valueOf(false));
				}
				break;
			}
			}

			// The audio bar starts playback, the two sub-layouts and the thumbnail call openItem,
			// and the avatar opens the author's home.
			holder.actionLayout.setOnClickListener(new ItemLikeListener(this,
					item));
			holder.typeTwoLayout.setOnClickListener(new ItemReplyListener(this,
					item));
			holder.typeOneLayout.setOnClickListener(new ItemShareListener(this,
					item));
			holder.thumbView.setOnClickListener(new ItemEnlargeListener(this,
					item));
			holder.avatarView.setOnClickListener(new ItemHomeListener(this,
					item));
		}
		return convertView;
	}
}
