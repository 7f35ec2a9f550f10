/*
 * Base of the reply records: success and code start at false and -1, so a reply that is never
 * filled in reads as a failure.
 */
package com.valtatix.tubar.manager.api.result;

/**
 * What every server reply carries: whether its status was "ok", and its code.
 */
public class BaseRecord {
	public boolean success = false;
	public int code = -1;

	public BaseRecord() {
	}
}
