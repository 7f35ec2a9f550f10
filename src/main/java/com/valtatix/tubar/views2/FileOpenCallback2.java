/*
 * Receives a ready file and passes it, together with the fragment's current activity, to
 * FileUtils.installApk; the fragment should be attached when this fires.
 */
package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.manager.callback.FileCallback;
import com.valtatix.tubar.util.FileUtils;

class FileOpenCallback2 implements FileCallback {
    @Override
    public void onFileReady(File file) {
        FileUtils.installApk(this.fragment.getActivity(), file);
    }

    FileOpenCallback2(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
