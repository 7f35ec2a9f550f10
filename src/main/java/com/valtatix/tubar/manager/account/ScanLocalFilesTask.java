/*
 * Lists the files in the local favourite directory, sorts them newest first and reports them when
 * external storage is mounted. A non-empty list goes to onFinsh, an empty list or any exception
 * goes to onError, and unmounted storage calls SDCardNotAvailable. onStart fires only after the
 * storage check passes.
 */
package com.valtatix.tubar.manager.account;

import android.os.Environment;

import com.valtatix.tubar.manager.callback.ScanListener;
import com.valtatix.tubar.model.comment.FavoriteInfo;
import com.valtatix.tubar.util.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

class ScanLocalFilesTask implements Runnable {
    final RequestManager owner;
    private final ScanListener callback;

    ScanLocalFilesTask(RequestManager listener, ScanListener listener1) {
        owner = listener;
        callback = listener1;
    }

    @Override
    public void run() {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            try {
                callback.onStart();
                String dir = FileUtils.getLocalFavoriteDir();
                ArrayList<FavoriteInfo> list = owner.listFilesIn(dir);
                // ValueDescComparator orders the entries by lastModified, largest first.
                Collections.sort(list, new ValueDescComparator());
                if(list!=null && list.size()>0){
                    callback.onFinsh(list);
                }else{
                    callback.onError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError();
            }
        }else{
            callback.SDCardNotAvailable();
        }
    }
}
