/*
 * BaseModel holding one text body, which is null until set.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class TextItem extends BaseModel implements Serializable {

	public String body;

	public TextItem() {

	}

}
