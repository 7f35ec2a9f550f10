/*
 * Serializable pair of raw lists, topPictures and pictures, both null until filled.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CountSummary implements Serializable {

	public ArrayList topPictures;
	public ArrayList pictures;

	public CountSummary() {

	}
}
