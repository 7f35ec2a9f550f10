/*
 * Caches the four image views of an interest row so getView looks them up once per row.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;

class InterestViewHolder {
	ImageView image;
    ImageView frameView;
    ImageView textImage;
    ImageView checkView;
}
