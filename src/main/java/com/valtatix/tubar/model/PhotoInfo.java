/*
 * Serializable photo details: name, location, content, count, thumbnail, score and an untyped tag
 * list.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoInfo implements Serializable {

	public String name;
	public String location;
	public String content;

	public int count;
	public String thumbnail;
	public double score;

	public ArrayList tags;

}
