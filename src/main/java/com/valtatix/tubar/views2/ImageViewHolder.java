/*
 * Caches a row's three views in its tag, so ImageListAdapter2 skips findViewById when a row is
 * reused.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ImageViewHolder {
    TextView titleView;
    ImageView thumbnail;
    RelativeLayout container;
}
