// Stand-in for the app-cloning engine's user service contract (service.IUserManager, an AIDL
// interface). Only the local side exists: the stand-in service runs in this process.
package com.elsalia.dualaccou.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.elsalia.dualaccou.os.TUserInfo;

import java.util.List;

public interface IUserManager extends IInterface {
    List<TUserInfo> getUsers(boolean excludeDying) throws RemoteException;

    TUserInfo getUserInfo(int userId) throws RemoteException;

    abstract class Stub extends Binder implements IUserManager {
        private static final String DESCRIPTOR = "com.elsalia.dualaccou.service.IUserManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUserManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUserManager ? (IUserManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
