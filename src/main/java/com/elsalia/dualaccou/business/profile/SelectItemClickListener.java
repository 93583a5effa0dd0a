package com.elsalia.dualaccou.business.profile;

import android.view.View;

/**
 * Callback that receives the item view that was selected.
 */
public interface SelectItemClickListener {

	void onSelectItemClick(View itemView);
}
