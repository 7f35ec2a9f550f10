/*
 * Handles a finished download. When DeviceHelper.isDebuggable is true it toasts the file path and
 * a message; otherwise it opens the fragment's file dialog with the download's details.
 */
package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DeviceHelper;

class InstallRunnable implements Runnable {
    @Override
    public void run() {
        // getActivity() must be non-null here, so the fragment must still be attached when the
        // post runs.
        if(DeviceHelper.isDebuggable(this.callback.fragment.getActivity().getApplicationContext())) {
            String path = this.file.getAbsolutePath();
            TuBarApp.getInstance().showToast(path);
            TuBarApp.getInstance().showMessageToast(2131361906);
        } else if(this.callback.fragment.fileDialog != null && !this.callback.fragment.fileDialog.isShowing()) {
            this.callback.fragment.fileDialog.showFileInfo(this.url, this.name, this.version, this.file);
        }

    }

    InstallRunnable(DownloadCallback2 callback, File file, String url, String name, String version) {
        this.callback = callback;
        this.file = file;
        this.url = url;
        this.name = name;
        this.version = version;
    }

    final DownloadCallback2 callback;
    private final File file;
    private final String url;
    private final String name;
    private final String version;
}
