/*
 * Rebuilds AppModel instances from a Parcel by delegating to AppModel's Parcel constructor;
 * newArray returns an array of nulls.
 */
package com.elsalia.dualaccou.business;

import android.os.Parcel;
import android.os.Parcelable;

final class AppModelCreator implements Parcelable.Creator<AppModel> {

    @Override
    public AppModel createFromParcel(Parcel in) {
        return new AppModel(in);
    }

    @Override
    public AppModel[] newArray(int size) {
        return new AppModel[size];
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
