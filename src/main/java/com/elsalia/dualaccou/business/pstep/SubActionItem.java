package com.elsalia.dualaccou.business.pstep;

/**
 * A menu item with its size; x and y are its top-left corner on screen while the menu is open.
 */
public class SubActionItem {
	public final SubActionButton view;
	public final int width;
	public final int height;
	int x;
	int y;

	public SubActionItem(SubActionButton view, int width, int height) {
		this.view = view;
		this.width = width;
		this.height = height;
	}
}
