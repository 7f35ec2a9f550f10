/*
 * Starts picture actions on freshly created threads, one thread per call. Each method builds a
 * task holding this manager, whose context the tasks use for their API calls, and returns at once.
 * The tasks in this package call their callbacks from the worker thread, so callers move any UI
 * work back themselves. Saves are guarded: pending holds the createdAt keys of saves in progress,
 * and RefreshCallback removes a key when its save reaches the third step.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;
import android.os.Handler;

import com.valtatix.tubar.manager.callback.ConnectCallback;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.manager.callback.PauseCallback;
import com.valtatix.tubar.manager.callback.QueryCallback;
import com.valtatix.tubar.manager.callback.SelectCallback;
import com.valtatix.tubar.manager.callback.WizardCallback;
import com.valtatix.tubar.manager.task.SetWallpaperTask;
import com.valtatix.tubar.manager.task.SavePictureTask;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

public class TaskManager {
    Context context;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the manager. That thread needs a looper.
     */
    Handler handler;
    /**
     * ShareMediaTask reads this value and sends a share type equal to it one higher. It starts at
     * -1.
     */
    int currentIndex = -1;
    /**
     * Holds the createdAt keys of posts whose save is in progress. Keys are added in
     * startGuardedTask and removed in RefreshCallback.onThirdStep.
     */
    ArrayList pending = new ArrayList();

    public TaskManager(Context context) {
        this.context = context;
        handler = new Handler();
    }

    public void setWallpaper(PauseCallback pauseCallback, Post post) {
        SetWallpaperTask setWallpaperTask = new SetWallpaperTask(context, post, pauseCallback);
        new Thread(setWallpaperTask).start();
    }

    public void deletePhoto(Post post, DeleteCallback deleteCallback) {
        new DeletePictureThread(this, post, deleteCallback).start();
    }

    public void startGuardedTask(Post post, WizardCallback wizardCallback) {
        // A second request for the same createdAt while the first is pending gets onSecondStep at
        // once, on the calling thread, and starts no save.
        if (pending.contains(post.createdAt)) {
            wizardCallback.onSecondStep();
        } else {
            pending.add(post.createdAt);
            // The caller's callback is wrapped so the key is released on the third step.
            RefreshCallback refreshCallback = new RefreshCallback(this, wizardCallback, post);
            SavePictureTask savePictureTask = new SavePictureTask(context, post, refreshCallback);
            new Thread(savePictureTask).start();
        }
    }

    public void startPlayTask(Post post, QueryCallback queryCallback) {
        new ExecuteThread(this, post, queryCallback).start();
    }

    public void startShareByIdTask(String namespace, int i, Post post, String s, String s2, boolean flag, ConnectCallback connectCallback) {
        // The String argument becomes the share text and the int becomes the media type.
        new Thread(new ShareMediaTask(this, i, namespace, post, s, s2, connectCallback)).start();
    }

    public void startShareTask(String namespace, Post post, String s, String s1, boolean flag, ConnectCallback connectCallback) {
        new Thread(new ShareWeiboTask(this, post, namespace, s, s1, connectCallback)).start();
    }

    public void startSinaPostTask(String s, DeleteCallback deleteCallback) {
        new Thread(new PrimaryActionTask(this, s, deleteCallback)).start();
    }

    public void startFetchFirstTask(String s, SelectCallback selectCallback) {
        new Thread(new FetchFirstTask(this, s, selectCallback)).start();
    }

    public void startMarkTask(String s, String s1, DeleteCallback deleteCallback) {
        // The first string becomes the picture id and the second becomes the comment name passed
        // to deleteComment.
        new Thread(new PairActionTask(this, s, s1, deleteCallback)).start();
    }

    public void startActionTask(String s, DeleteCallback deleteCallback) {
        new Thread( new SecondaryActionTask(this, s, deleteCallback)).start();
    }

    public void startSecondActionTask(String s, DeleteCallback deleteCallback) {
       new Thread(new TertiaryActionTask(this, s, deleteCallback)).start();
    }
}
