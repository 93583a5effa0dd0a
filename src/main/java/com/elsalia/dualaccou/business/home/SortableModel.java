/*
 * Pairs an AppModel with the uppercased key used to sort and section it.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.AppModel;

class SortableModel {
    public AppModel model;
    public String sortKey = "";
}
