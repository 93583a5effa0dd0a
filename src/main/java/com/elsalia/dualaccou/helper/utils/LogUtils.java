/*
 * Thin wrappers over android.util.Log, each calling format first. Seven of the names log at debug
 * level; info and i log at info level, warn at warning level and error at error level.
 */
package com.elsalia.dualaccou.helper.utils;

import android.util.Log;

/**
 * Log helpers. The message is a printf-style format when arguments follow it, and is logged as is
 * when none do.
 */
public class LogUtils {

    /**
     * With no arguments the text skips String.format, so "100%" is logged as is instead of
     * throwing, and a null fmt logs "null". With arguments, ("%d items", 3) gives "3 items", while
     * a format that doesn't match its arguments throws.
     */
    private static String format(String fmt, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        return String.format(fmt, args);
    }

    public static void log(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void logf(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void logFormat(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void logDebug(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void debug(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void debugFormat(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void d(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void info(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void i(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void warn(String tag, String fmt, Object... args) {
        Log.w(tag, format(fmt, args));
    }

    public static void error(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }
}
