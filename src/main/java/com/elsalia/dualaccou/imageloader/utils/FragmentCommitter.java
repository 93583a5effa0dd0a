package com.elsalia.dualaccou.imageloader.utils;

import android.support.v4.app.FragmentTransaction;

import java.io.Closeable;

public class FragmentCommitter {

    /**
     * Commits even after the host saved its state; a transaction that still cannot be committed
     * is dropped.
     */
    public static void commit(FragmentTransaction transaction) {
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
