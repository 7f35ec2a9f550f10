/*
 * Holds a row's photo view, stored in the row tag for reuse.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;

class ImageListViewHolder {
    ImageView photo;
}
