/*
 * Hands a picture upload to a background DetailTask and keeps one shared instance that holds the
 * latest Context and a JsonParser. Running tasks read both through their owner reference, so they
 * use whichever Context getInstance received last.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;

import com.valtatix.tubar.manager.api.JsonParser;
import com.valtatix.tubar.manager.callback.TaskCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureUpload;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

public class DetailManager {
    Context context;
    JsonParser parser;
    static DetailManager instance;
    
    public static DetailManager getInstance(final Context context) {
        if (DetailManager.instance == null) {
            DetailManager.instance = new DetailManager();
        }
        DetailManager.instance.context = context;
        return DetailManager.instance;
    }

    public DetailManager() {
        this.parser = new JsonParser();
    }
    
    public void fetchDetail(final PictureUpload upload, final AlbumInfo entity, final Post item, final ArrayList list, final TaskCallback taskCallback) {
        // A null upload starts no thread, and the callback is never called.
        if (upload != null) {
            new Thread(new DetailTask(this, upload, entity, item, list, taskCallback)).start();
        }
    }
}
