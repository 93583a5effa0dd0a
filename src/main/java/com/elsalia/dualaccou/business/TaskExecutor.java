/*
 * Runs work on the main thread, on one lazily started background HandlerThread, or on one of two
 * scheduled thread pools. Every task is wrapped in SafeRunnable, so its exceptions are printed
 * instead of propagated. init must run before executeAsync, executeNetwork or schedule, because
 * those use the pool fields it sets and otherwise throw NullPointerException. Handlers are created
 * on first use and then reused.
 */
package com.elsalia.dualaccou.business;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static Thread initThread;

    private static Handler subHandler;

    private static Handler mainHandler;

    private static HandlerThread subThread;

    private static final ThreadFactory networkThreadFactory = new NetworkThreadFactory();

    private static final ThreadFactory asyncThreadFactory = new AsyncTaskThreadFactory();


    private static ScheduledThreadPoolExecutor networkPool;

    private static ScheduledThreadPoolExecutor asyncPool;

    public static void postToMain(Runnable r) {
        getMainHandler().post(new SafeRunnable(r));
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    public static void executeAsync(Runnable r) {
        asyncPool.execute(new SafeRunnable(r));
    }

    public static void executeNetwork(Runnable r) {
        networkPool.execute(new SafeRunnable(r));
    }

    public static void postToSub(Runnable r) {
        getSubHandler().post(new SafeRunnable(r));
    }

    public static void init() {
        networkPool = createPool(2, 4, networkThreadFactory);
        asyncPool = createPool(4, 20, asyncThreadFactory);
        initThread = Thread.currentThread();
    }

    /**
     * time is a delay in milliseconds on the async pool, e.g. 500 runs the task about half a
     * second later.
     */
    public static void schedule(final Runnable r, long time) {
        asyncPool.schedule(new SafeRunnable(r), time, TimeUnit.MILLISECONDS);
    }

    public static Handler getSubHandler() {
        // The first call starts a single thread named "sub_thread". All tasks posted through
        // postToSub run one after another on it.
        if (subHandler == null) {
            subThread = new HandlerThread("sub_thread");
            subThread.start();
            subHandler = new Handler(subThread.getLooper());
        }

        return subHandler;
    }

    /**
     * Starts with coreThread threads and lets idle extra threads end after one second. Rejections
     * go through RejectedTaskHandler, which throws.
     */
    private static ScheduledThreadPoolExecutor createPool(int coreThread, int maxThread,
                                                          ThreadFactory factory) {

        ScheduledThreadPoolExecutor tp = new ScheduledThreadPoolExecutor(coreThread, factory);

        tp.setMaximumPoolSize(maxThread);

        tp.setKeepAliveTime(1L, TimeUnit.SECONDS);

        tp.setRejectedExecutionHandler(new RejectedTaskHandler());

        return tp;
    }
}
