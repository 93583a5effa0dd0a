/*
 * Receives a clicked item view together with the index of the chosen menu entry.
 */
package com.elsalia.dualaccou.business.view;

import android.view.View;

public interface OnMenuClickListener {
    void onMenuClick(View itemView, int menuPosition);
}
