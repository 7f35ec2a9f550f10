/*
 * Opens the fragment's share menu on a long press and returns true to consume the event, so no
 * click follows it.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FragmentLongClickListener implements View.OnLongClickListener {
    final EnlargeFragment fragment;

    FragmentLongClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        this.fragment.showShareMenu();
        return true;
    }
}
