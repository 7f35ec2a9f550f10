/*
 * Holds a row's child views, which getView looks up once when it inflates the row and stores as
 * the row's tag. Recycled rows can then skip findViewById on each bind.
 */
package com.valtatix.tubar.views2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {

	ImageView avatarView;

	Button primaryButton;

	ProgressBar progressBar;

	TextView captionView;

	TextView subtitleView;

	Button secondaryButton;

	ImageView thumbView;

	RelativeLayout actionLayout;

	TextView titleView;

	TextView detailView;

	RelativeLayout typeTwoLayout;

	RelativeLayout typeOneLayout;

	RelativeLayout rowLayout;

}
