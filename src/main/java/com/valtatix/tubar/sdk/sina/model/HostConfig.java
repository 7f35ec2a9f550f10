/*
 * Describes one host with its timeouts, weight, counts and flags; its identity in sets and maps is
 * the group plus the two urls.
 */
package com.valtatix.tubar.sdk.sina.model;

/**
 * One server host (main or mirror) that requests can be sent through, with its use counts.
 */
public class HostConfig {

	public int groupId;
	public boolean main;
	public String baseUrl = "";
	public String host = "";
	public int connectTimeout = -1;
	public int readTimeout = -1;
	public int weight;
	public int usedCount;
	public int quota;
	public int threshold;
	public boolean disabled;
	public boolean selected;
	public String key;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HostConfig)) {
			return false;
		}
		HostConfig other = (HostConfig) o;
		// Counts and flags are left out, so a host stays the same key as they change: two configs
		// of group 1 with the same urls but used counts 0 and 5 are equal. baseUrl and host must
		// not be null.
		return groupId == other.groupId && baseUrl.equals(other.baseUrl) && host.equals(other.host);
	}

	@Override
	public int hashCode() {
		// Built from the same three fields as equals, so equal configs hash alike.
		return (groupId * 31 + baseUrl.hashCode()) * 31 + host.hashCode();
	}
}
