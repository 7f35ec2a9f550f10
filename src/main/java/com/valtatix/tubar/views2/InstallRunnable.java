package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.ToastUtils;

class InstallRunnable implements Runnable {
    @Override
    public void run() {
        // Debuggable builds only toast the file path and a message; the update dialog appears only
        // otherwise.
        if(DeviceHelper.isDebuggable(this.callback.fragment.getActivity().getApplicationContext())) {
            String path = this.file.getAbsolutePath();
            (new ToastUtils()).showToast(path);
            TuBarApp.getInstance().showMessageToast(2131361906);
        } else if(this.callback.fragment.updateDialog != null && !this.callback.fragment.updateDialog.isShowing()) {
            this.callback.fragment.updateDialog.showUpdate(this.url, this.name, this.version, this.file);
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
