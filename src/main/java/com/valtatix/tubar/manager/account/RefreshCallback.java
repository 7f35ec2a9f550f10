/*
 * Wraps a caller's WizardCallback for a save started by TaskManager.startGuardedTask and forwards
 * every step unchanged except the third. On the third step it removes the post's createdAt key
 * from the manager's pending list, so the same post can be saved again. It then forwards the step
 * and broadcasts a media-mounted intent for the external storage root.
 */
package com.valtatix.tubar.manager.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.valtatix.tubar.manager.callback.WizardCallback;
import com.valtatix.tubar.model.Post;

 class RefreshCallback implements WizardCallback {
    final TaskManager manager;
    private final WizardCallback callback;
    private final Post item;

    RefreshCallback(TaskManager taskManager, WizardCallback wizardCallback, Post post) {
        manager = taskManager;
        callback = wizardCallback;
        item = post;
    }

    @Override
    public void onFirstStep() {
        callback.onFirstStep();
    }

    @Override
    public void onSecondStep() {
        callback.onSecondStep();
    }

    @Override
    public void onThirdStep() {
        // The key is removed before forwarding, so the wrapped callback already sees the post as
        // no longer pending.
        manager.pending.remove(item.createdAt);
        callback.onThirdStep();
        manager.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://" +
                Environment.getExternalStorageDirectory().getAbsolutePath())));
    }

    @Override
    public void onFourthStep() {
        callback.onFourthStep();
    }

    @Override
    public void onFifthStep() {
        callback.onFifthStep();
    }
}
