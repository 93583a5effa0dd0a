/*
 * Selection view specialised to PmImageFile items; it only forwards the context and attribute
 * constructor to SelectionView.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.util.AttributeSet;

import com.elsalia.dualaccou.business.view.SelectionView;

public class PrivateImageSelectView extends SelectionView<PmImageFile> {
    public PrivateImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
