package com.elsalia.dualaccou.business.profile;

import android.graphics.drawable.Drawable;

/**
 * One share cell: an icon and label for display, with packageName and activityName kept alongside.
 */
class ShareItem {

	/**
	 * 所属Fragment
	 */
	final SharePrivateMeFragment fragment;
	
	
	ShareItem(SharePrivateMeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	Drawable icon;

	String label;

	String activityName;

	String packageName;
	
}
