/*
 * Holds a row's four child views so getView looks them up only once.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.TextView;

class PictureViewHolder {
    ImageView picture;
    TextView title;
    TextView count;
    TextView viewers;
}
