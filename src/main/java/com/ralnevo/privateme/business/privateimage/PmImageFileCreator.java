package com.ralnevo.privateme.business.privateimage;

import android.os.Parcel;
import android.os.Parcelable;

final class PmImageFileCreator implements Parcelable.Creator<PmImageFile> {

    @Override
    public PmImageFile createFromParcel(Parcel paramParcel) {
        // The read order must exactly match the order the fields are written. The id comes first
        // and goes to the constructor along with the path.
        long l = paramParcel.readLong();
        String path = paramParcel.readString();
        PmImageFile file = new PmImageFile(path, l);
        file.simpleName = paramParcel.readString();
        file.name = paramParcel.readString();
        file.dirPath = paramParcel.readString();
        file.bucketId = paramParcel.readLong();
        file.orientation = paramParcel.readInt();
        file.bucketName = paramParcel.readString();
        file.dateTaken = paramParcel.readLong();
        // permissionDeny is stored as an int: 1 means true, and any other value means false.
        boolean permissionDeny = paramParcel.readInt() == 1;
        file.permissionDeny = permissionDeny;
        file.tag = paramParcel.readString();
        file.size = paramParcel.readLong();
        return file;
    }

    @Override
    public PmImageFile[] newArray(int paramInt) {
        return new PmImageFile[paramInt];
    }
}
