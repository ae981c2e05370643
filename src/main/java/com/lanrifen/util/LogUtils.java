/*
 * Gates logging on DEBUG, read once from AppConfig.DEBUG but public and writable; string messages
 * log at debug level, objects at error level.
 */
package com.lanrifen.util;

public class LogUtils {
    public static boolean DEBUG = com.lanrifen.app.AppConfig.DEBUG;

    public static void log(String tag, String msg) {
        if (DEBUG) {
            com.orhanobut.logger.Logger.d(tag, msg);
        }
    }

    public static void log(String tag, Object object) {
        if (DEBUG) {
            com.orhanobut.logger.Logger.e(tag, object);
        }
    }
}
