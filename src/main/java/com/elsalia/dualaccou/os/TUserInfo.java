/*
 * Carries one user's record across Binder as a Parcelable with public fields. writeToParcel and
 * the Parcel constructor write and read the same ten values in the same order, so a field added to
 * one must be added to the other at the same position. TUserInfoCreator calls that constructor.
 */
package com.elsalia.dualaccou.os;

import android.os.Parcel;
import android.os.Parcelable;

public class TUserInfo implements Parcelable {
    public int id;
    public String name;
    public String iconPath;
    public int flags;
    public int serialNumber;
    public boolean partial;
    public boolean guestToRemove;
    public int restrictedProfileParentId;

    public TUserInfo() {
    }

    public TUserInfo(int id, String name, String iconPath, int flags) {
        this.id = id;
        this.name = name;
        this.flags = flags;
        this.iconPath = iconPath;
        // Only this constructor sets -1 here; the no-argument one leaves the parent id at 0.
        this.restrictedProfileParentId = -1;
    }



    /**
     * @return whether flag bit 0x4 is set.
     */
    public boolean isManagedProfile() {
        // Example: flags 0x6 gives 0x6 & 0x4 = 0x4, so true; flags 0x3 gives 0, so false.
        return (flags & 0x00000004) == 0x00000004;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "UserInfo{" + id + ":" + name + ":" + Integer.toHexString(flags) + "}";
    }


    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(iconPath);
        dest.writeInt(flags);
        dest.writeInt(serialNumber);
        dest.writeLong(creationTime);
        dest.writeLong(lastLoggedInTime);
        // Booleans travel as ints 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(partial ? 1 : 0);
        dest.writeInt(restrictedProfileParentId);
        dest.writeInt(guestToRemove ? 1 : 0);
    }

    public static final Parcelable.Creator<TUserInfo> CREATOR
            = new TUserInfoCreator();


    TUserInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        iconPath = in.readString();
        flags = in.readInt();
        serialNumber = in.readInt();
        creationTime = in.readLong();
        lastLoggedInTime = in.readLong();
        partial = in.readInt() != 0;
        restrictedProfileParentId = in.readInt();
        guestToRemove = in.readInt() != 0;
    }

    public long creationTime;
    public long lastLoggedInTime;
}
