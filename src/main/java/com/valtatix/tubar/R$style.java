/*
 * Holds IDs for three styles, consecutive from 0x7f0b0000 upward.
 */
package com.valtatix.tubar;

public final class R$style {
	public static final int TransparentActivity = 0x7f0b0000;
	public static final int progressBar = 0x7f0b0001;
	public static final int quitDialog = 0x7f0b0002;
}
