/*
 * One step of the wake-up cycle, run once per alarm by AlignWakeUp.
 */
package com.elsalia.dualaccou.business;

public interface WakeTask {
    void execute();
}
