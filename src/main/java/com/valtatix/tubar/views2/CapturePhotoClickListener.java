/*
 * Reports the camera tap, then starts an image-capture activity for GetPhotoActivity that writes
 * into a freshly created file, whose absolute path is kept in activity.currentPhotoPath.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.io.IOException;

class CapturePhotoClickListener implements View.OnClickListener {
	final GetPhotoActivity activity;
	CapturePhotoClickListener(GetPhotoActivity activity) {
		this.activity = activity;
	}
    public void onClick(View v) {
    	EventReporter.getInstance().reportCameraBtn(activity.getApplicationContext());
        // When no installed app handles image capture, the tap does nothing beyond the report.
        if (DeviceHelper.hasActivityForIntent(
        		activity, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is recorded before launching, because a camera given EXTRA_OUTPUT writes to
            // that file and returns no path of its own.
            try {
                File imagePath = activity.createImageFile();
                activity.currentPhotoPath = imagePath.getAbsolutePath();
                Uri imageUri = Uri.fromFile(imagePath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } catch (IOException e) {
                e.printStackTrace();
                activity.currentPhotoPath = null;
            }
            // Request code 0 is the code the activity's result callback receives for this capture.
            activity.startActivityForResult(intent, 0);
        }
    }
}
