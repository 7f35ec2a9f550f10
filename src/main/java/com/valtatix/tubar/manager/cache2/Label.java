package com.valtatix.tubar.manager.cache2;

/**
 * No retention is declared, so reflection cannot read it at runtime.
 */
public @interface Label {
	String value();
}
