/*
 * Rebuilds a TUserHandle from a parcel by reading its single int, and allocates typed arrays for
 * unparcelling.
 */
package com.elsalia.dualaccou.os;

import android.os.Parcel;
import android.os.Parcelable;

final class TUserHandleCreator implements Parcelable.Creator<TUserHandle> {
    @Override
    public TUserHandle createFromParcel(Parcel in) {
        return new TUserHandle(in);
    }

    @Override
    public TUserHandle[] newArray(int size) {
        return new TUserHandle[size];
    }
}
