/*
 * Opens the host activity's sliding menu with animation. The host must be a MainActivity, or the
 * cast throws.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class SquareClickListener implements View.OnClickListener {
    final SquareView owner;

    SquareClickListener(SquareView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) this.owner.getActivity()).getSlidingMenu().showMenu(true);
    }
}
