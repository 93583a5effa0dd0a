package com.elsalia.dualaccou.business.profile;

/**
 * Callback taking an id and a flag and returning a boolean to its caller.
 */
interface ToggleListener {
	
	boolean onToggle(int id, boolean isBoolean);

}
