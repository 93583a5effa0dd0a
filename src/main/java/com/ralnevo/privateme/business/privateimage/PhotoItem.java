/*
 * A photo record that can be both serialized and parcelled. Equality depends only on _id, so two
 * items with the same id but different paths are equal. hashCode uses the same field, which keeps
 * the two consistent.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PhotoItem implements Serializable, Parcelable {
    private static final long serialVersionUID = 8682674788506891598L;
    public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();
    public long _id;
    public long fileSize;
    public String path;
    public long modifiedDate;
    public int orientation;
    public String mimeType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object info) {
        if (!(info instanceof PhotoItem)) {
            return false;
        }
        PhotoItem other = (PhotoItem) info;
        return (other._id == this._id) ? true : false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same formula
        // Long.hashCode uses.
        return (int) (_id ^ (_id >>> 32));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the order in which CREATOR reads the fields back.
        dest.writeLong(_id);
        dest.writeLong(fileSize);
        dest.writeString(path);
        dest.writeLong(modifiedDate);
        dest.writeInt(orientation);
        dest.writeString(mimeType);
    }

}
