/*
 * Serializable ranking row: an id, the owning UserProfile and a raw list of posts; owner and posts
 * are null until filled.
 */
package com.valtatix.tubar.model.comment;

import com.valtatix.tubar.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of the user ranking: the user and some of their pictures (Post).
 */
public class RankItem implements Serializable {

	public String id = "";
	public UserProfile owner;
	public ArrayList posts;

	public RankItem() {

	}
}
