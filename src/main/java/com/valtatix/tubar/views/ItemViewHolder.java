package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/* Item view holder */
class ItemViewHolder {

    /* Content layout */
    RelativeLayout contentLayout;

    /* Action view */
    ImageView actionView;

    /* Title view */
    TextView titleView;

    /* Subtitle view */
    TextView subtitleView;

    /* Avatar view */
    ImageView avatarView;

    /* Cover view */
    ImageView coverView;

    /* Name view */
    TextView nameView;

    /* Time view */
    TextView timeView;

    /* Badge view */
    ImageView badgeView;

    /* Progress bar */
    ProgressBar progressBar;

    /* Thumb view */
    ImageView thumbView;

    /* Count text view */
    TextView countView;

    /* Parent adapter */
    final PictureAdapter adapter;

    /**
     * Caches one row's child views. Every view field starts null and stays null until it is
     * assigned after construction.
     */
    ItemViewHolder(PictureAdapter adapter)
    {
        this.adapter = adapter;
    } /* ItemViewHolder */

}
