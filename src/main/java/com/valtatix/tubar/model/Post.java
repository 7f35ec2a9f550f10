/*
 * Serializable post model that can be built from a Sina Weibo status, copied into another Post,
 * and sorted by title. fromSinaWeibo fills a new Post from a WeiboStatus and leaves the author to
 * UserProfile.fromSinaUser. copyFrom duplicates the nested SourceRef, AudioInfo, UserProfile,
 * AlbumInfo, AdItem and ItemGroup through their own copyFrom methods. The natural ordering from
 * compareTo compares title strings.
 */
package com.valtatix.tubar.model;

import com.valtatix.tubar.sdk.sina.model.WeiboStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class Post extends BaseModel implements Serializable, Comparable {

	public SourceRef source;

	public String caption = "";

	public String description = "";

	public int kind = -1;

	public int sequence = -1;

	public String thumbnail = "";

	public int likeCount = -1;

	public int commentCount = -1;

	public String location = "";

	public int width = -1;

	public int height = -1;

	public String createdAt = "";

	public int shareCount = -1;

	public int viewCount = -1;

	public String tags = "";

	public AudioInfo voice;

	public String sourceUrl;

	public String ownerId;

	public UserProfile author;

	public AlbumInfo album;

	public boolean liked = false;

	public String filterName = "", filterUrl = "";

	public int rank = -1;

	public String status = "";

	public boolean visible = true;

	public String title = "";

	public int flags = 0;

	public int priority = 0;

	public int shared = 0;

	public int hidden = 0;

	public boolean deleted = false;

	public int revision = 0;

	public AdItem topic = null;

	public ArrayList comments;

	public String topicName = "";

	public ItemGroup photoInfo = null;

	public int order = -1;

	public Post() {

	}

	/**
	 * Returns null for a null status. source.id and ownerId both get the status id as text.
	 * originalImage decides whether description holds the image URL or the text content, while
	 * thumbnail always holds the image URL.
	 */
	public static Post fromSinaWeibo(WeiboStatus status, boolean originalImage) {
		Post post = null;

		if (status != null) {

			post = new Post();

			SourceRef source = new SourceRef();
			source.platform = Platform.SINA_WEIBO;
			source.id = String.valueOf(status.getId());

			post.source = source;
			post.ownerId = source.id;


			post.caption = status.getCaption();
			post.description = originalImage == true ? status.getImageUrl() : status.getContent();
			post.thumbnail = status.getImageUrl();
			post.createdAt = status.getCreatedAt();
			
			post.tags = status.tags;

			post.author = UserProfile.fromSinaUser(status.getUser());
		}

		return post;
	}

	/**
	 * Uses String.compareTo on title, so the order is case-sensitive and goes by UTF-16 code unit;
	 * both titles must be non-null, and they default to empty.
	 */
	public int compareByText(Post another) {
		return title.compareTo(another.title);
	}

	/**
	 * Copies every field from src into dest. Non-null nested objects are copied into fresh
	 * instances, but a null nested object in src leaves dest's value in place instead of clearing
	 * it. position inherited from BaseModel is not copied.
	 */
	public static void copyFrom(Post src, Post dest) {

		if (src.source != null) {
			dest.source = new SourceRef();
			SourceRef.copyFrom(src.source, dest.source);
		}

		dest.caption = src.caption;
		dest.description = src.description;
		dest.kind = src.kind;
		dest.sequence = src.sequence;
		dest.thumbnail = src.thumbnail;
		dest.likeCount = src.likeCount;
		dest.commentCount = src.commentCount;
		dest.location = src.location;
		dest.width = src.width;
		dest.height = src.height;
		dest.createdAt = src.createdAt;
		dest.shareCount = src.shareCount;
		dest.viewCount = src.viewCount;
		dest.tags = src.tags;

		if (src.voice != null) {
			dest.voice = new AudioInfo();
			AudioInfo.copyFrom(src.voice, dest.voice);
		}
		dest.sourceUrl = src.sourceUrl;
		dest.ownerId = src.ownerId;

		if (src.author != null) {
			dest.author = new UserProfile();
			UserProfile.copyFrom(src.author, dest.author);
		}
		if (src.album != null) {
			dest.album = new AlbumInfo();
			AlbumInfo.copyFrom(src.album, dest.album);
		}
		dest.liked = src.liked;
		dest.filterName = src.filterName;
		dest.filterUrl = src.filterUrl;
		dest.rank = src.rank;
		dest.status = src.status;
		dest.visible = src.visible;
		dest.title = src.title;
		dest.flags = src.flags;
		dest.shared = src.shared;
		dest.hidden = src.hidden;
		dest.deleted = src.deleted;
		dest.revision = src.revision;
		dest.priority = src.priority;
		if (src.topic != null) {
			dest.topic = new AdItem();
			AdItem.copyFrom(src.topic, dest.topic);
		}
		dest.topicName = src.topicName;
		if (src.photoInfo != null) {
			dest.photoInfo = new ItemGroup();
			ItemGroup.copyFrom(src.photoInfo, dest.photoInfo);
		}
		dest.order = src.order;
		// comments is assigned by reference, so both Posts share one list.
		dest.comments = src.comments;
	}

	/**
	 * Casts the argument to Post, so comparing against any other type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return compareByText((Post) another);
	}

}
