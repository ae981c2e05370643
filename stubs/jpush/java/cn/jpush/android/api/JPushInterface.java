/*
 * Stand-in for the JPush push-service SDK, which can't be had here: the calls only log (and
 * remember the alias); no push service is reached.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init (stand-in, no push service)");
        }
    }

    /**
     * No onAliasOperatorResult callback follows, unlike the real SDK.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        Log.i(TAG, "setAlias #" + sequence + ": " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.i(TAG, "deleteAlias #" + sequence);
    }
}
