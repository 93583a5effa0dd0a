/*
 * One filter's criteria; a null list means any value.
 */
package com.elsalia.dualaccou.business.rule;

import java.util.ArrayList;

class FilterEntry {
    final DeviceRuleSet owner;
    ArrayList<String> versions;
    ArrayList<String> manufacturers;
    ArrayList<String> models;

    FilterEntry(DeviceRuleSet owner) {
        this.owner = owner;
    }
}
