/*
 * Lists the account platforms; each one carries a label that toString returns instead of the
 * constant name, so SINA_WEIBO prints as "sina".
 */
package com.valtatix.tubar.model;

public enum Platform {
	BUILTIN("qianchi"), SINA_WEIBO("sina"), QQ_SHUOSHUO("QQ_SHUOSHUO"), QQ_WEIBO("QQ_WEIBO"), WX("WX"), WXFRIENDS(
			"WXFRIENDS"), DIANDIAN("DIANDIAN"), QIANCHIAD("QIANCHIAD"), OTHERAD("OTHERAD");

	private String label;

	private Platform(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return this.label;
	}
}
