/*
 * Parcelable creator for Tag: createFromParcel builds a Tag and reads its two strings, and
 * newArray supplies arrays to the platform's parcel code.
 */
package com.valtatix.tubar.sdk.sina.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a Tag back in the order Tag.writeToParcel writes it: name, then value.
 */
public class TagCreator implements Parcelable.Creator<Tag> {

	public Tag createFromParcel(Parcel parcel) {
		Tag tag = new Tag();
		tag.name = parcel.readString();
		tag.value = parcel.readString();
		return tag;
	}

	public Tag[] newArray(int size) {
		// Returns an array of nulls of the requested size, as Parcelable.Creator expects.
		return new Tag[size];
	}
}
