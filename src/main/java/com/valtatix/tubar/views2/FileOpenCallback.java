/*
 * Takes a file that is ready from a FileCallback source and passes it to FileUtils.installApk,
 * with the main activity as context.
 */
package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.manager.callback.FileCallback;
import com.valtatix.tubar.util.FileUtils;

class FileOpenCallback implements FileCallback {
    final MainActivity activity;


    FileOpenCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFileReady(File file) {
        FileUtils.installApk(activity, file);
    }
}
