// Stand-in for the SuperSLiM sectioned list's grid section (business.view.sticky.GridSLM): a
// section laid out in rows of numColumns cells (or as many columnWidth cells as fit).
package com.elsalia.dualaccou.business.view.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GridSLM {
    public static final int ID = 2;

    public static class LayoutParams extends LayoutManager.LayoutParams {
        int numColumns;
        int columnWidth;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** The same params when they already are grid params, else grid params copied from them. */
        public static LayoutParams from(ViewGroup.LayoutParams params) {
            if (params instanceof LayoutParams) {
                return (LayoutParams) params;
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) params);
            }
            return new LayoutParams(params);
        }

        public void setNumColumns(int numColumns) {
            this.numColumns = numColumns;
        }

        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }
    }
}
