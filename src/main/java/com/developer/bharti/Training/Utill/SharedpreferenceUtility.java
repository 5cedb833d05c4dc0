/*
 * Wraps one private preferences file behind a lazily built, shared holder. Every write is
 * committed before the method returns.
 */
package com.developer.bharti.Training.Utill;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app. Unset keys read as "", 0 and false.
 */
public class SharedpreferenceUtility {

    private static final String PREF_NAME = "TrainingPref";

    private static SharedpreferenceUtility instance;

    private final Context context;
    private final SharedPreferences prefs;

    private SharedpreferenceUtility(Context context) {
        // Only the application context reaches this constructor, so the static instance never
        // keeps an Activity alive.
        this.context = context;
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Kept per application context, so a new application gets a fresh holder.
     */
    public static synchronized SharedpreferenceUtility getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The check compares by identity, so a different application object, as in a fresh test
        // run, rebuilds the holder.
        if (instance == null || instance.context != appContext) {
            instance = new SharedpreferenceUtility(appContext);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the value is on disk when this returns. Its success flag
        // is ignored.
        prefs.edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
