// Stand-in for the app-cloning engine's package manager service (server.pm.TAppManagerService):
// it answers from the clone list VirtualAppManager keeps.
package com.elsalia.dualaccou.server.pm;

import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.proto.AppSetting;

import java.util.List;

public class TAppManagerService {
    private static final TAppManagerService instance = new TAppManagerService();

    public static TAppManagerService get() {
        return instance;
    }

    public List<AppSetting> getAllApps() {
        return VirtualAppManager.getInstance().getAppSettings();
    }
}
