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
        // A positive count shows as text; otherwise the view is hidden but keeps its space.
        if (view.countView != null && count > 0) {
            view.countView.setVisibility(View.VISIBLE);
            view.countView.setText("" + count);
        } else {
            view.countView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSpeedChanged(int speed) {
        // A positive speed shows the flag view; otherwise it is hidden.
        if (view.flagView != null && speed > 0) {
            view.flagView.setVisibility(View.VISIBLE);
        } else {
            view.flagView.setVisibility(View.INVISIBLE);
        }
    }
}
