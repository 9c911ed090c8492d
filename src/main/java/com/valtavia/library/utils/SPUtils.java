package com.valtavia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtavia.library.BaseApp;

/**
 * Key-value store kept across restarts, in the application's SharedPreferences. Each value keeps
 * the type it was put with (Boolean, Integer, Long, Float or String; anything else is stored as
 * its text).
 */
public class SPUtils {

    private static final String FILE_NAME = "base_sp";

    private static SharedPreferences sp() {
        return BaseApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The default's type picks how the value is read, so a key must be read with the type it
     * was put with.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    /**
     * "" when the key is not stored, never null.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
