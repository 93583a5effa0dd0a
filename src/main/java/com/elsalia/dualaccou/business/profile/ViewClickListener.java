/*
 * Callback that receives the view that was clicked.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

public interface ViewClickListener {

	 void onViewClick(View view);
}
