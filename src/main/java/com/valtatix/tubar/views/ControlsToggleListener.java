/*
 * On a click, toggles the fragment's seek panel and control bar together, but only while the
 * control panel is hidden; while it is showing, clicks do nothing.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ControlsToggleListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    ControlsToggleListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.controlPanel.getVisibility() == View.GONE) {
            // The seek panel's current state decides the new state of both views, so the two stay
            // in step.
            if (this.fragment.seekPanel.getVisibility() == View.VISIBLE) {
                this.fragment.seekPanel.setVisibility(View.GONE);
                this.fragment.controlBar.setVisibility(View.GONE);
            } else {
                this.fragment.seekPanel.setVisibility(View.VISIBLE);
                this.fragment.controlBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
