/*
 * One row of the app list: either a section header that holds only a title, or an app entry that
 * holds its AppModel.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.AppModel;

public class ListItem {
    public int layoutType;
    /**
     * Index in the adapter's list of the header that opens this row's section.
     */
    public int firstPosition;
    public boolean header;
    public String title;
    public AppModel model;

    public ListItem(String title, boolean isHeader, int layoutType, int firstPosition) {
        this.header = isHeader;
        this.title = title;
        this.layoutType = layoutType;
        this.firstPosition = firstPosition;
    }
}
