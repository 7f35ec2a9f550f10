/*
 * Holds the views of one album row so getView finds them once, when the row is inflated.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TubaViewHolder {
	RelativeLayout container;
    ImageView avatar;
    TextView titleText;
    TextView countText;
    TextView viewersText;
}
