/*
 * Serializable ranked entry whose natural order is by rank.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class RankedItem implements Serializable, Comparable {
	public String name = "";
	public String subtitle = "";
	public String description = "";
	public String image = "";
	public int rank = -1;
	public String tag = "";

	public String url = "";
	public int level = -1;
	public String summary = "";

	public int order = -1;
	public String detail = "";
	public String category = "";
	public String extra = "";

	public RankedItem() {
	};

	/**
	 * Returns 1, -1 or 0 when this rank is higher, lower or equal, and 0 for a null argument.
	 * Example: rank 3 against 5 gives -1, so sorting puts lower ranks first and the default -1
	 * before all of them.
	 */
	public int compareByRank(RankedItem another) {
		int result = 0;
		if (another != null) {

			if (rank > another.rank) {
				result = 1;
			} else if (rank < another.rank) {
				result = -1;
			}
		}
		return result;
	}

	@Override
	public int compareTo(Object another) {
		return compareByRank((RankedItem) another);
	}

}
