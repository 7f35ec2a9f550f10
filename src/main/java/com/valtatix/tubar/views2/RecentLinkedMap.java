/*
 * Keeps at most two entries. With access order on, each put evicts the least recently accessed
 * entry once the size passes two.
 */
package com.valtatix.tubar.views2;

import java.util.LinkedHashMap;
import java.util.Map;

class RecentLinkedMap extends LinkedHashMap{
	final TubaListAdapter4 adapter;

	RecentLinkedMap(TubaListAdapter4 adapter, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.adapter = adapter;
	}

	/**
	 * Example: put 0, put 1, get 0, put 2 removes key 1.
	 */
	protected boolean removeEldestEntry(Map.Entry eldest){
	    return size() > 2;
	}    

}
