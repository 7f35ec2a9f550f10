/*
 * Marks a field that EntityMapper skips when writing and reading rows; runtime retention lets
 * reflection see it.
 */
package com.valtatix.tubar.manager.cache2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExcludeField {

}
