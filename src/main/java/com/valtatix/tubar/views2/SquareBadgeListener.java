/*
 * Updates SquareView's badges from state callbacks. onStateChanged drives a numeric badge and
 * onSpeedChanged drives a dot, and each is shown only for a positive count.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.StateCallback;

class SquareBadgeListener implements StateCallback {
    final SquareView owner;

    SquareBadgeListener(SquareView owner) {
        this.owner = owner;
    }

    /**
     * Count changes are ignored.
     */
    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onStateChanged(int count) {
        if (this.owner.badgeCountView != null && count > 0) {
            this.owner.badgeCountView.setVisibility(0);
            this.owner.badgeCountView.setText(count + "");
        } else {
            // INVISIBLE (4) keeps the badge's space in the layout.
            this.owner.badgeCountView.setVisibility(4);
        }

    }

    @Override
    public void onSpeedChanged(int count) {
        if (this.owner.badgeDot != null && count > 0) {
            this.owner.badgeDot.setVisibility(0);
        } else {
            this.owner.badgeDot.setVisibility(4);
        }

    }
}
