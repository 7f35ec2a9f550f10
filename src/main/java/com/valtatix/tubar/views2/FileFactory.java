/*
 * Base for factories that turn a name into a File, holding the GetPhotoActivity each subclass
 * serves.
 */
package com.valtatix.tubar.views2;

import java.io.File;

abstract class FileFactory {
	final GetPhotoActivity activity;
	FileFactory(GetPhotoActivity activity) {
		this.activity = activity;
	}
	public abstract File createFile(String path);
}
