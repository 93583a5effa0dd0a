// Stand-in for the app-cloning engine's service registry (server.ServiceManager). The engine's
// services live in its own process; here they are local binders: "user" answers the one user the
// clones run as (user 0, this device's owner).
package com.elsalia.dualaccou.server;

import android.os.IBinder;

import com.elsalia.dualaccou.os.TUserInfo;
import com.elsalia.dualaccou.service.IUserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceManager {
    private static final Map<String, IBinder> services = new HashMap<>();

    public static synchronized IBinder getService(String name) {
        IBinder binder = services.get(name);
        if (binder == null && "user".equals(name)) {
            binder = new UserService();
            services.put(name, binder);
        }
        return binder;
    }

    static final class UserService extends IUserManager.Stub {
        /** UserInfo.FLAG_PRIMARY | FLAG_ADMIN */
        private final TUserInfo owner = new TUserInfo(0, "Owner", null, 0x3);

        @Override
        public List<TUserInfo> getUsers(boolean excludeDying) {
            List<TUserInfo> users = new ArrayList<>();
            users.add(owner);
            return users;
        }

        @Override
        public TUserInfo getUserInfo(int userId) {
            return userId == owner.id ? owner : null;
        }
    }
}
