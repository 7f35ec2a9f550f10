/*
 * Reflects status callbacks on the ranking view. A positive count shows the badge with that
 * number, and a positive speed shows the dot view. Zero or negative values hide them with
 * INVISIBLE, so they keep their layout space. Plain count changes are ignored.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.callback.StateCallback;

class RankingCountListener implements StateCallback {
    final RankingView view;

    RankingCountListener(RankingView view) {
        this.view = view;
    }

    @Override
    public void onCountChanged(int count) {
        // ignore
    }

    @Override
    public void onStateChanged(int count) {
        if (view.countBadge != null && count > 0) {
            view.countBadge.setVisibility(View.VISIBLE);
            view.countBadge.setText("" + count);
        } else {
            view.countBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSpeedChanged(int speed) {
        if (view.dotView != null && speed > 0) {
            view.dotView.setVisibility(View.VISIBLE);
        } else {
            view.dotView.setVisibility(View.INVISIBLE);
        }
    }
}
