/*
 * Opens the secondary side of MainActivity's sliding menu, so SquareView must be hosted by
 * MainActivity or the cast throws ClassCastException.
 */
package com.valtatix.tubar.views2;

import android.view.View;

    class SquareLoginClickListener implements View.OnClickListener {
        final SquareView squareView;

        SquareLoginClickListener(SquareView squareview) {
            squareView = squareview;
        }

        public void onClick(View view) {
            ((MainActivity) squareView.getActivity()).getSlidingMenu().showSecondaryMenu(true);
        }
    }
