/*
 * One cover choice: the name that is saved, its thumbnail bitmap and whether it is marked
 * selected.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.graphics.Bitmap;

class CoverItem {
	String name;
	Bitmap bitmap;
	boolean selected;
}
