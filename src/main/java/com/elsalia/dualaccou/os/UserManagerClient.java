/*
 * Wraps the IUserManager binder registered as "user" and turns remote failures into logged
 * warnings with fallback results. getInstance binds it lazily once. The current user id comes from
 * the client's virtual uid divided by TUserHandle.PER_USER_RANGE.
 */
package com.elsalia.dualaccou.os;

import android.os.RemoteException;
import android.util.Log;

import com.elsalia.dualaccou.server.ServiceManager;
import com.elsalia.dualaccou.service.IUserManager;

import java.util.List;

public class UserManagerClient {
    private final IUserManager service;
    private static UserManagerClient instance = null;

    private static String TAG = "TUserManager";

    public UserManagerClient(IUserManager service) {
        this.service = service;
    }

    public static int getMaxSupportedUsers() {
        return 9;
    }

    /**
     * Synchronized so that concurrent first calls create only one client.
     */
    public static synchronized UserManagerClient getInstance() {

        if (instance == null) {
            IUserManager service = IUserManager.Stub.asInterface(ServiceManager.getService("user"));
            instance = new UserManagerClient(service);
        }
        return instance;
    }

    public List<TUserInfo> getUsers(boolean excludeDying) {
        try {
            return service.getUsers(excludeDying);

        } catch (RemoteException re) {
            Log.w(TAG, "Could not get user list", re);
        }
        // Callers must handle the null returned when the remote call fails.
        return null;
    }


    public String getUserName() {
        try {
            TUserInfo userInfo = service.getUserInfo(getCurrentUserId());
            return userInfo.name;
        } catch (RemoteException re) {
            Log.w(TAG, "Could not get user name", re);
        }
        // An empty name means the remote lookup failed.
        return "";
    }




    public int getCurrentUserId() {
        return TUserHandle.getCurrentUserId();
    }
}
