/*
 * List adapter base holding a PictureLoader2 that stays null until setLoader is called; subclasses
 * read the protected field.
 */
package com.valtatix.tubar.manager.cache;

import android.widget.BaseAdapter;

public abstract class CacheAdapter extends BaseAdapter {
	protected PictureLoader2 loader = null;
	public PictureLoader2 getLoader() {
		return loader;
	}
	public void setLoader(PictureLoader2 loader) {
		this.loader = loader;
	}
}
