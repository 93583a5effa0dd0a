package com.elsalia.dualaccou.business.profile;

import android.graphics.drawable.Drawable;

/**
 * One share cell: an icon and label for display, with pkg and className kept alongside.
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

	String pkg;

	String className;
	
}
