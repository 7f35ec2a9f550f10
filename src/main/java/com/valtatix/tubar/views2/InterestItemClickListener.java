/*
 * Toggles the tapped interest's visible flag, then redraws the grid and lets the activity refresh
 * its buttons for the new selection.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.model.Stats;

class InterestItemClickListener implements AdapterView.OnItemClickListener {
	final InterestActivity activity;
	InterestItemClickListener(InterestActivity activity) {
		this.activity = activity;
	}
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.interests directly, so that list must line up with the
        // adapter's rows.
        Stats temp = (Stats) activity.interests.get(position);
        temp.visible = !temp.visible;
        activity.interestAdapter.notifyDataSetChanged();
        activity.updateButtons();
    }
}
