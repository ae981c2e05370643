/*
 * Stand-in for the Qiyu customer-service SDK, which can't be had here: it keeps the types and
 * members the app uses so the code compiles and runs; no chat service is reached.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Opening the service only logs and shows a short notice; the unread count stays 0.
 */
public final class Unicorn {

    private static final String TAG = "Unicorn";
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    /** Records the options; always succeeds. */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Log.i(TAG, "customer service stand-in initialised");
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity(" + title + ", " + (source == null ? null : source.uri) + ")");
        if (context != null) {
            Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        Log.i(TAG, "setUserInfo(" + (info == null ? null : info.userId) + ")");
        return true;
    }

    public static void clearCache() {
        userInfo = null;
    }

    /** No messages ever arrive here, so the listener is not kept and never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static int getUnreadCount() {
        return 0;
    }
}
