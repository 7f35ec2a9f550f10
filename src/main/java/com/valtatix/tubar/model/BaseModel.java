/*
 * Abstract Serializable base whose constructor sets the shared position field to 0.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

	public BaseModel() {
		position = 0;
	}

	public int position;
}
