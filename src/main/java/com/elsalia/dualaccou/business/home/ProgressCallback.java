package com.elsalia.dualaccou.business.home;

/**
 * Callback with a progress value of the hide dialog.
 */
public interface ProgressCallback {
    /**
     * Returns true when the value is taken, which keeps it from being drawn.
     */
    boolean accepts(int value);
}
