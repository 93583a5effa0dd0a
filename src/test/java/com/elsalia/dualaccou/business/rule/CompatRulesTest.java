package com.elsalia.dualaccou.business.rule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsalia.dualaccou.business.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatRulesTest {

    private static AppModel app(String pkg) {
        AppModel model = new AppModel();
        model.packageName = pkg;
        return model;
    }

    /** compat_rules: a rule without a filter applies everywhere, one with filters only where they match. */
    @Test
    public void rulesFilterTheAppsTheyNameForThisDevice() {
        assertTrue(RuleLoader.shouldFilter(app("com.google.android.gms")));
        // Its filter names SDK 14 and 15 only; these tests run on SDK 35.
        assertFalse(RuleLoader.shouldFilter(app("com.whatsapp")));
        assertFalse(RuleLoader.shouldFilter(app("com.example.notlisted")));
        assertFalse(RuleLoader.shouldFilter(null));
    }

    @Test
    public void filterEntryMatchesOnlyWhenEveryListedPartMatches() {
        DeviceRuleSet rules = new DeviceRuleSet();
        rules.addRule(new String[]{"35"}, new String[]{"NoSuchMaker"}, null);
        assertFalse(rules.matches(null));
        rules.addRule(new String[]{" 35 "}, null, null);
        assertTrue(rules.matches(null));
    }
}
