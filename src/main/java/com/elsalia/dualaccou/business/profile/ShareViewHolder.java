/*
 * Per-cell cache of a share grid cell's icon and label, stored in the cell's tag by
 * ShareGridAdapter.
 */
package com.elsalia.dualaccou.business.profile;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder {
	
	final SharePrivateMeFragment fragment;

	ShareViewHolder(SharePrivateMeFragment fragment) {
		this.fragment = fragment;
	}

	ImageView icon;

	TextView label;

}
