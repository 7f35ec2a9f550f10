/*
 * Public-field record with a name, enabled defaulting to true, limit defaulting to -1 and an
 * insertion-ordered params map.
 */
package com.valtatix.tubar.manager.api.result;

import java.util.LinkedHashMap;

public class QueryMap extends BaseRecord {
	public String name;
	public boolean enabled = true;
	public int limit = -1;
	public LinkedHashMap params;
}
