/*
 * Fills MyView's profile header from a loaded ApiResponse, then reloads the list of the visible
 * tab. The first tab reloads cached favorites, the second loads albums by uid with a count of 10,
 * and the third loads posts with a count of 18. Each reload clears its list first, and where the
 * tab has one also its selectedBar or lastPost. Its callback is created with loadMore false, so
 * the result replaces the list rather than following it.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.manager.api.result.ApiResponse;

class DetailLoadSuccessTask implements Runnable {
    private final ApiResponse info;
    final MyViewDetailLoadCallback owner;

    DetailLoadSuccessTask(MyViewDetailLoadCallback callback, ApiResponse info) {
        owner = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // A null response, or one without a user, leaves the header and all lists untouched.
        if (info != null && info.user != null) {
            owner.outer.currentAccount = info.user;
            // Gender 0 selects one badge resource, and every other value selects the other.
            if (owner.outer.currentAccount.gender == 0)
                owner.outer.typeView.setBackgroundResource(2130837717);
            else
                owner.outer.typeView.setBackgroundResource(2130837718);
            owner.outer.nameText.setText(info.nickname);
            // Each count is turned into text by String.valueOf; the StringBuilder around it does
            // not change the value.
            owner.outer.numberText.setText(new StringBuilder(String.valueOf(owner.outer.currentAccount.count)).toString());
            owner.outer.thirdCountText.setText(new StringBuilder(String.valueOf(info.thirdCount)).toString());
            owner.outer.secondCountText.setText(new StringBuilder(String.valueOf(info.secondCount)).toString());
            owner.outer.firstCountText.setText(new StringBuilder(String.valueOf(info.albumCount)).toString());
            // A null or empty avatar url skips the image request, so the previous avatar stays.
            if (!TextUtils.isEmpty(owner.outer.currentAccount.avatarUrl)) {
                owner.outer.imageLoader.displayFit(owner.outer.currentAccount.avatarUrl, owner.outer.avatarView, 803, null, new MyViewImageLoadCallback(owner.outer));
            }
            // Reload whichever tab is currently shown
            if (owner.outer.pullRefreshFirst.getVisibility() == 0) {
                if (owner.outer.currentAccount != null) {
                    owner.outer.firstItems.clear();
                    owner.outer.firstAdapter.setItems(owner.outer.firstItems);
                    owner.outer.barManager.loadCachedList(owner.outer.currentAccount, true, new MyViewFavoriteLoadCallback(owner.outer));
                } else {
                    owner.outer.pullRefreshFirst.onHeaderRefreshComplete();
                }
            } else if (owner.outer.pullRefreshSecond.getVisibility() == 0) {
                if (owner.outer.currentAccount != null) {
                    owner.outer.selectedBar = null;
                    owner.outer.secondItems.clear();
                    owner.outer.secondAdapter.setItems(owner.outer.secondItems);
                    // selectedBar is cleared and the list is emptied before the request, so
                    // CommentPageSuccessTask fills it from scratch.
                    owner.outer.accountManager.loadAlbums(owner.outer.currentAccount.uid, null, null, 10, new MyViewCommentPageCallback(owner.outer, false));
                } else {
                    owner.outer.pullRefreshSecond.onHeaderRefreshComplete();
                }
            } else if (owner.outer.pullRefreshThird.getVisibility() == 0)
                if (owner.outer.currentAccount != null) {
                    owner.outer.lastPost = null;
                    owner.outer.thirdItems.clear();
                    owner.outer.thirdAdapter.setItems(owner.outer.thirdItems);
                    owner.outer.accountManager.loadPosts(owner.outer.cellSize, String.valueOf(AppConfig.screenWidth), null, null, 18, new MyViewPageLoadCallback(owner.outer, false));
                } else {
                    owner.outer.pullRefreshThird.onHeaderRefreshComplete();
                }
        }
    }
}
