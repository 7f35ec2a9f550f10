/*
 * Orders File objects oldest-modified first. compare casts its arguments, so elements that are not
 * Files throw ClassCastException.
 */
package com.valtatix.tubar.util;

import java.io.File;
import java.util.Comparator;

public class LastModifiedComparator implements Comparator {
	public int compareByModified(File f1, File f2) {
		return f1.lastModified() > f2.lastModified() ? 1
				: (f1.lastModified() == f2.lastModified() ? 0 : -1);
	}

	@Override
	public int compare(Object f1, Object f2) {
		return compareByModified((File) f1, (File) f2);
	}
}
