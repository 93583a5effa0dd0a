/*
 * Rebuilds a PhotoItem from a Parcel by reading its fields in a fixed order, so the writer must
 * write the same types in that same order.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoItemCreator
        implements Parcelable.Creator<PhotoItem> {
    PhotoItemCreator() {
    }

    public PhotoItem createFromParcel(Parcel source) {
        PhotoItem instance = new PhotoItem();
        // The read order is id, size, path, modified date, orientation, MIME type; any mismatch
        // shifts every read that follows.
        instance._id = source.readLong();
        instance.fileSize = source.readLong();
        instance.path = source.readString();
        instance.modifiedDate = source.readLong();
        instance.orientation = source.readInt();
        instance.mimeType = source.readString();
        return instance;
    }

    public PhotoItem[] newArray(int size) {
        return new PhotoItem[size];
    }
}
