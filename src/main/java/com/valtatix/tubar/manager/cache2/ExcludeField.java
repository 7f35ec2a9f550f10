package com.valtatix.tubar.manager.cache2;

/**
 * Checked by toContentValues to leave a field out of the values.
 */
public @interface ExcludeField {

}
