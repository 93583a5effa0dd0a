/*
 * Receives the view clicked inside a BasePopupMenu, forwarded by its onClick.
 */
package com.elsalia.dualaccou.business.view;

import android.view.View;

public interface OnPopupItemClickListener {
    void onItemClick(View v);
}
