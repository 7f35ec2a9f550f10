/*
 * A cursor into one album: the album, its last visited post and the number of positions consumed.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;

class PendingRange {
    AlbumInfo entity;
    Post item;
    int count;
    final PageLoader owner;
    
    PendingRange(final PageLoader owner) {
        this.owner = owner;
    }
}
