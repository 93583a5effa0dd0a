/*
 * Wraps a task so that any Throwable it throws is printed and swallowed, keeping pool threads and
 * handler loopers alive. A null task does nothing.
 */
package com.elsalia.dualaccou.business;

import android.os.SystemClock;

public class SafeRunnable implements Runnable {

    private Runnable r;

    public SafeRunnable(Runnable r) {
        this.r = r;
    }

    @Override
    public void run() {
        if (r != null) {
            SystemClock.elapsedRealtime();
            try {
                r.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
