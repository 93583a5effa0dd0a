/*
 * Callback that receives a compound button and its new checked state.
 */
package com.elsalia.dualaccou.business.profile;

import android.widget.CompoundButton;

public interface CheckedChangeListener {

	 void onCheckedChanged(CompoundButton compoundButton, boolean isChecked);

}
