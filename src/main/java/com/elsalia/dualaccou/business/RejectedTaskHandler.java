/*
 * Always throws RejectedExecutionException, naming the rejected task in the message.
 */
package com.elsalia.dualaccou.business;

import java.lang.reflect.Field;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class RejectedTaskHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        String name;
        try {
            // An inner-class task holds its enclosing instance in the synthetic field this$0, so
            // the message names that outer class. Other tasks, including TaskExecutor's
            // SafeRunnable wrappers, fall back to their own class name.
            Field outer = r.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            name = outer.get(r).getClass().getName();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            name = r.getClass().getName();
        }
        throw new RejectedExecutionException("Task " + name + " rejected from " +
                executor.toString());
    }
}
