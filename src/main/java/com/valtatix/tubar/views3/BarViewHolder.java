/*
 * Caches the four row views FriendBarAdapter finds once per inflated row, stored in the row's tag.
 */
package com.valtatix.tubar.views3;

import android.widget.ImageView;
import android.widget.TextView;

class BarViewHolder {

    TextView count;
    ImageView icon;
    TextView name;
    TextView viewers;

    BarViewHolder() {
    }
}
