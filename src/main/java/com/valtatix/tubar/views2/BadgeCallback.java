/*
 * Receives state events and shows two counts on the settings fragment's badges. A count above zero
 * becomes the badge text and shows the badge; anything else hides it while keeping its space.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.StateCallback;

class BadgeCallback implements StateCallback {
    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onSpeedChanged(int count) {
        if(this.fragment.commentBadge != null) {
            if(count > 0) {
                this.fragment.commentBadge.setText("" + count);
                this.fragment.commentBadge.setVisibility(0);
            } else {
                this.fragment.commentBadge.setVisibility(4);
            }
        }

    }

    @Override
    public void onCountChanged(int count) {
        if(count > 0) {
            // Unlike commentBadge, gameBadge is used without a null check. For example, 3 shows
            // "3", while 0 or -1 hides the badge.
            this.fragment.gameBadge.setText("" + count);
            this.fragment.gameBadge.setVisibility(0);
        } else {
            this.fragment.gameBadge.setVisibility(4);
        }

    }

    BadgeCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
