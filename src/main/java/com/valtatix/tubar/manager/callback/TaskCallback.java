/*
 * Declares three argument-free events and a completion event carrying a raw ArrayList, a Post, a
 * boolean and a PictureUpload.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.PictureUpload;
import com.valtatix.tubar.model.Post;
import java.util.ArrayList;

public interface TaskCallback {
    void onTaskPrepare();

    void onTaskFailed();

    void onTaskEnd();

    void onTaskComplete(ArrayList score, Post post, boolean withVoice, PictureUpload picture);
}
