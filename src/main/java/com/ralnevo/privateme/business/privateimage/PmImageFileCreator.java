/*
 * Rebuilds a PmImageFile from a Parcel: the id and path go to the constructor, and the remaining
 * fields are set one by one.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.Parcel;
import android.os.Parcelable;

final class PmImageFileCreator implements Parcelable.Creator<PmImageFile> {

    @Override
    public PmImageFile createFromParcel(Parcel source) {
        // Parcel values are read back in sequence, so this order must match the order in which
        // they were written.
        long id = source.readLong();
        String path = source.readString();
        PmImageFile file = new PmImageFile(path, id);
        file.simpleName = source.readString();
        file.name = source.readString();
        file.dirPath = source.readString();
        file.bucketId = source.readLong();
        file.orientation = source.readInt();
        file.bucketName = source.readString();
        file.dateTaken = source.readLong();
        // permissionDeny travels as an int, and only 1 reads as true.
        file.permissionDeny = source.readInt() == 1;
        file.tag = source.readString();
        file.size = source.readLong();
        return file;
    }

    @Override
    public PmImageFile[] newArray(int size) {
        return new PmImageFile[size];
    }
}
