/*
 * Public-field record pairing an AlbumInfo owner with an int position that starts at 0.
 */
package com.valtatix.tubar.manager.api.result;

import com.valtatix.tubar.model.AlbumInfo;

public class PhotoItem extends BaseRecord {
	public AlbumInfo owner;
	public int position = 0;
	
	public PhotoItem() {
	}
}
