/*
 * Shares a post through sendWeiboMedia on a background thread and reports onConnected or
 * onDisconnected. Whatever that outcome, it then publishes a status through SinaAccount when a
 * token is stored for the post's sourceUrl. The media type sent is the given type, unless it
 * equals the manager's currentIndex, in which case it is raised by one.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ConnectCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.util.ShareTexts;

 class ShareMediaTask implements Runnable {

    final TaskManager manager;
    private final int type;
    private final String text;
    private final Post item;
    private final String title;
    private final String desc;
    private final ConnectCallback callback;

    ShareMediaTask(TaskManager taskManager, int t, String text, Post post, String s, String s1, ConnectCallback connectCallback) {
        manager = taskManager;
        type = t;
        this.text = text;
        item = post;
        title = s;
        desc = s1;
        callback = connectCallback;
    }

    public void run() {

        int media = type;
        // For example, with currentIndex at its initial -1, a type of -1 is sent as 0, while a
        // type of 2 is sent as 2.
        if(media == manager.currentIndex)
            media += 1;
        try {
            if (ApiClient.getInstance(manager.context).sendWeiboMedia(text,item.source.id, item.filterUrl,media,title, desc))
                callback.onConnected();
            else
                callback.onDisconnected();
        }catch (Exception e) {
            e.printStackTrace();
            callback.onDisconnected();
        }

        // This step runs after the callback even when the share failed, and it sits outside the
        // try.
        SinaAccount sina = SinaAccount.getInstance(manager.context);
        String token = sina.getToken(item.sourceUrl);
        if (!TextUtils.isEmpty(token)) {
            String content = ShareTexts.getVoiceCommentText(token);
            // An empty title selects the publishStatus overload that takes false; otherwise the
            // title is passed along.
            if (TextUtils.isEmpty(title))
                sina.publishStatus(content,item.ownerId,false);
            else
                sina.publishStatus(content,title,item.ownerId);
        }
    }
}
