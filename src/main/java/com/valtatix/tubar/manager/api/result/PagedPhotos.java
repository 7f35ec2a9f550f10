/*
 * Public-field record for a page of photos: int total, string cursor and untyped items.
 */
package com.valtatix.tubar.manager.api.result;

import java.util.ArrayList;

public class PagedPhotos extends BaseRecord {
    public int total;
    public String cursor;
    public ArrayList items;

    public PagedPhotos() {

    }
}
