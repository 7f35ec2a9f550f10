/*
 * Serializable page of untyped items with an optional user link; pageSize starts at 2.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ListPage implements Serializable {

	public int pageSize = 2;
	public ArrayList items;
	public TitledLink user;
	
	public ListPage() {
		
	}
}
