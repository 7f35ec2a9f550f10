/*
 * Collects the titles of every interest marked visible and reports each one. It then shows the
 * loading state and saves all the titles in one batch. InterestSaveCallback later posts a task
 * that hides the loading state.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.model.Stats;

import java.util.ArrayList;

class InterestConfirmClickListener implements View.OnClickListener {
	final InterestActivity activity;
	InterestConfirmClickListener(InterestActivity activity) {
		this.activity = activity;
	}
    @Override
	public void onClick(View v) {
        ArrayList selected = new ArrayList();
        Stats info = null;
        // With nothing marked, an empty list is still saved.
        for (int i = 0; i < activity.interests.size(); i++) {
            info = (Stats) activity.interests.get(i);

            if (info.visible) {
                selected.add(info.title);
                EventReporter.getInstance().reportTaste(activity, info.title);
            }
        }

        activity.showLoading();
        AppManager.getInterestManager(activity.getApplicationContext()).batchSaveAsync(selected,
                new InterestSaveCallback(this));
    }
}
