package com.elsalia.dualaccou.business.rule;

import android.content.pm.ApplicationInfo;

/**
 * the base class for a filter rule.
 */
abstract class FilterRule {
    abstract boolean matches(ApplicationInfo applicationInfo);
}
