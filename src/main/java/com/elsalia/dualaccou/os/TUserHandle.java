package com.elsalia.dualaccou.os;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.elsalia.dualaccou.client.AppClientImpl;

/**
 * Wraps one user id. Equality and hash code use only that id, so two handles with the same id are
 * interchangeable.
 */
public  final  class TUserHandle implements Parcelable {
    /** A user id to indicate all users */
    public static final TUserHandle USER_ALL = new TUserHandle(-1);

    /** A user id to indicate the current user */
    public static final TUserHandle USER_CURRENT = new TUserHandle(-2);

    /** A user id to indicate the current user or the calling user */
    public static final TUserHandle USER_CURRENT_OR_SELF = new TUserHandle(-3);

    /** A user handle to indicate the owner user */
    public static final TUserHandle USER_SYSTEM = new TUserHandle(0);

    /** Number of uids reserved for each user. */
    public static final int PER_USER_RANGE = 100000;

    final int value;

    private static final SparseArray<TUserHandle> HANDLES_CACHE = new SparseArray<>();

    public TUserHandle(int userId) {
        value = userId;
    }

    public static int getCurrentUserId() {
        // The user id comes from this client's virtual uid, as returned by getVUid, and not from
        // the process's Android uid.
        final int vUid = AppClientImpl.getClient().getVUid();
        return getUserId(vUid);
    }


    public static int getUserId(int uid) {
        // Example: uid 1010123 gives user 10 here and app id 10123 at getAppId.
        return uid / PER_USER_RANGE;
    }


    public static int getCallingUserId() {
        return getUserId(CallingIdentity.getCallingUserId());
    }



    public static int getAppId(int uid) {
        return uid % PER_USER_RANGE;
    }


    public static int getUid(int userId, int appId) {
        // This reverses getUserId and getAppId: user 10 and app 10123 give 1010123. The app id is
        // reduced modulo the range first, so it cannot spill into the next user's block.
        return userId * PER_USER_RANGE + (appId % PER_USER_RANGE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj != null) {
                // An object of any other class fails the cast and returns false rather than
                // throwing.
                TUserHandle other = (TUserHandle)obj;
                return value == other.value;
            }
            return false;
        } catch (ClassCastException e) {
            return false;
        }
    }
    /**
     * Returns the userId stored in this UserHandle.
     */
    public int getIdentifier() {
        return value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "TUserHandle{" + value + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        // Only the id is written; the Parcel constructor reads back this single int.
        dest.writeInt(value);
    }

    public static final Parcelable.Creator<TUserHandle> CREATOR
            = new TUserHandleCreator();

    public TUserHandle(Parcel in) {
        value = in.readInt();
    }
}
