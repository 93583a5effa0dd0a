/*
 * Rebuilds a TUserInfo through its package-private Parcel constructor, and allocates typed arrays
 * for unparcelling.
 */
package com.elsalia.dualaccou.os;

import android.os.Parcel;
import android.os.Parcelable;

final class TUserInfoCreator implements Parcelable.Creator<TUserInfo> {
    @Override
    public TUserInfo createFromParcel(Parcel source) {
        return new TUserInfo(source);
    }

    @Override
    public TUserInfo[] newArray(int size) {
        return new TUserInfo[size];
    }
}
