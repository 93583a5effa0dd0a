/*
 * Orders AppSetting records newest first. Long.compare with the arguments swapped is positive when
 * rhs has the larger timestamp, which puts lhs later.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.helper.proto.AppSetting;

import java.util.Comparator;

final class AppSettingTimeDiffComparator implements Comparator<AppSetting> {
    AppSettingTimeDiffComparator() {
    }

    @Override
    public int compare(AppSetting lhs, AppSetting rhs) {
        return Long.compare(rhs.timestamp, lhs.timestamp);
    }
}
