/*
 * Holds an id, title, subtitle and selection flag that can be sent through a Parcel, for example
 * as Intent extras.
 */
package com.garbeza.upca.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {

    public long id;
    public String title;
    public String subtitle;
    public boolean selected;

    public ParcelableItem(long id, String title, String subtitle, boolean selected) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
    }

    @Override
    public int describeContents() {

        // Returns 0 because the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        // This order must match the reads in the Parcel constructor: long, then title, then
        // subtitle. selected is not written, so an item read back has selected false.
        arg0.writeLong(id);
        arg0.writeString(title);
        arg0.writeString(subtitle);
    }

    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {

        public ParcelableItem createFromParcel(Parcel arg0) {
            return new ParcelableItem(arg0);
        }

        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    private ParcelableItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        subtitle = in.readString();
    }

}
