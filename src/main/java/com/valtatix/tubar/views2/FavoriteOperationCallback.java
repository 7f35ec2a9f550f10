/*
 * Reports the outcome of the add-favorite request started by AddFavoriteItemClickListener: success
 * shows a toast built from string and icon resources, failure a fixed text message with another
 * icon.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.DeleteCallback;

class FavoriteOperationCallback implements DeleteCallback {
    final AddFavoriteItemClickListener owner;

    FavoriteOperationCallback(AddFavoriteItemClickListener listener) {
        owner = listener;
    }

    @Override
    public void onSuccess() {
        TuBarApp.getInstance().showResourceToast(2131361931, 2130837961);
    }

    @Override
    public void onFailure() {
        TuBarApp.getInstance().showIconToast("收藏失败", 2130837959);
    }
}
