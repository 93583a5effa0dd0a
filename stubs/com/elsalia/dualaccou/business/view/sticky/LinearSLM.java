// Stand-in for the SuperSLiM sectioned list's linear section (business.view.sticky.LinearSLM):
// a section laid out one item per row.
package com.elsalia.dualaccou.business.view.sticky;

public class LinearSLM {
    public static final int ID = 1;
}
