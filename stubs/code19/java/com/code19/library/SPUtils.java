package com.code19.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement of the code19 library's SPUtils.
 * Reads values from the SharedPreferences file "code19", typed by the default value's type
 * (String, Integer, Boolean, Float or Long); other defaults are returned as they are.
 */
public final class SPUtils {

    private static final String FILE_NAME = "code19";

    private SPUtils() {
    }

    public static Object getSp(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (ClassCastException e) {
            // stored under another type
            return defaultObject;
        }
        return defaultObject;
    }
}
