/*
 * Holds one favorite row's child views so getView finds them once per inflated row instead of on
 * every bind.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavoriteViewHolder
{
	RelativeLayout layout;
	ImageView avatar;
	TextView titleText;
	TextView subtitleText;
	TextView viewCountText;
	
	TextView deleteButton;
	TextView actionLabel;
	
	RelativeLayout itemLayout;
}
