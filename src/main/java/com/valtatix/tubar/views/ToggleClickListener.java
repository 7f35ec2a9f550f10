package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.R;

/**
 * Click listener for the exit dialog's switch row. Each click flips toggled and shows the matching
 * selected or unselected switch image; ExitClickListener reads toggled to decide whether to clear
 * the cache.
 */
class ToggleClickListener implements View.OnClickListener {

	ToggleClickListener(ExitConfirmDialog exitconfirmdialog) {
		dialog = exitconfirmdialog;
	}

	@Override
	public void onClick(View v) {
		dialog.toggled = !dialog.toggled;
		if (dialog.toggled) {
			dialog.toggleImage
					.setImageResource(R.drawable.settings_switch_selected);
		} else {
			dialog.toggleImage.setImageResource(R.drawable.settings_switch);
		}

	}

	final ExitConfirmDialog dialog;
}
