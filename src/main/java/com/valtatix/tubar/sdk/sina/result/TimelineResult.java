/*
 * One page of statuses in a raw list, plus total, the count of all matches before paging.
 */
package com.valtatix.tubar.sdk.sina.result;

import java.util.ArrayList;

/**
 * One page of a Sina timeline and the timeline's total size.
 */
public class TimelineResult {

	public int total;
	public ArrayList statuses = new ArrayList();
}
