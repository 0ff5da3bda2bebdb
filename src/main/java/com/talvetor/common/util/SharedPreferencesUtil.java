/*
 * String settings in one private preferences file.
 */
package com.talvetor.common.util;

import android.content.Context;

/**
 * The app's settings, stored as strings.
 */
public class SharedPreferencesUtil {
    private static final String NAME = "settings";

    public static void put(Context context, String key, Object value) {
        // Any value is stored as String.valueOf(value): 3 becomes "3" and null becomes "null".
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(value)).commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // The default must be a String or null, or this cast throws.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getString(key, (String) defaultValue);
    }
}
