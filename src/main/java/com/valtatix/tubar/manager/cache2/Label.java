package com.valtatix.tubar.manager.cache2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The table an entity class is stored in; read at runtime by EntityMapper.getTableName.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
	String value();
}
