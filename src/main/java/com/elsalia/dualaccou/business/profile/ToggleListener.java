package com.elsalia.dualaccou.business.profile;

/**
 * Callback taking a step and a flag and returning a boolean to its caller.
 */
interface ToggleListener {
	
	boolean onToggle(int step, boolean succeeded);

}
