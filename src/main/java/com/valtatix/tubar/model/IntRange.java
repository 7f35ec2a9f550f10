/*
 * Serializable start and end pair; both stay -1 until assigned.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class IntRange implements Serializable {

	public int start = -1;
	public int end = -1;

	public IntRange() {

	}

}
