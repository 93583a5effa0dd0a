/*
 * Gives every grid item the same 2 dp inset on all four sides, converted to pixels once at
 * construction, so neighbouring items end up 4 dp apart.
 */
package com.ralnevo.privateme.business.privateimage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.util.DensityUtil;

class ImageSpacingDecoration extends RecyclerView.ItemDecoration {
    private int padding;

    public ImageSpacingDecoration() {
        padding = DensityUtil.dpToPx(PrivateApp.getContext(), 2.0f);
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(padding, padding, padding, padding);
    }
}
