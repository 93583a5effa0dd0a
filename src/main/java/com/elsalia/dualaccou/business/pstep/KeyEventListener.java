/*
 * Single-method callback that receives a KeyEvent and returns a boolean.
 */
package com.elsalia.dualaccou.business.pstep;

import android.view.KeyEvent;

public interface KeyEventListener {
	boolean onKeyEvent(KeyEvent event);
}
