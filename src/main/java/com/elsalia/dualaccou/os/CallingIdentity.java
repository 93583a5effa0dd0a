/*
 * Maps the Binder caller's process id to a uid through LocalAppManager, or returns that raw
 * process id.
 */
package com.elsalia.dualaccou.os;

import android.os.Binder;

import com.elsalia.dualaccou.client.local.LocalAppManager;

public class CallingIdentity {
    public static int getCallingUserId() {
        return LocalAppManager.getInstance().getUidByPid(Binder.getCallingPid());
    }

    public static int getCallingPid() {
        return Binder.getCallingPid();
    }
}
