package com.elsalia.dualaccou.business.profile;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin receiver; while it is active the app cannot be uninstalled.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
