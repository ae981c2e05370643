package com.lanrifen.util;

/**
 * Log output goes out only while DEBUG is true.
 */
public class LogUtils {
    /**
     * Copied once from the app config when the class loads, but it is public and mutable, so it
     * can be switched at runtime.
     */
    public static boolean DEBUG = com.lanrifen.AppConfig.debug;

    public static void log(String tag, String msg) {
        if (DEBUG) {
            com.d.a.f.a(tag, msg);
        }
    }

    public static void log(String tag, Object object) {
        if (DEBUG) {
            com.d.a.f.b(tag, object);
        }
    }
}
