/*
 * Decides whether a package should be filtered by compatibility rules parsed from the compat_rules
 * XML resource. Parsing happens lazily on the first shouldFilter call and once per process. After
 * that, the global rules are checked first and then the DeviceRuleSet stored under the package
 * name.
 */
package com.elsalia.dualaccou.business.rule;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.NetworkUtil;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;

public class RuleLoader {

    /**
     * Non-null marks parsing as done, so a failed parse is not retried.
     */
    private static HashMap<String, DeviceRuleSet> rulesByName;
    private static ArrayList<FilterRule> globalRules;

    public static boolean shouldFilter(AppModel appModel) {
        // Null input is never filtered and does not trigger parsing.
        if (appModel == null) {
            return false;
        }
        loadRules();

        for (FilterRule rule : globalRules) {
            if (rule.matches(appModel.applicationInfo)) {
                return true;
            }
        }

        DeviceRuleSet rule = rulesByName.get(appModel.packageName);
        // Packages without a rule entry are not filtered; a rule element with no filter children
        // matches every device.
        return rule != null && rule.matches(appModel.applicationInfo);
    }

    /**
     * globalRules is only created here, never filled, so the global loop in shouldFilter matches
     * nothing unless rules are added elsewhere.
     */
    private static void loadRules() {

        if (globalRules == null) {
            globalRules = new ArrayList<>(2);
        }

        if (rulesByName == null) {
            rulesByName = new HashMap<>();
        } else {
            return;
        }

        final Resources res = PrivateApp.getInstance().getResources();
        XmlResourceParser parser = res.getXml(R.xml.compat_rules);

        try {
            int eventType = parser.getEventType();

            DeviceRuleSet currentApp = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // A rule element with a blank name creates no set and leaves currentApp
                    // unchanged, so its filter children join the previous named rule; a repeated
                    // name replaces the earlier set.
                    if ("rule".equalsIgnoreCase(name)) {
                        String currentPackage = parser.getAttributeValue(null, "name");
                        if (!NetworkUtil.isBlank(currentPackage)) {
                            currentApp = new DeviceRuleSet();
                            rulesByName.put(currentPackage, currentApp);
                        }
                    } else if ("filter".equalsIgnoreCase(name) && currentApp != null) {
                        String versions = parser.getAttributeValue(null, "versions");
                        String manufacturers = parser.getAttributeValue(null, "manufacturers");
                        String models = parser.getAttributeValue(null, "models");

                        currentApp.addRule(versions == null ? null : versions.split(","),
                                manufacturers == null ? null : manufacturers.split(","),
                                models == null ? null : models.split(","));
                    }

                }

                eventType = parser.next();
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

}
