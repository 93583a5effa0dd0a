/*
 * Names network pool threads "Network #1", "Network #2" and up. The atomic counter keeps
 * concurrent thread creation from repeating a number.
 */
package com.elsalia.dualaccou.business;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NetworkThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Network #" + counter.getAndIncrement());
    }
}
