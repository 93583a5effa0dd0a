/*
 * Callback for a tap on a list item, passing its view, data and position.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object data, int position);
}
