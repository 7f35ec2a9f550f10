/*
 * Orders FavoriteInfo items by lastModified, newest first. For example, times 200 and 100 compare
 * as -1, so 200 sorts ahead.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.model.comment.FavoriteInfo;

import java.util.Comparator;

  class ValueDescComparator implements Comparator<FavoriteInfo> {
    @Override
    public int compare(FavoriteInfo model0, FavoriteInfo model1) {
        // Comparing rather than subtracting avoids an int overflow of the long difference.
        if (model0.lastModified < model1.lastModified) {
            return 1;
        }else if (model0.lastModified > model1.lastModified) {
            return -1;
        }else{
            return 0;
        }
    }
}
