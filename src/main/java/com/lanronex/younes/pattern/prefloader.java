/*
 * Keeps every setting as a string in one private SharedPreferences file named prefloader. Numbers
 * are written as text and parsed back by LoadPref, and SavePref is the same as SavePrefString.
 */
package com.lanronex.younes.pattern;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores every setting as a string in one SharedPreferences file.
 */
public class prefloader {

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("prefloader", Context.MODE_PRIVATE);
    }

    public static void SavePref(String key, String value, Context ctx) {
        SavePrefString(key, value, ctx);
    }

    public static void SavePrefString(String key, String value, Context ctx) {
        // apply writes to disk in the background, but the next read through getPrefs already sees
        // the new value.
        getPrefs(ctx).edit().putString(key, value).apply();
    }

    /**
     * Returns the stored value as an int, or 0 when it is missing or not a number.
     */
    public static int LoadPref(String key, Context ctx) {
        try {
            // Text such as "abc" also yields 0, so a result of 0 cannot tell a stored zero from a
            // missing or non-numeric value.
            return Integer.parseInt(LoadPrefString(key, ctx));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns the stored value, or "" when it is missing.
     */
    public static String LoadPrefString(String key, Context ctx) {
        return getPrefs(ctx).getString(key, "");
    }
}
