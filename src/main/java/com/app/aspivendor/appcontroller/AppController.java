package com.app.aspivendor.appcontroller;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The application: one instance, reachable from anywhere, holding the preferences and one Gson.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private final Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static AppController getInstance() {
        return mInstance;
    }

    /**
     * The same store that AppPreference reads and writes.
     */
    public SharedPreferences getPreference() {
        return AppPreference.preferences(this);
    }

    public static String getPreferences(String key, String defaultValue) {
        return mInstance.getPreference().getString(key, defaultValue);
    }

    public Gson getGson() {
        return gson;
    }
}
