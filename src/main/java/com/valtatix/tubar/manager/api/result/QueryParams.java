/*
 * Same shape as QueryMap: name, enabled true by default, limit -1 by default, and an
 * insertion-ordered params map.
 */
package com.valtatix.tubar.manager.api.result;

import java.util.LinkedHashMap;

public class QueryParams extends BaseRecord {
	public String name;
	public boolean enabled = true;
	public int limit = -1;
	public LinkedHashMap params;
}
