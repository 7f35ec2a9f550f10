/*
 * A value object holding a name and a value string. It is compared, hashed and printed by both
 * fields, and written to a Parcel as name then value. equals and hashCode agree: two tags whose
 * names and values are equal, or both null, are equal and give the same hash. Anything that reads
 * the parcel back has to read the two strings in that same order.
 */
package com.valtatix.tubar.sdk.sina.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtatix.tubar.model.BaseModel;

import java.io.Serializable;

public class Tag extends BaseModel implements Parcelable , Serializable{

    public static final Creator CREATOR = new TagCreator();
    String value;
    String name;

    public int describeContents() {
        return 0;
    }

    /**
     * Two null fields count as equal. The classes must match exactly, so an instance of a subclass
     * never equals a plain Tag.
     */
    public boolean equals(Object object) {
        boolean flag = true;
        if(this != object){
            if(object == null){
                flag = false;
            }else if(getClass() != object.getClass()){
                flag = false;
            }else{
                Tag tag = (Tag)object;
                if(name == null){
                    if(tag.name != null){
                        flag = false;
                    }
                }else if(!name.equals(tag.name)){
                    flag = false;
                }
                if(value == null){
                    if(tag.value != null){
                        flag = false;
                    }
                }else if(!value.equals(tag.value)){
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * Computes (31 + h(name)) * 31 + h(value), where a null field hashes to 0. For example, a tag
     * with both fields null hashes to 31 * 31 = 961.
     */
    public int hashCode() {
        int hash1 = 0;
        int hash2 = 0;
        if(name == null)
            hash2 = 0;
        else
            hash2 = name.hashCode();
        hash1 = 31 + hash2;
        if(value == null)
            hash2 = 0;
        else
            hash2 = value.hashCode();
        hash1 = hash2 + hash1 * 31;
        return hash1;
    }

    /**
     * For name "a" and value "b" this gives "tags{ a,b}", and a null field prints as "null".
     */
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("tags{ ");
        stringbuilder.append(name);
        stringbuilder.append(",");
        stringbuilder.append(value);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }

    /**
     * Name is written before value, and that order is part of the parcel format.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(value);
    }

}
