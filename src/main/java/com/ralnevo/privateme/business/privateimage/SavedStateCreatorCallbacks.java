package com.ralnevo.privateme.business.privateimage;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks<PmPictureViewPager.SavedState> {

    @Override
    public PmPictureViewPager.SavedState createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader) {
        return new PmPictureViewPager.SavedState(paramParcel, paramClassLoader);
    }

    @Override
    public PmPictureViewPager.SavedState[] newArray(int paramInt) {
        return new PmPictureViewPager.SavedState[paramInt];
    }
}
