/*
 * Callback with a single method, called when some work has finished.
 */
package com.elsalia.dualaccou.business.home;

public interface OnFinishListener {
    void onFinished();
}
