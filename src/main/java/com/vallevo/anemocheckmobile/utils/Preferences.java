package com.vallevo.anemocheckmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one SharedPreferences file. A missing string reads as "" and a
 * missing int as 0.
 */
public class Preferences {

    private static final String PREF_FILE = "anemocheck_prefs";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * A null value removes the key, whatever type it was stored with.
     */
    public static void setPrefString(Context context, String key, String value) {
        if (value == null) {
            getPreferences(context).edit().remove(key).apply();
        } else {
            getPreferences(context).edit().putString(key, value).apply();
        }
    }

    public static int getPrefInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
