/*
 * Holds the device conditions under which one package's compatibility rule applies. addRule stores
 * one filter as lowercased, trimmed lists of SDK versions, manufacturers and models. matches
 * treats the filters as alternatives: it returns true as soon as one filter fits the running
 * device.
 */
package com.elsalia.dualaccou.business.rule;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.ArrayList;

class DeviceRuleSet extends FilterRule {

    private ArrayList<FilterEntry> rules;

    protected DeviceRuleSet() {
        rules = new ArrayList<>();
    }

    /**
     * Lowercases but does not trim, unlike addRule, and passes null through.
     */
    private String normalize(String value) {
        if (value != null) {
            value = value.toLowerCase();
        }
        return value;
    }

    /**
     * A null or empty array leaves that list null, meaning any value; for example versions " 28,
     * 29" split on commas becomes "28" and "29".
     */
    protected void addRule(String[] versions, String[] manufacturers, String[] models) {
        FilterEntry entry = new FilterEntry(this);
        if (versions != null && versions.length > 0) {
            entry.versions = new ArrayList<>();
            for (String version : versions) {
                entry.versions.add(version.toLowerCase().trim());
            }
        }
        if (manufacturers != null && manufacturers.length > 0) {
            entry.manufacturers = new ArrayList<>();
            for (String manufacturer : manufacturers) {
                entry.manufacturers.add(manufacturer.toLowerCase().trim());
            }
        }

        if (models != null && models.length > 0) {
            entry.models = new ArrayList<>();
            for (String model : models) {
                entry.models.add(model.toLowerCase().trim());
            }
        }
        rules.add(entry);
    }

    @Override
    boolean matches(ApplicationInfo applicationInfo) {
        // A rule with no filters matches every device.
        if (rules == null || rules.isEmpty()) {
            return true;
        }

        for (FilterEntry rule : rules) {
            // Every list that is set must contain the device value; SDK_INT is compared as text,
            // so "28" matches API 28 but "P" never matches.
            if (rule.versions != null && !rule.versions.contains(String.valueOf(Build.VERSION.SDK_INT))) {
                continue;
            }
            if (rule.manufacturers != null && !rule.manufacturers.contains(normalize(Build.MANUFACTURER))) {
                continue;
            }
            if (rule.models != null && !rule.models.contains(normalize(Build.MODEL))) {
                continue;
            }
            return true;
        }
        return false;
    }
}
