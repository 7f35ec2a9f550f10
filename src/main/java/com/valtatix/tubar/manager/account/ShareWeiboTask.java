/*
 * Posts a post through sendWeiboPost on a background thread and reports onConnected or
 * onDisconnected. Whatever that outcome, it then publishes a link status through SinaAccount when
 * a token is stored for the post's sourceUrl.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ConnectCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.util.ShareTexts;

 class ShareWeiboTask implements Runnable {

    final TaskManager manager;
    private final Post item;
    private final String text;
    private final String desc;
    private final String title;
    private final ConnectCallback callback;

    ShareWeiboTask(TaskManager taskManager, Post post,String text, String desc, String title, ConnectCallback connectCallback) {
        manager = taskManager;
        item = post;
        this.text = text;
        this.desc = desc;
        this.title = title;
        callback = connectCallback;
    }

    public void run() {
        try {
            // text, desc and title are sent in constructor order, after the source id and filter
            // URL. TaskManager.startShareTask fills them from its namespace, s and s1 arguments.
            if (ApiClient.getInstance(manager.context).sendWeiboPost(
                    item.source.id,
                    item.filterUrl,
                    text,
                    desc,
                    title)){
                callback.onConnected();
            }else{
                callback.onDisconnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onDisconnected();
        }

        // This runs after the callback even on failure, and it sits outside the try.
        SinaAccount sina = SinaAccount.getInstance(manager.context);
        String token = sina.getToken(item.sourceUrl);
        if (!TextUtils.isEmpty(token)) {
            String content = ShareTexts.getLinkTubarText(text, token);
            // An empty desc selects the publishStatus overload that takes false; otherwise desc is
            // passed along. The status text comes from the share text and the token.
            if (TextUtils.isEmpty(desc))
                sina.publishStatus(content,item.ownerId,false);
            else
                sina.publishStatus(content,desc,item.ownerId);
        }

    }
}
