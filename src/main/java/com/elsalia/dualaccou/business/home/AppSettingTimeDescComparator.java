package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.helper.proto.AppSetting;

import java.util.Comparator;

/**
 * Sorts settings newest first: a larger timestamp compares as smaller.
 */
final class AppSettingTimeDescComparator implements Comparator<AppSetting> {
    AppSettingTimeDescComparator() {
    }

    @Override
    public int compare(AppSetting appSetting, AppSetting appSetting2) {
        // Only the sign of the difference is returned, as 1, -1 or 0.
        long diff=appSetting2.timestamp - appSetting.timestamp;
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        return 0;
    }
}
