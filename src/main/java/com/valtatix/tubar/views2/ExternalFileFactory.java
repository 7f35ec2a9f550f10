/*
 * Builds files under the dcim folder of external storage; a name of "a.jpg" yields the external
 * storage root followed by "/dcim/a.jpg".
 */
package com.valtatix.tubar.views2;

import android.os.Environment;

import java.io.File;

	final class ExternalFileFactory extends FileFactory {
		final GetPhotoActivity activity2;
		ExternalFileFactory(GetPhotoActivity activity) {
			super(activity);
			this.activity2 = activity;
		}
		public File createFile(String name) {
            return new File(Environment.getExternalStorageDirectory() +
                    "/dcim/" + name);
        }
	}
