/*
 * Holds one tuba row's child views so getView finds them once per inflated row.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TubaViewHolder2
{
	RelativeLayout layout;
	ImageView avatar;
	TextView titleText;
	TextView subtitleText;
	TextView viewCountText;
}
