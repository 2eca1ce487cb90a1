package com.app.aspivendor.appcontroller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: every value is a String, and a key that was never written reads as "".
 */
public class AppPreference {

    private static final String PREFERENCES = "aspivendor";

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }
}
