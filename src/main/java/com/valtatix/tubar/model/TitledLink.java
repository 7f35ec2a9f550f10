/*
 * Serializable pair of label and value strings, both null by default.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class TitledLink implements Serializable {

	public String label;
	public String value;
	
	public TitledLink() {
		
	}
}
