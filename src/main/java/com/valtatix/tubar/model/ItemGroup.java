/*
 * Serializable named and tagged group holding an untyped item list.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ItemGroup implements Serializable{

	public String name = "";
	public ArrayList items = null;
	public String tag = "";
	
	public ItemGroup() {

	}
	
	/**
	 * Copies name and, for a non-null src.items, a new list of fresh NamedCount copies; every item
	 * must be a NamedCount or the cast throws. tag is not copied, and a null src.items leaves
	 * dest.items as it was.
	 */
	public static void copyFrom(ItemGroup src, ItemGroup dest) {
		dest.name = src.name;

		if (src.items != null) {

			ArrayList items = new ArrayList();

			for (Iterator iterator = src.items.iterator(); iterator.hasNext();) {
				NamedCount namedcount = (NamedCount) iterator.next();
				NamedCount copy = new NamedCount();
				NamedCount.copyFrom(namedcount, copy);
				items.add(copy);
			}

			dest.items = items;

		}
	}
	
}
