/*
 * Orders AppSetting records newest first using only the sign of rhs minus lhs. For lhs 100 and rhs
 * 200 the difference is 100, so 1 puts lhs after rhs.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.helper.proto.AppSetting;

import java.util.Comparator;

final class AppSettingTimeDescComparator implements Comparator<AppSetting> {
    AppSettingTimeDescComparator() {
    }

    @Override
    public int compare(AppSetting lhs, AppSetting rhs) {
        long diff=rhs.timestamp - lhs.timestamp;
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        return 0;
    }
}
