/*
 * A mutable pair of an integer mode and an enabled flag.
 */
package com.elsalia.dualaccou.business.status;

public class ModeStatus {
    public int mode;

    public boolean enabled = false;

    public ModeStatus(int mode) {
        this.mode = mode;
    }

}
