/*
 * Checks the create-album form and, if it passes, shows the progress dialog and sends the name,
 * the picked image path and the description to the album manager with a CreateAlbumCallback.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;

class CreateAlbumClickListener implements View.OnClickListener {

	final CreateAlbumActivity activity;
	
	CreateAlbumClickListener(CreateAlbumActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		String name = activity.nameInput.getText().toString().trim();

		// Checks run in order and stop at the first failure: empty name, trimmed length outside 2
		// to 10, then no picked image. Example: " ab " trims to "ab", length 2, and passes; the
		// description is sent untrimmed.
		if (TextUtils.isEmpty(name)) {
			
			TuBarApp.getInstance().showResourceToast(2131361932, 2130837958);
			
		} else if (name.length() < 2 || name.length() > 10) {
			
			TuBarApp.getInstance().showIconToast("长度不正确", 2130837958);
			
		} else if (TextUtils.isEmpty(activity.savedPath)) {
			
			TuBarApp.getInstance().showResourceToast(2131361933, 2130837958);
			
		} else {
			
			activity.progressDialog.show();
			
			AppManager.getAlbumManager(activity.getApplicationContext()).shareTextAsync(
				name, 
				activity.savedPath, 
				activity.descInput.getText().toString(),
				new CreateAlbumCallback(this));
		}
	}
}
