/*
 * Serializable row of a game list; fields start as empty strings, zero and false, so an unset row
 * shows blank.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class GameInfo implements Serializable {

	// 0: a game, 1: a header row of the game list
	public int type = 0;
	public String gameId = "";
	public String guideId = "";
	public String name = "";
	public String iconUrl = "";
	public int friendCount = 0;
	public boolean played = false;

	public GameInfo() {

	}
}
